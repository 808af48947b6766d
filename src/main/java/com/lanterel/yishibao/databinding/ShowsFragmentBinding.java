/*
 * Holds typed references to the views of the shows_fragment layout, including a search field, a
 * swipe-to-refresh container and a list, together with one bindable click listener. Static
 * factories inflate or bind that layout through ViewDataBinding using R.layout.shows_fragment, and
 * the library then builds the concrete subclass. Clicks reach the app only after setViewClick,
 * implemented in the subclass, stores the listener and schedules the pass that attaches it.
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

public abstract class ShowsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivDeleteSearchWord;

  @NonNull
  public final TextView ivRelease;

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
   * Views arrive already resolved from the subclass. The fields are final, so references stay
   * fixed for the binding's lifetime.
   */
  protected ShowsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchWord, ImageView ivDeleteSearchWord, TextView ivRelease,
      RecyclerView recyclerView, SwipeRefreshLayout swipeLayout, TextView tvAddress,
      TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchWord = etSearchWord;
    this.ivDeleteSearchWord = ivDeleteSearchWord;
    this.ivRelease = ivRelease;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvAddress = tvAddress;
    this.tvDes = tvDes;
  }

  /**
   * The subclass implements this to store the listener, set the dirty bit and request a rebind.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ShowsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params for the inflated root view.
    return ViewDataBinding.<ShowsFragmentBinding>inflateInternal(inflater, R.layout.shows_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShowsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout params are not resolved against any container.
    return ViewDataBinding.<ShowsFragmentBinding>inflateInternal(inflater, R.layout.shows_fragment, null, false, component);
  }

  public static ShowsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class created for a view already inflated from
    // shows_fragment.
    return (ShowsFragmentBinding)bind(component, view, R.layout.shows_fragment);
  }
}
