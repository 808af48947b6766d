/*
 * Declares handles for the introduction screen's image list, title bar and login text, with one
 * bindable click listener and the static inflate and bind methods. Each of these methods resolves
 * to R.layout.activity_shared_introduce, so callers get a binding typed as this class. The
 * concrete subclass assigns the views and applies the listener to the login text.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivitySharedIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvLogin;

  /**
   * Last listener passed to setViewClick; getViewClick returns it, and it stays null until then.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * The subclass supplies the views it located; the local field count is the number of observed
   * fields.
   */
  protected ActivitySharedIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvImg, TitleBarView titleBar, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImg = rvImg;
    this.titleBar = titleBar;
    this.tvLogin = tvLogin;
  }

  public abstract void setViewClick(@Nullable OnClickListener viewClick);

  @Nullable
  public OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivitySharedIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shared_introduce, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySharedIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding typed as this class;
    // attachToRoot decides whether the root is added to the parent.
    return ViewDataBinding.<ActivitySharedIntroduceBinding>inflateInternal(inflater, R.layout.activity_shared_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySharedIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shared_introduce, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySharedIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without parent layout params, leaving attachment to the caller.
    return ViewDataBinding.<ActivitySharedIntroduceBinding>inflateInternal(inflater, R.layout.activity_shared_introduce, null, false, component);
  }

  public static ActivitySharedIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySharedIntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_shared_introduce.
    return (ActivitySharedIntroduceBinding)bind(component, view, R.layout.activity_shared_introduce);
  }
}
