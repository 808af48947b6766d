/*
 * Renders the user's own requirement rows: the content, a countdown built from the requirement's
 * create time and an expiry span, and an overlapping strip of up to ten offerer avatars with the
 * total offer count.
 */
package com.lanterel.yishibao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.utils.DateUtils;

import java.util.List;

public class HpMineRequirementAdapter extends BaseQuickAdapter<RequirementBean, BaseViewHolder> {

    /**
     * Read once when the adapter is built, from the preference key orderExpireIn, with a default
     * of 24 * 3600 = 86400. Later changes to the stored value are not seen by this instance.
     */
    private int expireTime = ZSpUtils.getInt("orderExpireIn", 24 * 3600);

    public HpMineRequirementAdapter() {
        super(R.layout.item_requirement_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequirementBean item) {
        helper.setText(R.id.tv_name, item.getContent());
        // DateUtils.getCountDownTimeStr is given the shared expiry span and the item's create
        // time, so every row uses the same span.
        String remainTime = DateUtils.getCountDownTimeStr(expireTime, item.getCreate_time());
        helper.setText(R.id.tv_time, remainTime);
        RelativeLayout relativeLayout = helper.getView(R.id.ll_portrait_root);
        List<String> offer_avatars = item.getOffer_avatars();
        int portraitSize = ZDisplayUtil.dip2px(getContext(), 20);
        int portraitGap = ZDisplayUtil.dip2px(getContext(), 12);
        int padding = ZDisplayUtil.dip2px(getContext(), 1);
        // Emptied first, since a recycled row would otherwise stack avatars from its earlier item.
        relativeLayout.removeAllViews();
        if (offer_avatars != null && offer_avatars.size() > 0) {
            // Draws at most ten avatars, each shifted a further 12dp right so the 20dp circles
            // overlap by 8dp. The count uses the full size, so 12 offers show 10 avatars and the
            // number 12.
            int avatarCount = offer_avatars.size() > 10 ? 10 : offer_avatars.size();
            for (int i = 0; i < avatarCount; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(portraitSize, portraitSize);
                layoutParams.setMargins(i * portraitGap, 0, 0, 0);
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setBackgroundResource(R.drawable.bg_white_round);
                ZImageLoader.loadCircle(imageView, offer_avatars.get(i), R.mipmap.ic_head_mine);
                relativeLayout.addView(imageView, i);
            }
            helper.setText(R.id.tv_num, getContext().getString(R.string.string_require_complete, offer_avatars.size()));
        } else {
            // With no offers, one default head image sits at the left edge without padding or
            // background, and the count is 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(portraitSize, portraitSize);
            layoutParams.setMargins(0, 0, 0, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_head_mine);
            relativeLayout.addView(imageView, 0);
            helper.setText(R.id.tv_num, getContext().getString(R.string.string_require_complete, 0));
        }
    }
}
