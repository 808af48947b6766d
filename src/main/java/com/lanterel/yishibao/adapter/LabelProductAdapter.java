/*
 * Shows selectable stone products with a round image and a name, marking the selected ones from
 * each bean's selected flag.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StonesBean;

public class LabelProductAdapter extends BaseQuickAdapter<StonesBean, BaseViewHolder> {

    public LabelProductAdapter() {
        super(R.layout.item_label_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, StonesBean item) {
        ZImageLoader.loadCircle(helper.getView(R.id.iv_stone_img), item.getUrl(), R.mipmap.ic_portrait);
        helper.setText(R.id.tv_stone_name, item.getName());
        // Selected items show the flag icon with colorMain text. Others hide the flag with
        // INVISIBLE, which keeps its space so the layout does not shift, and use colorBlack. A
        // change in selection appears only when the row is rebound.
        if (item.isSelected()) {
            helper.setVisible(R.id.iv_stone_flag, true);
            helper.setTextColorRes(R.id.tv_stone_name, R.color.colorMain);
        } else {
            helper.setVisible(R.id.iv_stone_flag, false);
            helper.setTextColorRes(R.id.tv_stone_name, R.color.colorBlack);
        }
    }
}
