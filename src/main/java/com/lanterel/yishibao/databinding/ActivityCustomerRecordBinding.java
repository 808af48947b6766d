/*
 * Declares the binding type for the activity_customer_record layout, holding final references to
 * its RecyclerView and TitleBarView. The static inflate and bind helpers pass the
 * activity_customer_record layout id to ViewDataBinding and cast the result. Overloads without a
 * component argument use DataBindingUtil's default component.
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

public abstract class ActivityCustomerRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCustomerRecord;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * The concrete subclass supplies both views after locating them by id; each field is set once
   * here.
   */
  protected ActivityCustomerRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCustomerRecord, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCustomerRecord = rvCustomerRecord;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCustomerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_customer_record into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityCustomerRecordBinding>inflateInternal(inflater, R.layout.activity_customer_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached, without layout params from a
    // parent.
    return ViewDataBinding.<ActivityCustomerRecordBinding>inflateInternal(inflater, R.layout.activity_customer_record, null, false, component);
  }

  public static ActivityCustomerRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_customer_record inflation.
    return (ActivityCustomerRecordBinding)bind(component, view, R.layout.activity_customer_record);
  }
}
