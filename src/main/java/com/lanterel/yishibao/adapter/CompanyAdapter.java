/*
 * Binds each CompanyBean's name and address into an item_company row, in a list that supports
 * load-more paging through LoadMoreModule.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.CompanyBean;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> implements LoadMoreModule {

    public CompanyAdapter() {
        super(R.layout.item_company);
        // Registering tv_join sends taps on it to the child click listener the caller sets, not to
        // the row click listener.
        addChildClickViewIds(R.id.tv_join);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getAddress());
    }
}
