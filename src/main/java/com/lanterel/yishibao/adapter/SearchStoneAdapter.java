/*
 * Binds stone beans into search result rows with a rounded image, the name and the alias.
 * LoadMoreModule enables the library's load-more paging, and the second constructor accepts
 * another layout that must contain the same view ids.
 */
package com.lanterel.yishibao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StonesBean;

public class SearchStoneAdapter extends BaseQuickAdapter<StonesBean, BaseViewHolder> implements LoadMoreModule {

    public SearchStoneAdapter() {
        super(R.layout.item_search_stone);
    }

    public SearchStoneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StonesBean item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        ZImageLoader.loadRoundedCorners(ivImg, item.getUrl(), ZDisplayUtil.dip2px(getContext(), 4), R.mipmap.ic_default_rectangle);
        // The + "" concatenation makes the text a String, and a null name or alias shows as
        // "null".
        helper.setText(R.id.tvName, item.getName()+"");
        helper.setText(R.id.tvDes, item.getAlias_name()+ "");
    }
}
