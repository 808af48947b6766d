/*
 * Gives typed access to the activity_other_requirement layout: two linear layouts, two text views,
 * a title bar and a recycler view as final fields, plus one bindable click listener. The static
 * inflate and bind overloads delegate to ViewDataBinding with R.layout.activity_other_requirement.
 * ActivityOtherRequirementBindingImpl supplies setViewClick and installs the listener on
 * llOtherRequireCall and llOtherRequireInput.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public abstract class ActivityOtherRequirementBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llOtherRequireBottom;
    @NonNull
    public final LinearLayout llOtherRequireCall;
    /**
     * Typed as a TextView. It is one of the two views that receive the click listener.
     */
    @NonNull
    public final TextView llOtherRequireInput;
    @NonNull
    public final TitleBarView otherRequireTitleBar;
    @NonNull
    public final RecyclerView rvRequireMine;
    @NonNull
    public final TextView tvOtherRequireCall;

    /**
     * Written by the subclass's setViewClick and read by its executeBindings. It stays null until
     * a listener is set.
     */
    @Bindable
    protected View.OnClickListener mViewClick;

    /**
     * The title bar arrives as myRequireTitleBar and is stored in otherRequireTitleBar. Callers
     * must pass the views in exactly this order, matching the subclass's slot casts.
     */
    protected ActivityOtherRequirementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              LinearLayout llOtherRequireBottom, LinearLayout llOtherRequireCall,
                                              TextView llOtherRequireInput, TitleBarView myRequireTitleBar,
                                              RecyclerView rvRequireMine, TextView tvOtherRequireCall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llOtherRequireBottom = llOtherRequireBottom;
        this.llOtherRequireCall = llOtherRequireCall;
        this.llOtherRequireInput = llOtherRequireInput;
        this.otherRequireTitleBar = myRequireTitleBar;
        this.rvRequireMine = rvRequireMine;
        this.tvOtherRequireCall = tvOtherRequireCall;
    }

    public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

    @Nullable
    public View.OnClickListener getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static ActivityOtherRequirementBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOtherRequirementBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated tree is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_other_requirement, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOtherRequirementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOtherRequirementBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Inflates with no parent, so the root view is detached.
        return ViewDataBinding.<ActivityOtherRequirementBinding>inflateInternal(inflater, R.layout.activity_other_requirement, null, false, component);
    }

    public static ActivityOtherRequirementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtherRequirementBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The cast depends on the layout id
        // resolving to this binding type.
        return (ActivityOtherRequirementBinding) bind(component, view, R.layout.activity_other_requirement);
    }
}
