/*
 * Exposes the views of activity_release_requirement as typed fields: one EditText, three
 * RecyclerViews, a TitleBarView and two TextViews. It also carries a single View.OnClickListener
 * variable that the layout's expressions can read. Inflation and binding go through the static
 * factories, which all pass the same layout id to ViewDataBinding; the forms without a component
 * argument supply the default component. The listener is handed over through setViewClick and read
 * back with getViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityReleaseRequirementBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRequirement;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvVarieties;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvAddVarieties;

  /**
   * Not assigned in this class; getViewClick stays null until a subclass's setViewClick stores a
   * listener.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  protected ActivityReleaseRequirementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRequirement, RecyclerView rvAddress, RecyclerView rvImg, RecyclerView rvVarieties,
      TitleBarView titleBar, TextView tvAddAddress, TextView tvAddVarieties) {
    // Java requires the superclass call first; the view fields are assigned afterwards and never
    // change.
    super(_bindingComponent, _root, _localFieldCount);
    this.etRequirement = etRequirement;
    this.rvAddress = rvAddress;
    this.rvImg = rvImg;
    this.rvVarieties = rvVarieties;
    this.titleBar = titleBar;
    this.tvAddAddress = tvAddAddress;
    this.tvAddVarieties = tvAddVarieties;
  }

  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivityReleaseRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReleaseRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in every factory, so renaming the layout file means changing each
    // of these calls.
    return (ActivityReleaseRequirementBinding)ViewDataBinding.<ActivityReleaseRequirementBinding>inflateInternal(inflater, R.layout.activity_release_requirement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReleaseRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReleaseRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the caller to place the root
    // view.
    return (ActivityReleaseRequirementBinding)ViewDataBinding.<ActivityReleaseRequirementBinding>inflateInternal(inflater, R.layout.activity_release_requirement, null, false, component);
  }

  public static ActivityReleaseRequirementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReleaseRequirementBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from activity_release_requirement instead of inflating a new
    // one.
    return (ActivityReleaseRequirementBinding)bind(component, view, R.layout.activity_release_requirement);
  }
}
