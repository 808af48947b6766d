/*
 * Gives typed access to the activity_pay layout: four image views, a portrait image, a price
 * recycler view, a title bar and three text views as final fields, plus one bindable click
 * listener. The static inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.activity_pay. setViewClick is abstract here, so storing the listener and applying it to
 * views is left to a subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityPayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImg1;
    @NonNull
    public final ImageView ivImg2;
    @NonNull
    public final ImageView ivImg3;
    @NonNull
    public final ImageView ivImg4;
    @NonNull
    public final ImageView ivPortrait;
    @NonNull
    public final RecyclerView rvPrice;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvVip;

    /**
     * Holds the listener that a subclass's setViewClick stores. It is null until then, and
     * getViewClick returns it as is.
     */
    @Bindable
    protected View.OnClickListener mViewClick;

    /**
     * Takes ten views in a fixed order and stores each in the same-named field. A subclass must
     * pass them in this order from its mapped view array.
     */
    protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView ivImg1, ImageView ivImg2, ImageView ivImg3,
                                 ImageView ivImg4, ImageView ivPortrait, RecyclerView rvPrice,
                                 TitleBarView titleBar, TextView tvBuy, TextView tvName,
                                 TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
        this.ivImg4 = ivImg4;
        this.ivPortrait = ivPortrait;
        this.rvPrice = rvPrice;
        this.titleBar = titleBar;
        this.tvBuy = tvBuy;
        this.tvName = tvName;
        this.tvVip = tvVip;
    }

    public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

    @Nullable
    public View.OnClickListener getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the tree is added to root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // Inflates with no parent, leaving the returned root view detached.
        return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, null, false, component);
    }

    public static ActivityPayBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on R.layout.activity_pay resolving to this binding type for the given
        // view.
        return (ActivityPayBinding) bind(component, view, R.layout.activity_pay);
    }
}
