/*
 * Gives typed access to the activity_new_customer layout, exposing its title bar and recycler view
 * as final fields; this binding has no bindable variables. The static inflate and bind overloads
 * delegate to ViewDataBinding with R.layout.activity_new_customer. ActivityNewCustomerBindingImpl
 * fills the two fields from its mapped view array.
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
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityNewCustomerBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView companyTitleBar;
    @NonNull
    public final RecyclerView rvCompany;

    /**
     * Stores the views handed in by the subclass in parameter order. The local field count is
     * passed to ViewDataBinding as is.
     */
    protected ActivityNewCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TitleBarView companyTitleBar, RecyclerView rvCompany) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyTitleBar = companyTitleBar;
        this.rvCompany = rvCompany;
    }

    @NonNull
    public static ActivityNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which stays null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree joins root. With false, root only lends layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_customer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // No parent is given, so the returned binding's root view is detached.
        return ViewDataBinding.<ActivityNewCustomerBinding>inflateInternal(inflater, R.layout.activity_new_customer, null, false, component);
    }

    public static ActivityNewCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The cast depends on the layout id
        // resolving to this binding type.
        return (ActivityNewCustomerBinding) bind(component, view, R.layout.activity_new_customer);
    }
}
