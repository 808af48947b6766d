/*
 * Renders completed requirement rows: the poster's avatar, name and content, up to four image
 * thumbnails, an origin place line, and an overlapping strip of up to ten offerer avatars with an
 * offer count. Thumbnails and avatars are ImageViews created in code on each bind. They are added
 * to containers that are emptied first, so recycled rows never keep views from an earlier item.
 */
package com.lanterel.yishibao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.RequirementBean;

import java.util.List;

public class HpCompleteRequirementAdapter extends BaseQuickAdapter<RequirementBean, BaseViewHolder> {

    public HpCompleteRequirementAdapter() {
        super(R.layout.item_requirement_end);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequirementBean item) {
        ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getUser_avatar(), R.mipmap.ic_head_144);
        // Prefixing "" makes a null name or content show as the text "null" instead of passing
        // null to setText.
        helper.setText(R.id.tv_name, "" + item.getUser_name());
        helper.setText(R.id.tv_content, "" + item.getContent());

        LinearLayout linearLayout = helper.getView(R.id.ll_image);
        List<String> imgs = item.getImgs();
        // The container is cleared before the size check, so a row reused from an item with images
        // shows none when this item has none.
        linearLayout.removeAllViews();
        if (imgs != null && imgs.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            int imgSize = ZDisplayUtil.dip2px(getContext(), 60);
            int imgGap = ZDisplayUtil.dip2px(getContext(), 10);
            // At most four thumbnails are shown: 7 images show the first 4, and 2 images show
            // both.
            int num = imgs.size() > 4 ? 4 : imgs.size();
            for (int i = 0; i < num; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                // Each 60dp square gets a 10dp gap on its right side only.
                layoutParams.setMargins(0, 0, imgGap, 0);
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                ZImageLoader.loadRoundedCorners(getContext(), imageView, imgs.get(i),
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), R.mipmap.ic_default_square);
                linearLayout.addView(imageView, i);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        String from_province = item.getFrom_province();
        String from_city = item.getFrom_city();
        // If province and city match, say both "X", the line shows "X" once. If they differ, it
        // shows the province, two spaces, then the city. An empty or null province shows just the
        // city.
        if (!TextUtils.isEmpty(from_province)) {
            if (from_province.equals(from_city)) {
                helper.setText(R.id.tv_position, "" + from_province);
            } else {
                helper.setText(R.id.tv_position, from_province + "  " + from_city);
            }
        } else {
            helper.setText(R.id.tv_position, from_city);
        }

        RelativeLayout relativeLayout = helper.getView(R.id.ll_portrait_root);
        List<String> offer_avatars = item.getOffer_avatars();
        int portraitSize = ZDisplayUtil.dip2px(getContext(), 20);
        int portraitGap = ZDisplayUtil.dip2px(getContext(), 12);
        int padding = ZDisplayUtil.dip2px(getContext(), 1);
        relativeLayout.removeAllViews();
        if (offer_avatars != null && offer_avatars.size() > 0) {
            // At most ten avatars are drawn, but the count text below uses the full list size, so
            // 15 offers show 10 avatars and the count 15.
            int avatarCount = offer_avatars.size() > 10 ? 10 : offer_avatars.size();
            for (int i = 0; i < avatarCount; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(portraitSize, portraitSize);
                // Left margins step by 12dp while each avatar is 20dp wide, so neighbours overlap
                // by 8dp; the avatar at i = 9 starts 108dp in.
                layoutParams.setMargins(i * portraitGap, 0, 0, 0);
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The 1dp padding lets the bg_white_round background show around the edge of each
                // avatar.
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setBackgroundResource(R.drawable.bg_white_round);
                ZImageLoader.loadCircle(imageView, offer_avatars.get(i), R.mipmap.ic_head_mine);
                relativeLayout.addView(imageView, i);
            }
            helper.setText(R.id.tv_people_num, getContext().getString(R.string.string_require_complete, offer_avatars.size()));
        } else {
            // With no offers, a single default head image is shown without the padding and
            // background, and the count reads 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(portraitSize, portraitSize);
            layoutParams.setMargins(0, 0, 0, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_head_mine);
            relativeLayout.addView(imageView, 0);
            helper.setText(R.id.tv_people_num, getContext().getString(R.string.string_require_complete, 0));
        }

    }
}
