/*
 * Declares the public shape of the VR-apply layout binding: one final field per view with an id, a
 * bindable click listener, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_vr_apply. Every bind overload goes
 * through ViewDataBinding.bind with the same layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). Callers set the listener through setViewClick, whose
 * concrete form records a dirty bit and schedules a rebind.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityVrApplyBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView aboutTitleBar;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAds;

  @NonNull
  public final ImageView ivDelCompany;

  @NonNull
  public final ImageView ivDelPhone;

  @NonNull
  public final TextView tvDisplay;

  /**
   * Kept here so getViewClick can return it; the subclass writes it and pushes it onto the
   * clickable views.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * The views arrive already resolved and cast by the subclass; the base only stores them and
   * passes the local field count on to ViewDataBinding.
   */
  protected ActivityVrApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView aboutTitleBar, EditText etCompany, EditText etPhone, ImageView ivAds,
      ImageView ivDelCompany, ImageView ivDelPhone, TextView tvDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitleBar = aboutTitleBar;
    this.etCompany = etCompany;
    this.etPhone = etPhone;
    this.ivAds = ivAds;
    this.ivDelCompany = ivDelCompany;
    this.ivDelPhone = ivDelPhone;
    this.tvDisplay = tvDisplay;
  }

  /**
   * Left abstract so the subclass can mark its dirty flag and request a rebind as well as store
   * the listener.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivityVrApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVrApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params; the returned binding's root
    // is the inflated layout in either case.
    return (ActivityVrApplyBinding)ViewDataBinding.<ActivityVrApplyBinding>inflateInternal(inflater, R.layout.activity_vr_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVrApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVrApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere and gets no
    // layout params from a container.
    return (ActivityVrApplyBinding)ViewDataBinding.<ActivityVrApplyBinding>inflateInternal(inflater, R.layout.activity_vr_apply, null, false, component);
  }

  public static ActivityVrApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVrApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, so the view must come from
    // activity_vr_apply for the cast to succeed.
    return (ActivityVrApplyBinding)bind(component, view, R.layout.activity_vr_apply);
  }
}
