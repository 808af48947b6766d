/*
 * Declares the typed view handles and the two bindable variables for the product selection layout,
 * plus the static methods that create a binding for it. Each inflate or bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_select_product, and the concrete
 * subclass then assigns the views and pushes variable values into them. The view model and click
 * listener are kept in protected fields that the abstract setters fill and the getters read back.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.viewmodel.SelectProductViewModel;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivitySelectProductBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDeleteInput;

  @NonNull
  public final TitleBarView myRequireTitleBar;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Holds the view model last passed to setViewModel; the subclass reads it on each rebind, and
   * getViewModel returns it unchanged, so it stays null until set.
   */
  @Bindable
  protected SelectProductViewModel mViewModel;

  /**
   * Listener last passed to setViewClick; the subclass applies it to ivDeleteInput.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * Receives the views already located by the subclass; the local field count tells the base class
   * how many observer slots to keep.
   */
  protected ActivitySelectProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView ivDeleteInput, TitleBarView myRequireTitleBar,
      RecyclerView rvProduct, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivDeleteInput = ivDeleteInput;
    this.myRequireTitleBar = myRequireTitleBar;
    this.rvProduct = rvProduct;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewModel(@Nullable SelectProductViewModel viewModel);

  @Nullable
  public SelectProductViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewClick(@Nullable OnClickListener viewClick);

  @Nullable
  public OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent(), so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_product, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding typed as this class; with
    // attachToRoot true the root view is also added to the parent.
    return ViewDataBinding.<ActivitySelectProductBinding>inflateInternal(inflater, R.layout.activity_select_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_product, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back detached and without parent layout
    // params, and the caller must add it.
    return ViewDataBinding.<ActivitySelectProductBinding>inflateInternal(inflater, R.layout.activity_select_product, null, false, component);
  }

  public static ActivitySelectProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySelectProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_select_product.
    return (ActivitySelectProductBinding)bind(component, view, R.layout.activity_select_product);
  }
}
