/*
 * Gives typed access to the EditText and TitleBarView of the activity_suggest layout and carries a
 * SuggestViewModel variable for its expressions. The static factories inflate that layout, or bind
 * a view already inflated from it, through ViewDataBinding. The model is then passed in with
 * setViewModel.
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

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.viewmodel.SuggestViewModel;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivitySuggestBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSuggest;

  @NonNull
  public final TitleBarView suggestTitleBar;

  /**
   * Assigned outside this class; getViewModel returns null until a model is stored.
   */
  @Bindable
  protected SuggestViewModel mViewModel;

  protected ActivitySuggestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSuggest, TitleBarView suggestTitleBar) {
    // Superclass setup comes first; the two view references are then kept for the binding's
    // lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSuggest = etSuggest;
    this.suggestTitleBar = suggestTitleBar;
  }

  /**
   * A concrete subclass implements this; null is allowed.
   */
  public abstract void setViewModel(@Nullable SuggestViewModel viewModel);

  @Nullable
  public SuggestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestBinding>inflateInternal(inflater, R.layout.activity_suggest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<ActivitySuggestBinding>inflateInternal(inflater, R.layout.activity_suggest, null, false, component);
  }

  public static ActivitySuggestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuggestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for view under activity_suggest.
    return (ActivitySuggestBinding)bind(component, view, R.layout.activity_suggest);
  }
}
