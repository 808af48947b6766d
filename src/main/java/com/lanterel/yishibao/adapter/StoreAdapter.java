/*
 * Load-more list adapter that binds each StoreBean to a row with a circular avatar, the nickname
 * and the content.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StoreBean;

public class StoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> implements LoadMoreModule {

    public StoreAdapter() {
        super(R.layout.item_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getAvatar(), R.mipmap.ic_head_144);
        helper.setText(R.id.tv_name, item.getNickname());
        // vip is compared with the current time in seconds. The badge shows only when vip is later
        // than now, so a value of 0 always hides it.
        helper.setGone(R.id.iv_vip, item.getVip() <= (int) (System.currentTimeMillis() / 1000));
        helper.setText(R.id.tv_content, item.getContent());
    }
}
