/*
 * Typed handle for the activity_city_pick layout. It exposes nine views as final fields for code
 * to drive directly: three TextViews, two LinearLayouts, a plain View, a RecyclerView, a
 * MyListView and the title bar. It declares no bindable variables. The static inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or bind with the activity_city_pick layout
 * id, defaulting the component to DataBindingUtil.getDefaultComponent().
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.citypicker.style.cityjd.MyListView;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityCityPickBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaTv;

  @NonNull
  public final LinearLayout chooseTab;

  @NonNull
  public final MyListView cityListview;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final LinearLayout llCityHeader;

  @NonNull
  public final TextView provinceTv;

  @NonNull
  public final RecyclerView rvLabelCity;

  @NonNull
  public final View selectedLine;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Views arrive already located and cast by the subclass, so each field is fixed for the
   * binding's lifetime. _localFieldCount is passed straight on to ViewDataBinding.
   */
  protected ActivityCityPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaTv, LinearLayout chooseTab, MyListView cityListview, TextView cityTv,
      LinearLayout llCityHeader, TextView provinceTv, RecyclerView rvLabelCity, View selectedLine,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaTv = areaTv;
    this.chooseTab = chooseTab;
    this.cityListview = cityListview;
    this.cityTv = cityTv;
    this.llCityHeader = llCityHeader;
    this.provinceTv = provinceTv;
    this.rvLabelCity = rvLabelCity;
    this.selectedLine = selectedLine;
    this.titleBar = titleBar;
  }

  /**
   * With attachToRoot true, the inflated tree is added under root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityCityPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCityPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as an Object and is handed on unchecked to inflateInternal, together
    // with the fixed layout id.
    return ViewDataBinding.<ActivityCityPickBinding>inflateInternal(inflater, R.layout.activity_city_pick, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the result is detached and the caller must add getRoot() to a window or
   * container.
   */
  @NonNull
  public static ActivityCityPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCityPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCityPickBinding>inflateInternal(inflater, R.layout.activity_city_pick, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_city_pick instead of inflating a new one.
   */
  @NonNull
  public static ActivityCityPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCityPickBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this binding type for the caller.
    return (ActivityCityPickBinding)bind(component, view, R.layout.activity_city_pick);
  }
}
