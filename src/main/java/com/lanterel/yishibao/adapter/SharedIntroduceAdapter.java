/*
 * Shows a vertical list of images, each scaled to the full screen width with its aspect ratio
 * kept. The screen width is read once in the constructor. Each bind then loads the image at its
 * original size through Glide, and the view is resized once the bitmap arrives.
 */
package com.lanterel.yishibao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.yishibao.R;

public class SharedIntroduceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mCxt;
    private float width = 0;

    public SharedIntroduceAdapter(Context context) {
        super(R.layout.item_shared_introduce);
        mCxt = context;
        // The screen width is read once, and every image is scaled to this value.
        width = ZDisplayUtil.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.iv_img);
        Glide.with(getContext())
                .asBitmap()
                .load(item)
                .placeholder(R.mipmap.ic_default_square)
                .error(R.mipmap.ic_default_square)
                .override(Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        // The scale maps the bitmap width onto the screen width. For example, a
                        // 540x800 bitmap on a 1080-wide screen gives scale 2.0 and a 1080x1600
                        // view.
                        float scale = width/resource.getWidth();
                        int imgWidth = (int)(resource.getWidth() * scale);
                        int imgHeight = (int)(resource.getHeight() * scale);

                        ViewGroup.LayoutParams mLayoutParams = imageView.getLayoutParams();
                        mLayoutParams.width = imgWidth;
                        mLayoutParams.height = imgHeight;
                        // Writing the params back resizes the view, so the row's height follows
                        // the scaled image.
                        imageView.setLayoutParams(mLayoutParams);
                    }
                });

    }
}
