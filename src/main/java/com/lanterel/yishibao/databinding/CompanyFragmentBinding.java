/*
 * Exposes the company fragment layout's single recycler view, plus factories that create or attach
 * the binding for R.layout.company_fragment. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal, and the bind overloads into ViewDataBinding.bind. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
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

import com.lanterel.yishibao.R;

public abstract class CompanyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCompany;

  /**
   * The recycler view arrives already resolved from the subclass's binding array; no bindable
   * variable is declared, so nothing else is stored.
   */
  protected CompanyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCompany = rvCompany;
  }

  @NonNull
  public static CompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the fragment container with false so the root takes its layout params without being
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CompanyFragmentBinding)ViewDataBinding.<CompanyFragmentBinding>inflateInternal(inflater, R.layout.company_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CompanyFragmentBinding)ViewDataBinding.<CompanyFragmentBinding>inflateInternal(inflater, R.layout.company_fragment, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere, such as a fragment's root; the layout id picks the
   * binding, so the view must come from company_fragment for the cast to hold.
   */
  public static CompanyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CompanyFragmentBinding)bind(component, view, R.layout.company_fragment);
  }
}
