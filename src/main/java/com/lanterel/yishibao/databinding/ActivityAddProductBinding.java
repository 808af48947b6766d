/*
 * Binds the add-product layout, R.layout.activity_add_product, to typed references for two
 * input-with-delete widgets, a product image and a title bar, plus a bindable click listener.
 * Callers use inflate to build a fresh tree, or bind to attach to a tree that already exists. Each
 * overload that takes no component fills it in from DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin, which does the work. The layout id
 * R.layout.activity_add_product is the one constant shared by every entry point. The listener
 * field is protected and its setter is abstract, so only a subclass writes it.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.InputDeleteView;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityAddProductBinding extends ViewDataBinding {
  @NonNull
  public final InputDeleteView inputArea;

  @NonNull
  public final InputDeleteView inputName;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Starts as null by field default; getViewClick returns whatever a subclass's setViewClick last
   * stored here.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * inputArea and inputName share a type, so their argument order decides which reference ends up
   * in which field; _localFieldCount goes straight to the base class.
   */
  protected ActivityAddProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputDeleteView inputArea, InputDeleteView inputName, ImageView ivProduct,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputArea = inputArea;
    this.inputName = inputName;
    this.ivProduct = ivProduct;
    this.titleBar = titleBar;
  }

  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout params, and the caller adds the returned
    // root view to the tree itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation both happen in inflateInternal; the component may be null, in
    // which case the binding has no custom adapters to apply.
    return ViewDataBinding.<ActivityAddProductBinding>inflateInternal(inflater, R.layout.activity_add_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument inflate, which passes a null parent and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddProductBinding>inflateInternal(inflater, R.layout.activity_add_product, null, false, component);
  }

  @NonNull
  public static ActivityAddProductBinding bind(@NonNull View view) {
    // The view passed in must be the root of a tree inflated from activity_add_product; any other
    // tree is not bound as this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddProductBinding)bind(component, view, R.layout.activity_add_product);
  }
}
