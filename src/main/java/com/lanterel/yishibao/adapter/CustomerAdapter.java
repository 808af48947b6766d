/*
 * Binds customer rows with the nickname and a round avatar into item_customer, in a list that can
 * page through LoadMoreModule.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.CustomerBean;

public class CustomerAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> implements LoadMoreModule {

    public CustomerAdapter() {
        super(R.layout.item_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        // The avatar is cropped to a circle, and ic_portrait is passed to the loader as the
        // default image resource.
        ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getAvatar(), R.mipmap.ic_portrait);
    }
}
