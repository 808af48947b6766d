/*
 * Binds the goods-release layout, R.layout.activity_goods_release, to typed references for a text
 * input, two recycler views and a title bar, plus a bindable click listener. Static inflate
 * creates the view tree and bind wraps one already inflated from the same layout. Each overload
 * that has no component argument fetches the default component and forwards to its deprecated
 * counterpart. The listener is read through getViewClick and written only through the abstract
 * setViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityGoodsReleaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRequirement;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Starts as null by field default until setViewClick in a subclass stores a listener.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * recyclerView and rvImg share a type, so swapping those two arguments would swap the fields
   * without any compile error.
   */
  protected ActivityGoodsReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRequirement, RecyclerView recyclerView, RecyclerView rvImg,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRequirement = etRequirement;
    this.recyclerView = recyclerView;
    this.rvImg = rvImg;
    this.titleBar = titleBar;
  }

  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivityGoodsReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params and the caller must add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal performs the inflation and creates the binding for the layout id; a null
    // component means no custom binding adapters are supplied.
    return (ActivityGoodsReleaseBinding)ViewDataBinding.<ActivityGoodsReleaseBinding>inflateInternal(inflater, R.layout.activity_goods_release, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoodsReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attaching, so the root starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGoodsReleaseBinding)ViewDataBinding.<ActivityGoodsReleaseBinding>inflateInternal(inflater, R.layout.activity_goods_release, null, false, component);
  }

  public static ActivityGoodsReleaseBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_goods_release.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsReleaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsReleaseBinding)bind(component, view, R.layout.activity_goods_release);
  }
}
