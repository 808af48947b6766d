/*
 * Binds stone variety beans into a flat list of names, where top-level entries and child entries
 * differ only in text colour.
 */
package com.lanterel.yishibao.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StonesBean;

public class RequirementVarietiesAdapter extends BaseQuickAdapter<StonesBean, BaseViewHolder> {

    public RequirementVarietiesAdapter() {
        super(R.layout.item_requirement_varieties);
    }

    @Override
    protected void convert(BaseViewHolder helper, StonesBean item) {
        TextView tvVariety = helper.getView(R.id.tv_varieties_name);
        // A parent_id of 0 marks a top-level tag, drawn in the ornament colour; any other value is
        // a child entry, drawn in black.
        if (item.getParent_id() == 0) {
            // 一级标签
            tvVariety.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrnament));
        } else {
            tvVariety.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
        }
        tvVariety.setText(item.getName());
    }
}
