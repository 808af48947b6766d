/*
 * Builds one Glide image request whose every option and load method returns GlideRequest instead
 * of the base RequestBuilder. Calls can then be chained without losing the subtype. Each override
 * delegates to RequestBuilder and narrows the result. This works because those base methods hand
 * back this builder, or a clone of it that keeps its runtime class. GlideRequests creates
 * instances through the first constructor, and getDownloadOnlyRequest uses the second to rebuild a
 * request as a File download. Options set earlier are carried into that copy.
 */
package com.lanterel.lib_common.network.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Весь API от RequestBuilder, имеет перекрытие, также 
 *  можно добавить пользовательский API через
 * <ol>
 *   <li> Создание GlideExtension.
 *   <li> Создание статического метода в GlideExtension.
 *   <li> Изменить параметр первого метода в GlideOption или GlideRequest<TranscodeType>.
 * </ol>
 *
 *
 * @param <TranscodeType> класс ресурса.
 */
@SuppressWarnings("ALL")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // взять все публичные/защищенные методы в RequestBuilder;//
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // Binds the new request to the given Glide instance and the manager whose lifecycle it
        // will follow.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies the state of another builder while changing the resource class the result is decoded
     * into.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The options are applied to the new File request after it has copied this one's state, so
        // the caller's builder keeps its own resource type.
        return new GlideRequest<>(File.class, this). apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @see RequestBuilder#sizeMultiplier(float)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Range is 0.0 to 1.0 per the annotation. For example, 0.5 on a 200x100 target loads at
        // 100x50.
        return(GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see RequestBuilder#useUnlimitedSourceGeneratorsPool(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Passes the flag to the base builder unchanged; only the return type is narrowed.
        return(GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * @see RequestBuilder#useAnimationPool(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        // Passes the flag to the base builder unchanged; only the return type is narrowed.
        return(GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * @see RequestBuilder#onlyRetrieveFromCache(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, a load that is not already cached fails instead of going to the source.
        return(GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * @see RequestBuilder#diskCacheStrategy(DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // ZImageLoader passes AUTOMATIC for plain loads and RESOURCE for transformed ones through
        // here.
        return(GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * @see RequestBuilder#priority(Priority)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return(GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * @see RequestBuilder#placeholder(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // ZImageLoader passes the same resource id here and to error, so one drawable covers both
        // the loading and the failed states.
        return(GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * @see RequestBuilder#placeholder(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return(GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * @see RequestBuilder#fallback(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // A fallback is shown when the model is null, separately from the error drawable.
        return(GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * @see RequestBuilder#fallback(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return(GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * @see RequestBuilder#error(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails.
        return(GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * @see RequestBuilder#error(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Resource-id form of the error drawable used by every ZImageLoader helper.
        return(GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * @see RequestBuilder#theme(Resources.Theme)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return(GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * @see RequestBuilder#skipMemoryCache(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return(GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * @see RequestBuilder#override(int, int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Width and height in pixels replace the size taken from the target view.
        return(GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * @see RequestBuilder#override(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // One value is used for both sides, so 64 requests a 64x64 image.
        return(GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * @see RequestBuilder#signature(Key)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // The key joins the cache key, so changing it makes a previously cached image count as a
        // miss.
        return(GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * @see RequestBuilder#set(Option, Object)
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // The option's type parameter ties the value to it, so a Boolean option only accepts a
        // Boolean.
        return(GlideRequest<TranscodeType>) super.set(option, y);
    }

    /**
     * @see RequestBuilder#decode(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        return(GlideRequest<TranscodeType>) super.decode(clazz);
    }

    /**
     * @see RequestBuilder#encodeFormat(Bitmap.CompressFormat)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return(GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * @see RequestBuilder#encodeQuality(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int value) {
        return(GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    /**
     * @see RequestBuilder#frame(long)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // Time is in microseconds and at least 0. For example, 1000000 takes the frame one second
        // into a video.
        return(GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * @see RequestBuilder#format(DecodeFormat)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return(GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * @see RequestBuilder#disallowHardwareConfig()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return(GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * @see RequestBuilder#downsample(DownsampleStrategy)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return(GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * @see RequestBuilder#timeout(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        // Timeout is at least 0 according to the annotation.
        return(GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * @see RequestBuilder#optionalCenterCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional transformations skip resource types they cannot handle, whereas the
        // non-optional forms below reject them.
        return(GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see RequestBuilder#centerCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // Crops to fill both target dimensions, trimming whatever overflows.
        return(GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * @see RequestBuilder#optionalFitCenter()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return(GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see RequestBuilder#fitCenter()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        // Scales so the whole image fits inside the target.
        return(GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * @see RequestBuilder#optionalCenterInside()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return(GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see RequestBuilder#centerInside()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        // Like fitCenter, but never enlarges an image that is already smaller than the target.
        return(GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * @see RequestBuilder#optionalCircleCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return(GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @see RequestBuilder#circleCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // Circular crop; ZImageLoader.loadCircle passes a CircleCrop instance through transform
        // instead of calling this.
        return(GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * @see RequestBuilder#transform(Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // A single Bitmap transformation replaces any set earlier.
        return(GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * @see RequestBuilder#transform(Transformation[])
     */
    @NonNull
    @SuppressWarnings({
   "unchecked", "varargs"
    })
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are applied in the order given.
        return(GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * @see RequestBuilder#transforms(Transformation[])
     */
    @NonNull
    @SuppressWarnings({
   "unchecked", "varargs"
    })
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Kept only for callers of the deprecated name; it delegates like transform.
        return(GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * @see RequestBuilder#optionalTransform(Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return(GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * @see RequestBuilder#optionalTransform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Transformation for a given resource class that is skipped when it does not apply.
        return(GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    /**
     * @see RequestBuilder#transform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return(GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    /**
     * @see RequestBuilder#dontTransform()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Drops transformations set earlier on this builder.
        return(GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see RequestBuilder#dontAnimate()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return(GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see RequestBuilder#apply(BaseRequestOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this request; ZImageLoader sends its bitmapTransform
        // options here.
        return(GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * @see RequestBuilder#transition(TransitionOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets how the loaded resource is animated in; the options' type must accept
        // TranscodeType.
        return(GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * @see RequestBuilder#listener(RequestListener)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces any listeners set earlier with this one.
        return(GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * @see RequestBuilder#addListener(RequestListener)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Adds to the listeners already set instead of replacing them.
        return(GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * @see RequestBuilder#error(RequestBuilder)
     */
    @Nullable
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // The given request is started only if this one fails.
        return(GlideRequest<TranscodeType>) super.error(builder);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        // The thumbnail request runs alongside the main one and is shown until the full image
        // arrives.
        return(GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder[])
     */
    @NonNull
    @CheckResult
    @Override
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... builders) {
        // The method is final because the language allows @SafeVarargs on instance methods only
        // when they are final or private.
        return(GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * @see RequestBuilder#thumbnail(float)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // A multiplier of 0.25 loads a quarter-size copy of the same model as the thumbnail.
        return(GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * @see RequestBuilder#load(Object)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // ZImageLoader.load reaches this overload with its Object model when called on a builder.
        return(GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * @see RequestBuilder#load(Bitmap)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return(GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * @see RequestBuilder#load(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return(GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * @see RequestBuilder#load(String)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // Used by the circle and rounded-corner helpers, which take their model as a URL string.
        return(GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * @see RequestBuilder#load(Uri)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return(GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * @see RequestBuilder#load(File)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return(GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * @see RequestBuilder#load(Integer)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The annotations accept either a raw or a drawable resource id.
        return(GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * @see RequestBuilder#load(URL)
     */
    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // Deprecated in RequestBuilder; it still delegates.
        return(GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * @see RequestBuilder#load(byte[])
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // The image bytes are loaded directly as the model.
        return(GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * @see BaseRequestOptions#clone()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideRequest that can be changed
        // without touching this one.
        return(GlideRequest<TranscodeType>) super.clone();
    }
}
