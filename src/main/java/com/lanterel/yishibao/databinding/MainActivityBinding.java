/*
 * Exposes the views of the main_activity layout as typed fields: an ImageView, two LinearLayouts,
 * a RelativeLayout and four TextViews. It also carries one View.OnClickListener for the layout's
 * expressions. Every factory passes main_activity to ViewDataBinding, either inflating a new view
 * tree or binding an existing one, with the default component when none is given. The listener
 * goes in through setViewClick and comes back through getViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTintInfo;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvMainHp;

  @NonNull
  public final TextView tvMainMe;

  @NonNull
  public final TextView tvMainMsg;

  @NonNull
  public final TextView tvTintInfo;

  /**
   * Null until a subclass stores a listener through setViewClick.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMainImage, LinearLayout llContent, LinearLayout llTintInfo, RelativeLayout rlMain,
      TextView tvMainHp, TextView tvMainMe, TextView tvMainMsg, TextView tvTintInfo) {
    // The superclass keeps the component, root and observable field count; the eight views are
    // assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMainImage = ivMainImage;
    this.llContent = llContent;
    this.llTintInfo = llTintInfo;
    this.rlMain = rlMain;
    this.tvMainHp = tvMainHp;
    this.tvMainMe = tvMainMe;
    this.tvMainMsg = tvMainMsg;
    this.tvTintInfo = tvTintInfo;
  }

  /**
   * Abstract; a concrete subclass implements it and may receive null.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component to the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each call inflates a new view tree from main_activity, so separate calls give separate
    // bindings.
    return (MainActivityBinding)ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view.
    return (MainActivityBinding)ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from main_activity; the binding found for it is cast to this
    // type.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
