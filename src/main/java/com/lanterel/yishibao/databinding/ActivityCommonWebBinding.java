/*
 * Typed handle for the activity_common_web layout that exposes its WebView and title bar as final
 * fields, with no bindable variables. Its static inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or bind with that layout id, passing
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView commonWeb;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Takes the two views already found and cast by the subclass. _localFieldCount is the number of
   * observable slots, passed on to ViewDataBinding.
   */
  protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView commonWeb, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonWeb = commonWeb;
    this.titleBar = titleBar;
  }

  /**
   * attachToRoot true adds the inflated tree under root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Object component is forwarded without a type check, together with the fixed layout id.
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller still has to place getRoot() in the hierarchy.
   */
  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_common_web rather than inflating a new one.
   */
  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonWebBinding)bind(component, view, R.layout.activity_common_web);
  }
}
