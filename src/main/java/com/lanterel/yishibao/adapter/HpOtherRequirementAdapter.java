/*
 * Renders other users' requirement rows in two layouts chosen by each RequirementBean's item type.
 * Type 1 shows the content with the poster's round avatar; type 2 shows the content with up to two
 * rounded image thumbnails. convert binds nothing for any other type.
 */
package com.lanterel.yishibao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.RequirementBean;

import java.util.List;

public class HpOtherRequirementAdapter extends BaseMultiItemQuickAdapter<RequirementBean, BaseViewHolder> {

    public HpOtherRequirementAdapter() {
        // 1: text only, 2: with images
        addItemType(1, R.layout.item_require_other_text);
        addItemType(2, R.layout.item_require_other_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequirementBean item) {
        // The view type is the itemType the bean reports, the same key registered with addItemType
        // in the constructor.
        switch (helper.getItemViewType()) {
            case 1: {
                helper.setText(R.id.tv_content, item.getContent());
                ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getUser_avatar(), R.mipmap.ic_head_144);
            }
            break;
            case 2: {
                helper.setText(R.id.tv_content, item.getContent());
                ImageView imageView1 = helper.getView(R.id.iv_img1);
                ImageView imageView2 = helper.getView(R.id.iv_img2);
                List<String> imgs = item.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    ZImageLoader.loadRoundedCorners(getContext(), imageView1, imgs.get(0), getContext().getResources().getDimensionPixelSize(R.dimen.dp_round_corner_8), R.mipmap.ic_default_square);
                    // The second slot is shown only with two or more images and hidden with GONE
                    // otherwise. Images past the second are never shown, so 5 images show only the
                    // first two.
                    if (imgs.size() >= 2) {
                        imageView2.setVisibility(View.VISIBLE);
                        ZImageLoader.loadRoundedCorners(getContext(), imageView2, imgs.get(1), getContext().getResources().getDimensionPixelSize(R.dimen.dp_round_corner_8), R.mipmap.ic_default_square);
                    } else {
                        imageView2.setVisibility(View.GONE);
                    }
                }
            }
            break;
            default:
        }
    }
}
