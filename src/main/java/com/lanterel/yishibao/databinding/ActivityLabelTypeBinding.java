/*
 * Binds the label-type layout, R.layout.activity_label_type, to typed references for a button, a
 * recycler view and a text view, plus a bindable click listener. Its shape matches the
 * label-product binding except for the layout id and the recycler view field. Static inflate
 * builds a new tree, bind wraps an existing one, and both reach ViewDataBinding with
 * R.layout.activity_label_type. The listener is set only through the abstract setViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;

public abstract class ActivityLabelTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rvLabelType;

  @NonNull
  public final TextView tvSkip;

  /**
   * Starts as null by field default; getViewClick returns whatever a subclass stored through
   * setViewClick.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * The base class receives _localFieldCount to size its observed-field tracking; the view
   * references are fixed after this point.
   */
  protected ActivityLabelTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, RecyclerView rvLabelType, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rvLabelType = rvLabelType;
    this.tvSkip = tvSkip;
  }

  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivityLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null, and forwards to the deprecated
    // four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_label_type and builds the binding for its root view.
    return (ActivityLabelTypeBinding)ViewDataBinding.<ActivityLabelTypeBinding>inflateInternal(inflater, R.layout.activity_label_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLabelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false for attaching leave the root detached, so the caller must add it to
    // a window or parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLabelTypeBinding)ViewDataBinding.<ActivityLabelTypeBinding>inflateInternal(inflater, R.layout.activity_label_type, null, false, component);
  }

  public static ActivityLabelTypeBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_label_type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLabelTypeBinding)bind(component, view, R.layout.activity_label_type);
  }
}
