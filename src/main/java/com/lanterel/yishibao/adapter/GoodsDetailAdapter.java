/*
 * Renders goods detail rows whose owner section, a refresh button and a time line, appears only
 * after displayMyGoods(true).
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.GoodsBean;
import com.lanterel.yishibao.utils.DateUtils;

public class GoodsDetailAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Read on every bind. Changing it through displayMyGoods does not notify the list, so rows
     * already bound keep their look until they are rebound or the data is reset.
     */
    private boolean isMyGoods = false;

    public GoodsDetailAdapter() {
        super(R.layout.item_goods_detail);
        addChildClickViewIds(R.id.tv_refresh);
    }

    public void displayMyGoods(boolean isMyGoods) {
        this.isMyGoods = isMyGoods;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        if (isMyGoods) {
            helper.setGone(R.id.ll_my_goods, false);
            // The refresh button shows only when refresh equals 1, and its taps go to the child
            // click listener.
            if (1 == item.getRefresh()) {
                helper.setGone(R.id.tv_refresh, false);
            } else {
                helper.setGone(R.id.tv_refresh, true);
            }
            // The time text comes from DateUtils.getOverTimeToCur, using the item's expire_time.
            helper.setText(R.id.tv_time, DateUtils.getOverTimeToCur(getContext(), item.getExpire_time()));
        } else {
            helper.setGone(R.id.ll_my_goods, true);
        }
    }
}
