/*
 * Holds the views of the activity_personal_info_old layout as typed fields, plus one
 * PersonalInfoViewModel variable for the layout's expressions. Every static factory ends in a
 * ViewDataBinding call with that layout id, either inflating the layout or wrapping a view already
 * inflated from it. When no component is given, the default component fills in. Once obtained, the
 * binding takes its model through setViewModel, which a concrete subclass must implement.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.viewmodel.PersonalInfoViewModel;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityPersonalInfoOldBinding extends ViewDataBinding {
  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivDelIntroduce;

  @NonNull
  public final ImageView ivDelNick;

  @NonNull
  public final TitleBarView piTitleBar;

  /**
   * Only read in this class; getViewModel returns null until a subclass stores a model.
   */
  @Bindable
  protected PersonalInfoViewModel mViewModel;

  protected ActivityPersonalInfoOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etIntroduce, EditText etNick, ImageView ivDelIntroduce, ImageView ivDelNick,
      TitleBarView piTitleBar) {
    // The superclass keeps the component, the root view and the number of observable fields before
    // the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.etIntroduce = etIntroduce;
    this.etNick = etNick;
    this.ivDelIntroduce = ivDelIntroduce;
    this.ivDelNick = ivDelNick;
    this.piTitleBar = piTitleBar;
  }

  public abstract void setViewModel(@Nullable PersonalInfoViewModel viewModel);

  @Nullable
  public PersonalInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPersonalInfoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, and root is the parent used
    // for its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInfoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalInfoOldBinding>inflateInternal(inflater, R.layout.activity_personal_info_old, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalInfoOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInfoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalInfoOldBinding>inflateInternal(inflater, R.layout.activity_personal_info_old, null, false, component);
  }

  public static ActivityPersonalInfoOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalInfoOldBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and casts it to this type.
    return (ActivityPersonalInfoOldBinding)bind(component, view, R.layout.activity_personal_info_old);
  }
}
