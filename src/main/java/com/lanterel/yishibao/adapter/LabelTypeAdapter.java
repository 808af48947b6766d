/*
 * Shows stone types as labels whose background and text colour follow each bean's selected flag.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StonesBean;

public class LabelTypeAdapter extends BaseQuickAdapter<StonesBean, BaseViewHolder> {

    public LabelTypeAdapter() {
        super(R.layout.item_label_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, StonesBean item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // Selected labels use the bg_main background with white text; unselected ones use
        // bg_main_white with colorMain text. Both branches set both properties because recycled
        // views keep the previous item's styling.
        if (item.isSelected()) {
            helper.setBackgroundResource(R.id.tv_type_name, R.drawable.bg_main);
            helper.setTextColorRes(R.id.tv_type_name, R.color.colorWhite);
        } else {
            helper.setBackgroundResource(R.id.tv_type_name, R.drawable.bg_main_white);
            helper.setTextColorRes(R.id.tv_type_name, R.color.colorMain);
        }
    }
}
