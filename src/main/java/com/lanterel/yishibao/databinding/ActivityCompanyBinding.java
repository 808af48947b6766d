/*
 * Typed handle for the activity_company layout. It exposes thirteen views as final fields: an
 * EditText, an ImageView, three LinearLayouts, two RecyclerViews, a SwipeRefreshLayout, four
 * TextViews and the title bar. Its one bindable variable is a click listener whose setter is
 * abstract, so a concrete subclass decides how the listener reaches the views. The static inflate
 * and bind overloads all reach ViewDataBinding.inflateInternal or bind with the activity_company
 * layout id, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityCompanyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivDeleteSearchWord;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llMyCompany;

  @NonNull
  public final LinearLayout llSearchCompany;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCompanyMember;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyStatus;

  @NonNull
  public final TextView tvVr;

  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * All thirteen views arrive already found and cast, so the fields never change after
   * construction. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchWord, ImageView ivDeleteSearchWord, LinearLayout llCompany,
      LinearLayout llMyCompany, LinearLayout llSearchCompany, RecyclerView recyclerView,
      RecyclerView rvCompanyMember, SwipeRefreshLayout swipeLayout, TitleBarView titleBar,
      TextView tvAddress, TextView tvCompany, TextView tvCompanyStatus, TextView tvVr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchWord = etSearchWord;
    this.ivDeleteSearchWord = ivDeleteSearchWord;
    this.llCompany = llCompany;
    this.llMyCompany = llMyCompany;
    this.llSearchCompany = llSearchCompany;
    this.recyclerView = recyclerView;
    this.rvCompanyMember = rvCompanyMember;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvCompany = tvCompany;
    this.tvCompanyStatus = tvCompanyStatus;
    this.tvVr = tvVr;
  }

  /**
   * Abstract, so which views receive the listener, and when, is decided by the concrete subclass.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  /**
   * Returns whatever was last stored, or null before any setter call.
   */
  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  /**
   * attachToRoot true adds the inflated tree under root; false uses root only for layout
   * parameters, and root may be null.
   */
  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded as an Object without a type check, together with the fixed layout
    // id.
    return ViewDataBinding.<ActivityCompanyBinding>inflateInternal(inflater, R.layout.activity_company, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller attaches getRoot() itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyBinding>inflateInternal(inflater, R.layout.activity_company, null, false, component);
  }

  /**
   * Binds an already inflated activity_company view tree rather than inflating a new one.
   */
  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this binding type for the caller.
    return (ActivityCompanyBinding)bind(component, view, R.layout.activity_company);
  }
}
