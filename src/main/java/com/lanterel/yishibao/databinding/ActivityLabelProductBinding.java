/*
 * Binds the label-product layout, R.layout.activity_label_product, to typed references for a
 * button, a recycler view and a text view, plus a bindable click listener. Instances are made by
 * the static inflate methods, which build a new tree, or by bind, which wraps an existing one.
 * Overloads that take no component fill in the default component and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. The listener is written only through the
 * abstract setViewClick and read through getViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;

public abstract class ActivityLabelProductBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rvAddProduct;

  @NonNull
  public final TextView tvSkip;

  /**
   * Starts as null by field default; subclasses set it through setViewClick.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * _localFieldCount goes to the base class for observed-field tracking; the three views are
   * assigned once and never reassigned.
   */
  protected ActivityLabelProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, RecyclerView rvAddProduct, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rvAddProduct = rvAddProduct;
    this.tvSkip = tvSkip;
  }

  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivityLabelProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may be null when none has been registered, and it is
    // passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_label_product and creates its binding in one step; with attachToRoot true,
    // the root is added to root.
    return (ActivityLabelProductBinding)ViewDataBinding.<ActivityLabelProductBinding>inflateInternal(inflater, R.layout.activity_label_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLabelProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLabelProductBinding)ViewDataBinding.<ActivityLabelProductBinding>inflateInternal(inflater, R.layout.activity_label_product, null, false, component);
  }

  public static ActivityLabelProductBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_label_product.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLabelProductBinding)bind(component, view, R.layout.activity_label_product);
  }
}
