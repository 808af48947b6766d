/*
 * Declares the binding type for the activity_company_release form layout. It holds final
 * references to its views: a requirement EditText, five InputDeleteView inputs, an image
 * RecyclerView, a failure panel with a reason text and several clickable TextViews. It also holds
 * one bindable click listener that a subclass stores through setViewClick and getViewClick
 * returns. The static inflate and bind overloads route to ViewDataBinding with the
 * activity_company_release layout id, using DataBindingUtil's default component when none is
 * given.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.InputDeleteView;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityCompanyReleaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRequirement;

  @NonNull
  public final InputDeleteView inputCapacity;

  @NonNull
  public final InputDeleteView inputCompanyArea;

  @NonNull
  public final InputDeleteView inputDevices;

  @NonNull
  public final InputDeleteView inputEmployees;

  @NonNull
  public final InputDeleteView inputOfficeArea;

  @NonNull
  public final LinearLayout llCreateCompany;

  @NonNull
  public final RelativeLayout rlFail;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRecommit;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvVr;

  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * The subclass must pass the views in exactly this parameter order, which differs from their
   * slot order in the bindings array.
   */
  protected ActivityCompanyReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRequirement, InputDeleteView inputCapacity, InputDeleteView inputCompanyArea,
      InputDeleteView inputDevices, InputDeleteView inputEmployees,
      InputDeleteView inputOfficeArea, LinearLayout llCreateCompany, RelativeLayout rlFail,
      RecyclerView rvImg, TitleBarView titleBar, TextView tvBuyVip, TextView tvReason,
      TextView tvRecommit, TextView tvReview, TextView tvVr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRequirement = etRequirement;
    this.inputCapacity = inputCapacity;
    this.inputCompanyArea = inputCompanyArea;
    this.inputDevices = inputDevices;
    this.inputEmployees = inputEmployees;
    this.inputOfficeArea = inputOfficeArea;
    this.llCreateCompany = llCreateCompany;
    this.rlFail = rlFail;
    this.rvImg = rvImg;
    this.titleBar = titleBar;
    this.tvBuyVip = tvBuyVip;
    this.tvReason = tvReason;
    this.tvRecommit = tvRecommit;
    this.tvReview = tvReview;
    this.tvVr = tvVr;
  }

  /**
   * The implementation is expected to store the listener, mark it dirty and schedule a rebind so
   * it reaches the clickable views.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivityCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; otherwise identical to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_company_release into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityCompanyReleaseBinding>inflateInternal(inflater, R.layout.activity_company_release, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent via the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityCompanyReleaseBinding>inflateInternal(inflater, R.layout.activity_company_release, null, false, component);
  }

  public static ActivityCompanyReleaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyReleaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of an activity_company_release inflation.
    return (ActivityCompanyReleaseBinding)bind(component, view, R.layout.activity_company_release);
  }
}
