/*
 * Maps the activity_search layout to typed fields. These are a search EditText with its ImageView,
 * a SwipeRefreshLayout, a root LinearLayout, and three groups named Order, Stone and Store, each
 * made of a LinearLayout, a RecyclerView and a TextView. One View.OnClickListener variable is
 * exposed to the layout's expressions through setViewClick and getViewClick. The static factories
 * either inflate activity_search or bind an already inflated view of it, all through
 * ViewDataBinding, using the default component unless another is passed.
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

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivDeleteSearchWord;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llStone;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final RecyclerView rvStone;

  @NonNull
  public final RecyclerView rvStore;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvOrderMore;

  @NonNull
  public final TextView tvStoneMore;

  @NonNull
  public final TextView tvStoreMore;

  /**
   * Left for a subclass to assign; the getter returns null before setViewClick has run.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchWord, ImageView ivDeleteSearchWord, LinearLayout llOrder,
      LinearLayout llRoot, LinearLayout llStone, LinearLayout llStore, RecyclerView rvOrder,
      RecyclerView rvStone, RecyclerView rvStore, SwipeRefreshLayout swipeLayout,
      TextView tvOrderMore, TextView tvStoneMore, TextView tvStoreMore) {
    // Stores the component, root and observable field count in the superclass before the thirteen
    // view references are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchWord = etSearchWord;
    this.ivDeleteSearchWord = ivDeleteSearchWord;
    this.llOrder = llOrder;
    this.llRoot = llRoot;
    this.llStone = llStone;
    this.llStore = llStore;
    this.rvOrder = rvOrder;
    this.rvStone = rvStone;
    this.rvStore = rvStore;
    this.swipeLayout = swipeLayout;
    this.tvOrderMore = tvOrderMore;
    this.tvStoneMore = tvStoneMore;
    this.tvStoreMore = tvStoreMore;
  }

  /**
   * A concrete subclass supplies the body; the argument may be null.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false gives a root view that the caller must add to a
    // window or container.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up for view under activity_search and then cast, so view must come
    // from that layout.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
