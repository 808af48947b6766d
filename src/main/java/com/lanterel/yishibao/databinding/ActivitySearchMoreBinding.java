/*
 * Maps the activity_search_more layout to typed fields for a search EditText, an ImageView beside
 * it, one RecyclerView and the SwipeRefreshLayout. It also carries one View.OnClickListener
 * variable for the layout's expressions. Instances come only from the static inflate and bind
 * factories, which pass activity_search_more to ViewDataBinding and use the default component when
 * none is given. The listener is then supplied with setViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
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

public abstract class ActivitySearchMoreBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivDeleteSearchWord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Written only by a subclass; getViewClick returns null before that.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  protected ActivitySearchMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchWord, ImageView ivDeleteSearchWord, RecyclerView recyclerView,
      SwipeRefreshLayout swipeLayout) {
    // The count argument tells the superclass how many observable fields to track; the four views
    // are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchWord = etSearchWord;
    this.ivDeleteSearchWord = ivDeleteSearchWord;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates a fresh view tree from activity_search_more on each call, so each returned binding
    // owns its own views.
    return ViewDataBinding.<ActivitySearchMoreBinding>inflateInternal(inflater, R.layout.activity_search_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and has no parent layout params.
    return ViewDataBinding.<ActivitySearchMoreBinding>inflateInternal(inflater, R.layout.activity_search_more, null, false, component);
  }

  @NonNull
  public static ActivitySearchMoreBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from activity_search_more rather than inflating again.
    return (ActivitySearchMoreBinding)bind(component, view, R.layout.activity_search_more);
  }
}
