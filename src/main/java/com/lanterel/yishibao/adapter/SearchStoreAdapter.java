/*
 * Binds store beans into search result rows with a circular avatar, the nickname and the intro.
 * LoadMoreModule enables the library's load-more paging, and the second constructor accepts a
 * layout that must contain the same view ids.
 */
package com.lanterel.yishibao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StoreBean;

public class SearchStoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> implements LoadMoreModule {

    public SearchStoreAdapter() {
        super(R.layout.item_search_store);
    }

    public SearchStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        ZImageLoader.loadCircle(ivImg, item.getAvatar(), R.mipmap.ic_head_144);
        // Appending "" turns the values into Strings, so a null nickname or intro shows as "null".
        helper.setText(R.id.tvName, item.getNickname() + "");
        helper.setText(R.id.tvDes, item.getIntro() + "");
    }
}
