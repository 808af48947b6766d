/*
 * Holds typed references to the views of the store_fragment layout, including a search field, add,
 * edit and refresh icons, a swipe container and a list, together with one bindable click listener.
 * Static factories inflate or bind R.layout.store_fragment through ViewDataBinding, which
 * constructs the concrete subclass with the views it found. A listener given to setViewClick,
 * implemented in the subclass, is attached to the clickable views on the next binding pass.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanterel.yishibao.R;

public abstract class StoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDeleteSearchWord;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDes;

  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * The subclass resolves every view and passes it in. The final fields keep each reference fixed
   * afterwards, and _localFieldCount is 0 from the subclass.
   */
  protected StoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchWord, ImageView ivAdd, ImageView ivDeleteSearchWord, ImageView ivEdit,
      ImageView ivRefresh, RecyclerView recyclerView, SwipeRefreshLayout swipeLayout,
      TextView tvAddress, TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchWord = etSearchWord;
    this.ivAdd = ivAdd;
    this.ivDeleteSearchWord = ivDeleteSearchWord;
    this.ivEdit = ivEdit;
    this.ivRefresh = ivRefresh;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvAddress = tvAddress;
    this.tvDes = tvDes;
  }

  /**
   * This is left to the subclass so that storing the listener always comes with a dirty bit and a
   * rebind request.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root serves only for layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<StoreFragmentBinding>inflateInternal(inflater, R.layout.store_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params are not resolved against a container.
    return ViewDataBinding.<StoreFragmentBinding>inflateInternal(inflater, R.layout.store_fragment, null, false, component);
  }

  public static StoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from store_fragment; the layout id chooses which binding class
    // to create.
    return (StoreFragmentBinding)bind(component, view, R.layout.store_fragment);
  }
}
