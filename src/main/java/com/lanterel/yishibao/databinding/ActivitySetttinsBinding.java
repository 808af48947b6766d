/*
 * Declares typed handles for the settings layout's views and one bindable click listener, plus the
 * static inflate and bind methods. Each of these methods resolves to R.layout.activity_setttins
 * through ViewDataBinding.inflateInternal or bind. The concrete subclass assigns the views and
 * applies the listener. No view model is declared, so the listener is the only variable a caller
 * can set.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivitySetttinsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView aboutTitleBar;

  @NonNull
  public final LinearLayout llVersionUpdate;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvVersionUpdate;

  /**
   * Last listener given to setViewClick. The subclass puts it on several views, so the handler
   * must tell them apart, for example by view id.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  protected ActivitySetttinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView aboutTitleBar, LinearLayout llVersionUpdate, TextView tvCustomerService,
      TextView tvExit, TextView tvVersionUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitleBar = aboutTitleBar;
    this.llVersionUpdate = llVersionUpdate;
    this.tvCustomerService = tvCustomerService;
    this.tvExit = tvExit;
    this.tvVersionUpdate = tvVersionUpdate;
  }

  public abstract void setViewClick(@Nullable OnClickListener viewClick);

  @Nullable
  public OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivitySetttinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_setttins, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySetttinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout id into the given parent and returns the binding typed as this class.
    return ViewDataBinding.<ActivitySetttinsBinding>inflateInternal(inflater, R.layout.activity_setttins, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetttinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_setttins, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySetttinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back detached, and the caller must add
    // it, for example with setContentView.
    return ViewDataBinding.<ActivitySetttinsBinding>inflateInternal(inflater, R.layout.activity_setttins, null, false, component);
  }

  public static ActivitySetttinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySetttinsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding belongs to activity_setttins.
    return (ActivitySetttinsBinding)bind(component, view, R.layout.activity_setttins);
  }
}
