/*
 * Binds goods rows into item_goods, showing the poster's round avatar, nickname and content, and
 * supports load-more paging through LoadMoreModule.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.GoodsBean;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements LoadMoreModule {

    public GoodsAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // ic_head_144 is the default image resource passed to the loader along with the avatar
        // URL.
        ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getAvatar(), R.mipmap.ic_head_144);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
