/*
 * Binds image URL strings into rounded thumbnails using a row layout chosen by the caller. Any
 * layout passed in must contain iv_require_img, which the requirement adapters in this package
 * also use to find the tapped thumbnail.
 */
package com.lanterel.yishibao.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;

public class RequirementImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RequirementImageAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_require_img);
        // The corner radius is read as a pixel size from the dp_round_corner_4 dimen resource on
        // each bind.
        ZImageLoader.loadRoundedCorners(getContext(), imageView, item,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_round_corner_4), R.mipmap.ic_default_square);
    }
}
