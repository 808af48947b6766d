/*
 * Binds the message-list layout, R.layout.activity_msg, to typed references for a recycler view, a
 * swipe-to-refresh container and a title bar. It declares no bindable variables, so it has no
 * listener getter or setter. The static inflate methods create a new tree, and bind wraps one
 * inflated earlier from the same layout. Each convenience overload adds the default component and
 * forwards to a deprecated overload, which passes R.layout.activity_msg to ViewDataBinding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityMsgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * The three views are stored once and never reassigned; _localFieldCount is handed to the base
   * class for its observed-field tracking.
   */
  protected ActivityMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMain, SwipeRefreshLayout swipeLayout, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMain = rvMain;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null when no app-wide component is set, and
    // that null is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_msg and returns the binding; with attachToRoot true, the
    // root becomes a child of root.
    return ViewDataBinding.<ActivityMsgBinding>inflateInternal(inflater, R.layout.activity_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent layout params until the
    // caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMsgBinding>inflateInternal(inflater, R.layout.activity_msg, null, false, component);
  }

  @NonNull
  public static ActivityMsgBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_msg, because the base bind
    // resolves the binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMsgBinding)bind(component, view, R.layout.activity_msg);
  }
}
