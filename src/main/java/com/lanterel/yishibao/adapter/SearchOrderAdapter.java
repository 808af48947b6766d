/*
 * Binds requirement beans into search result rows with the poster's avatar, the requirement
 * content and its creation date. Implementing LoadMoreModule gives the adapter the library's
 * load-more support for paged results. The second constructor accepts another layout, which must
 * contain the same view ids.
 */
package com.lanterel.yishibao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.utils.DateUtils;

public class SearchOrderAdapter extends BaseQuickAdapter<RequirementBean, BaseViewHolder> implements LoadMoreModule {

    public SearchOrderAdapter() {
        super(R.layout.item_search_order);
    }

    public SearchOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequirementBean item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        // The 4dp corner radius is converted to pixels for the current screen by
        // ZDisplayUtil.dip2px.
        ZImageLoader.loadRoundedCorners(ivImg, item.getUser_avatar(), ZDisplayUtil.dip2px(getContext(), 4), R.mipmap.ic_default_rectangle);
        // Appending "" turns the value into a String, and a null becomes the text "null".
        helper.setText(R.id.tvName, item.getContent()+"");
        helper.setText(R.id.tvDes, DateUtils.getDateStr(item.getCreate_time())+ "");
    }
}
