/*
 * Renders left-message rows in two layouts: type 1 for the user's own quotes and type 2 for
 * messages from others. Both share the date, demand and answer fields set before the switch. Type
 * 1 adds a fixed title and an optional customer reply; type 2 adds the sender's name and avatar.
 */
package com.lanterel.yishibao.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.utils.DateUtils;

public class MsgAdapter extends BaseMultiItemQuickAdapter<LeaveMessageBean, BaseViewHolder> implements LoadMoreModule {

    public MsgAdapter() {
        // 1: own message, 2: message from others
        addItemType(1, R.layout.item_msg_mine);
        addItemType(2, R.layout.item_msg_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMessageBean item) {
        // Uses update_time when it is above 0, else create_time, so an item that was never updated
        // is dated by its creation.
        String remainTime = DateUtils.getCrateTimeToCur(item.getUpdate_time() > 0 ? item.getUpdate_time() : item.getCreate_time());
        helper.setText(R.id.tv_date, remainTime);
        helper.setText(R.id.tv_demand, item.getOrder_content());
        helper.setText(R.id.tv_answer, item.getContent());
        switch (helper.getItemViewType()) {
            case 1: {
                helper.setText(R.id.tv_name, "我的报价");
                if (!TextUtils.isEmpty(item.getReply())) {
                    // The prefix "客户回复：" is five characters long, so the span from 0 to 5 greys
                    // exactly that prefix and leaves the reply text in the default colour.
                    SpannableString spannableString = new SpannableString("客户回复：" + item.getReply());
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGray)),
                            0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setGone(R.id.tv_reply, false);
                    helper.setText(R.id.tv_reply, spannableString);
                } else {
                    // An empty or null reply hides the view and clears its text, so a recycled row
                    // never shows an earlier reply.
                    helper.setGone(R.id.tv_reply, true);
                    helper.setText(R.id.tv_reply, "");
                }
            }
            break;
            case 2: {
                // Rows from others show the sender's name and avatar in place of the fixed title.
                helper.setText(R.id.tv_name, item.getUser_name());
                ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getUser_avatar(), R.mipmap.ic_head_144);
            }
            break;
            default:
        }
    }
}
