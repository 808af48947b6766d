/*
 * Binds stone beans into item_select_product rows showing name, alias, origin, image, a hotness
 * rating and sellers, with an optional footer of two buttons. The footer flag is fixed when the
 * adapter is built, and it decides both whether the buttons are registered for child clicks and
 * whether each row shows the footer.
 */
package com.lanterel.yishibao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.StonesBean;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SelectProductAdapter extends BaseQuickAdapter<StonesBean, BaseViewHolder> implements LoadMoreModule {

    // 是否显示底部栏
    private Boolean isDisplayFooter = false;

    public SelectProductAdapter(boolean isDisplayFooter) {
        super(R.layout.item_select_product);
        this.isDisplayFooter = isDisplayFooter;
        // The two footer buttons are registered for child clicks only when the footer is shown, so
        // an adapter without a footer reports no button clicks.
        if (isDisplayFooter) {
            addChildClickViewIds(R.id.tv_btn_gray);
            addChildClickViewIds(R.id.tv_btn_red);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StonesBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_alias, item.getAlias_name());

        // An empty province or city contributes nothing, e.g. an empty province and city "B" give
        // "B".
        String pStr = "";
        if (!TextUtils.isEmpty(item.getProvince())) {
            pStr = item.getProvince();
        }
        String cStr = "";
        if (!TextUtils.isEmpty(item.getCity())) {
            cStr = item.getCity();
        }
        helper.setText(R.id.tv_origin, pStr + cStr + "");

        ImageView ivPortrait = helper.getView(R.id.iv_stone_img);
        ZImageLoader.load(getContext(), ivPortrait, item.getUrl(), R.mipmap.ic_portrait);

        MaterialRatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The hot value drives the number of filled stars in the rating bar.
        ratingBar.setRating(item.getHot());
        helper.setText(R.id.tv_supplier, item.getSellers());

        // The footer is shown or hidden on every bind, so each row follows the adapter's flag.
        if (isDisplayFooter) {
            helper.setGone(R.id.ll_footer, false);
        } else {
            helper.setGone(R.id.ll_footer, true);
        }
    }
}
