/*
 * Binds city-picker entries into item_requirement_address chips, showing each name and colouring
 * the chip by its selected flag. Selection is read only from the bean, so toggling a chip means
 * updating the bean and refreshing that row.
 */
package com.lanterel.yishibao.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.yishibao.R;

public class RequirementAddressAdapter extends BaseQuickAdapter<CitySelectBean, BaseViewHolder> {

    public RequirementAddressAdapter() {
        super(R.layout.item_requirement_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, CitySelectBean item) {
        TextView textView = helper.getView(R.id.tv_address);
        textView.setText(item.getName());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // selected look of an earlier item.
        if (item.getIsSelected()) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMain));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBg));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        }
    }
}
