/*
 * Binds the personal-info layout, R.layout.activity_personal_info, to typed references for two
 * text inputs, a title bar and a recycler view. It declares no bindable variables. The static
 * inflate methods build a new view tree, and bind wraps an existing one. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call ViewDataBinding with this layout id.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNick;

  @NonNull
  public final EditText etUserInfo;

  @NonNull
  public final TitleBarView piTitleBar;

  @NonNull
  public final RecyclerView rvImg;

  /**
   * etNick and etUserInfo are both EditTexts, so their argument order alone decides which field
   * each ends up in; _localFieldCount goes to the base class.
   */
  protected ActivityPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNick, EditText etUserInfo, TitleBarView piTitleBar, RecyclerView rvImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNick = etNick;
    this.etUserInfo = etUserInfo;
    this.piTitleBar = piTitleBar;
    this.rvImg = rvImg;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none is registered; with attachToRoot true, the new
    // root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root, for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, null, false, component);
  }

  public static ActivityPersonalInfoBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_personal_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPersonalInfoBinding)bind(component, view, R.layout.activity_personal_info);
  }
}
