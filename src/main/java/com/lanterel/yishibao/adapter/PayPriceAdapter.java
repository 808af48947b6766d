/*
 * Binds VIP pricing options into item_vip_price cards. Each card gets an optional header tag, a
 * selected or unselected background, the duration and price from formatted string resources, and
 * either a struck-through original price or a footer message. Selection is only read from each
 * bean's flag here, so moving the highlight means updating the flags and refreshing the affected
 * items.
 */
package com.lanterel.yishibao.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.PayVipPrice;

public class PayPriceAdapter extends BaseQuickAdapter<PayVipPrice, BaseViewHolder> {

    public PayPriceAdapter() {
        super(R.layout.item_vip_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayVipPrice item) {
        // setVisible(false) hides the header but keeps its space in the layout, unlike setGone.
        if (!TextUtils.isEmpty(item.getHeadMsg())) {
            helper.setText(R.id.tv_head_msg, item.getHeadMsg());
            helper.setVisible(R.id.tv_head_msg, true);
        } else {
            helper.setVisible(R.id.tv_head_msg, false);
        }
        if (item.getSelected()) {
            helper.setBackgroundResource(R.id.rl_bg, R.drawable.bg_orange_round_dp8);
        } else {
            helper.setBackgroundResource(R.id.rl_bg, R.drawable.bg_colorbg_dp8);
        }
        helper.setText(R.id.tv_month, getContext().getString(R.string.string_vip_time, item.getLength()));
        int price = item.getPrice();
        int originPrice = item.getOriginPrice();
        helper.setText(R.id.tv_price, getContext().getString(R.string.string_vip_price, price));
        // Equal prices mean no discount, so the original price is hidden and the footer message
        // shown. For example, price 30 with original 30 shows the footer, while 30 with original
        // 50 shows a struck-through 50 instead.
        if (price == originPrice) {
            helper.setGone(R.id.tv_origin_price, true);
            helper.setGone(R.id.tv_foot_msg, false);
            helper.setText(R.id.tv_foot_msg, item.getFootMsg());
        } else {
            helper.setGone(R.id.tv_origin_price, false);
            helper.setGone(R.id.tv_foot_msg, true);
            TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
            // STRIKE_THRU_TEXT_FLAG draws a line through the original price.
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setText(getContext().getString(R.string.string_vip_origin_price, originPrice));
        }
    }
}
