/*
 * Adapts Glide to XPopup's image loader interface. One method shows an image in a view; the other
 * downloads the image to a file so it can be saved.
 */
package com.lanterel.yishibao.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lanterel.yishibao.R;

import java.io.File;

/**
 * XPopup 大图浏览的图片加载
 */
public class XPImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // Target.SIZE_ORIGINAL asks Glide to load the image at its full size instead of the view's
        // size.
        Glide.with(imageView)
                .load(uri)
                .placeholder(R.drawable.picture_image_placeholder)
                .override(Target.SIZE_ORIGINAL)
                .into(imageView);
    }

    /**
     * 保存图片时取得图片文件
     */
    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // submit().get() blocks the calling thread until the download completes.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is printed and null is returned, so callers must handle a missing file.
        return null;
    }
}
