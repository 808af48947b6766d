/*
 * Binds leave-message beans into item_my_requirement rows showing the poster's avatar, name, VIP
 * badge, content, a thumbnail strip, the relative creation time and either the reply or a reply
 * button. The phone, reply, avatar, name and badge views are registered for child clicks, so the
 * owning screen handles those actions. Each bind builds a fresh RequirementImageAdapter for the
 * row's nested RecyclerView, and tapping a thumbnail opens an XPopup image viewer over that row's
 * images.
 */
package com.lanterel.yishibao.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.utils.DateUtils;
import com.lanterel.yishibao.utils.XPImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyRequirementAdapter extends BaseQuickAdapter<LeaveMessageBean, BaseViewHolder> {

    public MyRequirementAdapter() {
        super(R.layout.item_my_requirement);
        addChildClickViewIds(R.id.iv_phone);
        addChildClickViewIds(R.id.tv_reply_btn);
        addChildClickViewIds(R.id.iv_portrait);
        addChildClickViewIds(R.id.tv_name);
        addChildClickViewIds(R.id.iv_vip);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMessageBean item) {
        ImageView ivPortrait = helper.getView(R.id.iv_portrait);
        ZImageLoader.loadCircle(ivPortrait, item.getUser_avatar(), R.mipmap.ic_head_144);
        helper.setText(R.id.tv_name, item.getUser_name());
        // The VIP value is compared with the current time in seconds, so the badge shows only
        // while getVip() is later than now.
        int currentTimeStamp = (int) (System.currentTimeMillis() / 1000);
        if (item.getVip() > currentTimeStamp) {
            helper.setGone(R.id.iv_vip, false);
        } else {
            helper.setGone(R.id.iv_vip, true);
        }
        helper.setText(R.id.tv_content, item.getContent());
        // A new image adapter per bind ties the click listener below to this row's item and
        // RecyclerView, not to an item bound earlier into the same row.
        RequirementImageAdapter mAdapter = new RequirementImageAdapter(R.layout.item_requirement_img_50);
        mAdapter.setList(item.getImgs());
        RecyclerView rvImgView = helper.getView(R.id.rv_require_item_img);
        rvImgView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped thumbnail is the view the viewer opens from, and the image URLs are
                // copied into a List<Object> because that is the type asImageViewer takes.
                ImageView ivImg = (ImageView) adapter.getViewByPosition(position, R.id.iv_require_img);
                List<Object> srcList = new ArrayList<>();
                srcList.addAll(mAdapter.getData());
                new XPopup.Builder(getContext())
                        .asImageViewer(ivImg, position, srcList, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // When the viewer pages to another image, the source view becomes
                                // the matching child of this row's strip, so closing animates back
                                // to that thumbnail.
                                popupView.updateSrcView((ImageView) rvImgView.getChildAt(position));
                            }
                        }, new XPImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });
        helper.setText(R.id.tv_time, DateUtils.getCrateTimeToCur(item.getCreate_time()));
        if (!TextUtils.isEmpty(item.getReply())) {
            // The prefix "客户回复：" is five characters long, so the span from 0 to 5 greys exactly
            // that label and leaves the reply in its normal colour.
            SpannableString spannableString = new SpannableString("客户回复：" + item.getReply());
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGray)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A present reply hides the reply button. Without one, the button shows and the reply
            // line is hidden and cleared so a reused row shows no stale text.
            helper.setGone(R.id.tv_reply_btn, true);
            helper.setGone(R.id.tv_reply, false);
            helper.setText(R.id.tv_reply, spannableString);
        } else {
            helper.setGone(R.id.tv_reply_btn, false);
            helper.setGone(R.id.tv_reply, true);
            helper.setText(R.id.tv_reply, "");
        }
    }
}
