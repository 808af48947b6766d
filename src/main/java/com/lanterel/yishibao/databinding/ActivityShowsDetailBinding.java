/*
 * Declares typed handles for the detail screen's views: five images, two linear layouts, two
 * recycler views, the title bar and five text fields. It also declares one bindable click
 * listener. The static inflate and bind methods all resolve to R.layout.activity_shows_detail
 * through ViewDataBinding.inflateInternal or bind, so a caller receives the concrete binding typed
 * as this class. The views are assigned once in the constructor and are final afterwards. The
 * listener is stored by the subclass's setViewClick and read back through getViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityShowsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompanyImg;

  @NonNull
  public final ImageView ivCompanyVr;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llVerity;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  /**
   * Stays null until setViewClick is called, and only the subclass writes it.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * Argument order must match the assignments below. A subclass that passes two views of the same
   * type in swapped positions, such as tvName and tvPosition, still compiles but binds each handle
   * to the wrong view.
   */
  protected ActivityShowsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompanyImg, ImageView ivCompanyVr, ImageView ivPhone, ImageView ivPortrait,
      ImageView ivVip, LinearLayout llCompany, LinearLayout llVerity, RecyclerView recyclerView,
      RecyclerView rvImg, TitleBarView titleBar, TextView tvCompanyAddress, TextView tvCompanyName,
      TextView tvContent, TextView tvName, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompanyImg = ivCompanyImg;
    this.ivCompanyVr = ivCompanyVr;
    this.ivPhone = ivPhone;
    this.ivPortrait = ivPortrait;
    this.ivVip = ivVip;
    this.llCompany = llCompany;
    this.llVerity = llVerity;
    this.recyclerView = recyclerView;
    this.rvImg = rvImg;
    this.titleBar = titleBar;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
  }

  public abstract void setViewClick(@Nullable OnClickListener viewClick);

  @Nullable
  public OnClickListener getViewClick() {
    // Returns the stored listener as is, or null when none has been set.
    return mViewClick;
  }

  @NonNull
  public static ActivityShowsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shows_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root; with attachToRoot true the root view is also added to that
    // parent.
    return ViewDataBinding.<ActivityShowsDetailBinding>inflateInternal(inflater, R.layout.activity_shows_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shows_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and not attached: the root has no parent layout params, and the caller adds it
    // itself.
    return ViewDataBinding.<ActivityShowsDetailBinding>inflateInternal(inflater, R.layout.activity_shows_detail, null, false, component);
  }

  public static ActivityShowsDetailBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShowsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_shows_detail.
    return (ActivityShowsDetailBinding)bind(component, view, R.layout.activity_shows_detail);
  }
}
