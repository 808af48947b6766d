/*
 * Static helpers around GlideApp that load a model into an ImageView as a plain, circular or
 * rounded-corner image, and that clear Glide's caches. Each style has overloads that differ only
 * in what is passed to with(): the view, a context, an activity or a fragment. That choice decides
 * whose lifecycle the request follows. One resource id is used as both placeholder and error
 * image. Only the rounded-corner helpers return early on a null ImageView.
 */
package com.lanterel.lib_common.network.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ZImageLoader {

    /**
     * 默认加载.
     */
    public static void load(ImageView iv, Object resID, int errorHolder) {
        // with(iv) ties the request to the host of the view, and AUTOMATIC lets Glide pick what to
        // store on disk for each source.
        GlideApp.with(iv)
                .load(resID)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(errorHolder)
                .error(errorHolder)
                .into(iv);
    }

    /**
     * 默认加载.
     */
    public static void load(Context context, ImageView iv, Object resID, int errorHolder) {
        // The request follows the lifecycle of whatever the context resolves to, so an application
        // context keeps it alive for the whole app.
        GlideApp.with(context)
                .load(resID)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(errorHolder)
                .error(errorHolder)
                .into(iv);
    }

    /**
     * 默认加载.
     */
    public static void load(Activity activity, ImageView iv, Object resID, int errorHolder) {
        // The request is tied to the activity and is cleared when the activity is destroyed.
        GlideApp.with(activity)
                .load(resID)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(errorHolder)
                .error(errorHolder)
                .into(iv);
    }

    /**
     * 默认加载.
     */
    public static void load(Fragment fragment, ImageView iv, Object resID, int errorHolder) {
        // The request is tied to the fragment's lifecycle.
        GlideApp.with(fragment)
                .load(resID)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(errorHolder)
                .error(errorHolder)
                .into(iv);
    }


    /**
     * 加载图片，圆形.
     */
    public static void loadCircle(ImageView iv, String url, int defaultHolder) {
        // RESOURCE stores the circle-cropped result on disk so later loads skip the
        // transformation. The placeholder and error drawables are shown as they are, not cropped.
        GlideApp.with(iv).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(defaultHolder)
                .placeholder(defaultHolder)
                .transform(new CircleCrop())
                .into(iv);
    }

    /**
     * 加载图片，圆形.
     */
    public static void loadCircle(Context context, ImageView iv, String url, int defaultHolder) {
        // Same as the view overload, but the lifecycle comes from the context.
        GlideApp.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(defaultHolder)
                .placeholder(defaultHolder)
                .transform(new CircleCrop())
                .into(iv);
    }

    /**
     * 加载图片，圆形.
     */
    public static void loadCircle(Activity activity, ImageView iv, String url, int defaultHolder) {
        // Same as the view overload, tied to the activity.
        GlideApp.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(defaultHolder)
                .placeholder(defaultHolder)
                .transform(new CircleCrop())
                .into(iv);
    }

    /**
     * 加载图片，圆形.
     */
    public static void loadCircle(Fragment fragment, ImageView iv, String url, int defaultHolder) {
        // Same as the view overload, tied to the fragment.
        GlideApp.with(fragment).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(defaultHolder)
                .placeholder(defaultHolder)
                .transform(new CircleCrop())
                .into(iv);
    }




    /**
     * 加载图片，圆角.
     */
    public static void loadRoundedCorners(Context context, ImageView iv, Object resId, int radius, int errorHolder) {
        // A null view returns before Glide is called, so nothing is loaded and no error is raised.
        if(iv == null){
            return;
        }
        // CenterCrop runs first and the corners are rounded afterwards, so they land on the
        // bitmap's final edges. The radius is in pixels with a margin of 0; for example, 16 gives
        // 16-pixel corners on the cropped image.
        GlideApp.with(context).load(resId)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorHolder)
                .placeholder(errorHolder)
                .into(iv);
    }
    /**
     * 加载图片，圆角.
     */
    public static void loadRoundedCorners(ImageView iv, String url, int radius, int errorHolder) {
        // Only the rounded-corner helpers check for a null view.
        if(iv == null){
            return;
        }

        // Same as the Context overload above, but the lifecycle comes from the view and the model
        // is a URL string.
        GlideApp.with(iv).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorHolder)
                .placeholder(errorHolder)
                .into(iv);
    }

    /**
     * 加载图片，圆角.
     */
    public static void loadRoundedCorners(Context context, ImageView iv, String url, int radius, int errorHolder) {
        if(iv == null){
            return;
        }

        // URL-string form of the Context overload; the transformation chain is the same.
        GlideApp.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorHolder)
                .placeholder(errorHolder)
                .into(iv);
    }

    /**
     * 加载图片，圆角.
     */
    public static void loadRoundedCorners(Activity activity, ImageView iv, String url, int radius, int errorHolder) {
        if(iv == null){
            return;
        }

        // Same chain, tied to the activity's lifecycle.
        GlideApp.with(activity).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorHolder)
                .placeholder(errorHolder)
                .into(iv);
    }

    /**
     * 加载图片，圆角.
     */
    public static void loadRoundedCorners(Fragment fragment, ImageView iv, String url, int radius, int errorHolder) {
        if(iv == null){
            return;
        }

        // Same chain, tied to the fragment's lifecycle.
        GlideApp.with(fragment).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorHolder)
                .placeholder(errorHolder)
                .into(iv);
    }

    /**
     * 加载图片，圆角.
     */
    public static void loadRoundedCorners(Context context, ImageView iv, String url, int radius, RoundedCornersTransformation.CornerType cornerType, int errorHolder) {
        if(iv == null){
            return;
        }
        // A null cornerType falls back to the two-argument constructor, which rounds all four
        // corners.
        RoundedCornersTransformation corners = cornerType != null
                ? new RoundedCornersTransformation(radius, 0, cornerType)
                : new RoundedCornersTransformation(radius, 0);

        GlideApp.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), corners)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorHolder)
                .placeholder(errorHolder)
                .into(iv);
    }

    /**
     * 清除缓存，内存缓存
     */
    public static void clearMemoryCache(Context context) {
        // Glide requires memory clearing on the main thread, so this must be called from there.
        GlideApp.get(context).clearMemory();
    }

    /**
     * 清除缓存，磁盘缓存
     */
    public static void clearFileCache(final Context context) {
        // Glide requires disk clearing off the main thread, so a new thread does the work. The
        // method returns before clearing finishes and gives no completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(context).clearDiskCache();
            }
        }).start();
    }

}
