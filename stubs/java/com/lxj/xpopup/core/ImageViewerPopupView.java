// Stand-in for XPopup's ImageViewerPopupView (XPopup is not served): full-screen pager of images, tap to close.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.Collections;
import java.util.List;

/** Images load through the XPopupImageLoader (Glide when none); the thumbnail it opened from is the placeholder. */
public class ImageViewerPopupView extends BasePopupView {
    private final List<?> mUrls;
    private final OnSrcViewUpdateListener mSrcViewUpdateListener;
    private final XPopupImageLoader mImageLoader;
    private ImageView mSrcView;
    private int mPosition;

    public ImageViewerPopupView(@NonNull Context context, ImageView srcView, int position, List<?> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        mSrcView = srcView;
        mPosition = position;
        mUrls = urls != null ? urls : Collections.emptyList();
        mSrcViewUpdateListener = srcViewUpdateListener;
        mImageLoader = imageLoader;
    }

    /** This viewer has no save button; accepted for the app's call. */
    public ImageViewerPopupView isShowSaveButton(boolean show) { return this; }

    /** The thumbnail of the current position (the app answers onSrcViewUpdate with it). */
    public void updateSrcView(ImageView srcView) { mSrcView = srcView; }

    @Override
    View createContent() {
        FrameLayout box = new FrameLayout(getContext());
        box.setBackgroundColor(Color.BLACK);
        box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final TextView counter = new TextView(getContext());
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return mUrls.size(); }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The thumbnail lends only its drawable as a placeholder for the first page;
                // unlike XPopup, there is no zoom animation from the thumbnail when the viewer
                // opens or closes.
                if (position == mPosition && mSrcView != null) image.setImageDrawable(mSrcView.getDrawable());
                image.setOnClickListener(v -> dismiss());
                container.addView(image);
                Object uri = mUrls.get(position);
                if (mImageLoader != null) mImageLoader.loadImage(position, uri, image);
                else Glide.with(image).load(uri).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                counter.setText((position + 1) + "/" + mUrls.size());
                if (mSrcViewUpdateListener != null) mSrcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
            }
        });
        pager.setCurrentItem(mPosition, false);
        counter.setText((mPosition + 1) + "/" + mUrls.size());
        box.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        if (mUrls.size() > 1) box.addView(counter, lp);
        return box;
    }
}
