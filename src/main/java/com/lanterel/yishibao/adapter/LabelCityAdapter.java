/*
 * Lists the user's cities as labels, showing the name of each UserCityBean's nested city.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.UserCityBean;

public class LabelCityAdapter extends BaseQuickAdapter<UserCityBean, BaseViewHolder> {

    public LabelCityAdapter() {
        super(R.layout.item_label_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCityBean item) {
        // A null city skips setText, so the label keeps whatever text the view already held.
        if (item.getCity() != null) {
            helper.setText(R.id.tv_type_name, item.getCity().getName());
        }
    }
}
