/*
 * Gives typed access to the views of the activity_my_reqirement layout: a title bar, a list and
 * three text views, each held in a final field, plus one bindable click listener. The static
 * inflate and bind methods all reach ViewDataBinding with R.layout.activity_my_reqirement.
 * ActivityMyReqirementBindingImpl supplies setViewClick, which stores the listener and schedules
 * it onto the close and refresh text views.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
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

public abstract class ActivityMyReqirementBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView myRequireTitleBar;
    @NonNull
    public final RecyclerView rvRequireMine;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvRefresh;

    /**
     * Shared with the subclass: its setViewClick writes this field and its executeBindings reads
     * it. It stays null until a listener is set, and getViewClick returns it unchanged.
     */
    @Bindable
    protected View.OnClickListener mViewClick;

    /**
     * Receives the views the subclass already found through mapBindings, in this exact parameter
     * order. The local field count goes to ViewDataBinding unchanged.
     */
    protected ActivityMyReqirementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TitleBarView myRequireTitleBar, RecyclerView rvRequireMine,
                                          TextView tvClose, TextView tvEndTime, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRequireTitleBar = myRequireTitleBar;
        this.rvRequireMine = rvRequireMine;
        this.tvClose = tvClose;
        this.tvEndTime = tvEndTime;
        this.tvRefresh = tvRefresh;
    }

    public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

    @Nullable
    public View.OnClickListener getViewClick() {
        return mViewClick;
    }

    @NonNull
    public static ActivityMyReqirementBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is null unless one was registered
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyReqirementBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters and the returned root view stays detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_reqirement, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyReqirementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent at all, so the root view is detached and gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyReqirementBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ViewDataBinding.<ActivityMyReqirementBinding>inflateInternal(inflater, R.layout.activity_my_reqirement, null, false, component);
    }

    public static ActivityMyReqirementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyReqirementBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The cast relies on that layout id
        // resolving to this binding type.
        return (ActivityMyReqirementBinding) bind(component, view, R.layout.activity_my_reqirement);
    }
}
