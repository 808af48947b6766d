/*
 * Gives typed access to the mine_fragment layout: one ImageView and twelve TextViews, plus a
 * single View.OnClickListener variable that the layout's expressions can read. The static
 * factories inflate mine_fragment, or bind a view already inflated from it, through
 * ViewDataBinding, using the default component unless another is passed. Only one listener
 * variable exists, so any views the layout wires to it report to the same handler. That handler
 * must tell them apart by the View it receives.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSharedIntroduce;

  @NonNull
  public final TextView tvShows;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvVip;

  /**
   * Not set in this class; getViewClick returns null until a subclass's setViewClick has run.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPortrait, TextView tvAbout, TextView tvCustomer, TextView tvGoods,
      TextView tvName, TextView tvPay, TextView tvPersonalInfo, TextView tvSettings,
      TextView tvSharedIntroduce, TextView tvShows, TextView tvStore, TextView tvSuggest,
      TextView tvVip) {
    // Superclass setup runs first; the thirteen views are then stored in the order of the
    // parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPortrait = ivPortrait;
    this.tvAbout = tvAbout;
    this.tvCustomer = tvCustomer;
    this.tvGoods = tvGoods;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvSettings = tvSettings;
    this.tvSharedIntroduce = tvSharedIntroduce;
    this.tvShows = tvShows;
    this.tvStore = tvStore;
    this.tvSuggest = tvSuggest;
    this.tvVip = tvVip;
  }

  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given and attachToRoot is false, root still supplies layout params for the
    // inflated view.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up and casts the binding for a view inflated from mine_fragment.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
