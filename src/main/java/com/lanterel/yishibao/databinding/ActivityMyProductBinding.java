/*
 * Binds the my-product layout, R.layout.activity_my_product, to typed references for a title bar
 * and a recycler view. It declares no bindable variables, so the binding carries only view
 * references. The static inflate methods build a new tree, and bind wraps a tree already inflated
 * from this layout. Every path ends in the base class with R.layout.activity_my_product, and
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityMyProductBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView myProductTitleBar;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * Both view references are fixed at construction; _localFieldCount goes to the base class to
   * size its observed-field tracking.
   */
  protected ActivityMyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView myProductTitleBar, RecyclerView rvProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myProductTitleBar = myProductTitleBar;
    this.rvProduct = rvProduct;
  }

  @NonNull
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params and the caller must add the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_my_product and builds its binding; a null component means
    // no custom binding adapters.
    return ViewDataBinding.<ActivityMyProductBinding>inflateInternal(inflater, R.layout.activity_my_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attaching, so the root starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyProductBinding>inflateInternal(inflater, R.layout.activity_my_product, null, false, component);
  }

  @NonNull
  public static ActivityMyProductBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_my_product.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyProductBinding)bind(component, view, R.layout.activity_my_product);
  }
}
