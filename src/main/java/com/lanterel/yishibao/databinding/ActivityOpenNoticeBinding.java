/*
 * Gives typed access to the activity_open_notice layout: two image views, a title bar and the
 * tvOpen text view as final fields, plus one bindable click listener. The static inflate and bind
 * overloads reach ViewDataBinding with R.layout.activity_open_notice.
 * ActivityOpenNoticeBindingImpl implements setViewClick and applies the stored listener to tvOpen
 * when bindings execute.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityOpenNoticeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImg1;
    @NonNull
    public final ImageView ivImg2;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView tvOpen;

    /**
     * Written by the subclass setter and read in its executeBindings. It stays null until a
     * listener is set, and getViewClick returns it as is.
     */
    @Bindable
    protected View.OnClickListener mViewClick;

    /**
     * Receives the views the subclass pulled from its mapped array, in this parameter order. The
     * local field count goes straight to ViewDataBinding.
     */
    protected ActivityOpenNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivImg1, ImageView ivImg2, TitleBarView titleBar, TextView tvOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.titleBar = titleBar;
        this.tvOpen = tvOpen;
    }

    public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

    @Nullable
    public View.OnClickListener getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static ActivityOpenNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component from DataBindingUtil, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOpenNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree joins root or only borrows its layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_notice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOpenNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOpenNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // No parent is given, so the root view comes back detached.
        return ViewDataBinding.<ActivityOpenNoticeBinding>inflateInternal(inflater, R.layout.activity_open_notice, null, false, component);
    }

    public static ActivityOpenNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpenNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout. The cast relies on that layout id
        // resolving to this type.
        return (ActivityOpenNoticeBinding) bind(component, view, R.layout.activity_open_notice);
    }
}
