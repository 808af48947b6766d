/*
 * Binds company member rows showing the avatar, nickname and status text, and shows or hides four
 * action buttons for each member from integer flags on the bean. The avatar and all four buttons
 * are registered for child clicks, so the caller's child click listener tells which one was tapped
 * by its view id.
 */
package com.lanterel.yishibao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.CompanyMemberBean;

public class CompanyMemberAdapter extends BaseQuickAdapter<CompanyMemberBean, BaseViewHolder> {

    public CompanyMemberAdapter() {
        super(R.layout.item_company_member);
        addChildClickViewIds(R.id.iv_portrait);
        addChildClickViewIds(R.id.tv_agree);
        addChildClickViewIds(R.id.tv_ignore);
        addChildClickViewIds(R.id.tv_departure);
        addChildClickViewIds(R.id.tv_exit);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyMemberBean item) {
        ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getAvatar(), R.mipmap.ic_head_144);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getStatus());
        // Each button is shown only when its flag is exactly 1; 0 or any other value hides it with
        // GONE, so the row closes the gap. Both branches set the state because a recycled row may
        // hold a hidden button that must be shown again.
        if (1 == item.getBtnAgree()) {
            helper.setGone(R.id.tv_agree, false);
        } else {
            helper.setGone(R.id.tv_agree, true);
        }
        if (1 == item.getBtnIgnore()) {
            helper.setGone(R.id.tv_ignore, false);
        } else {
            helper.setGone(R.id.tv_ignore, true);
        }
        if (1 == item.getBtnDismiss()) {
            helper.setGone(R.id.tv_departure, false);
        } else {
            helper.setGone(R.id.tv_departure, true);
        }
        if (1 == item.getBtnResign()) {
            helper.setGone(R.id.tv_exit, false);
        } else {
            helper.setGone(R.id.tv_exit, true);
        }
    }
}
