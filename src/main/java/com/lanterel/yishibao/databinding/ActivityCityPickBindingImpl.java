/*
 * Concrete binding for activity_city_pick that only locates views. All nine named views come from
 * sViewsWithIds and mapBindings. With no variables or observables, setVariable changes nothing,
 * onFieldChange reports no change and executeBindings only clears the flags.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.R;

public class ActivityCityPickBindingImpl extends ActivityCityPickBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the ten-element array from mapBindings; slot 0 is the
        // root LinearLayout. The private constructor reads slots 1 to 9 by these same numbers, so
        // the two must stay in step.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_city_header, 2);
        sViewsWithIds.put(R.id.rv_label_city, 3);
        sViewsWithIds.put(R.id.choose_tab, 4);
        sViewsWithIds.put(R.id.province_tv, 5);
        sViewsWithIds.put(R.id.city_tv, 6);
        sViewsWithIds.put(R.id.area_tv, 7);
        sViewsWithIds.put(R.id.selected_line, 8);
        sViewsWithIds.put(R.id.city_listview, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityCityPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCityPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lanterel.citypicker.style.cityjd.MyListView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[8]
            , (com.lanterel.yishibao.widget.TitleBarView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on it can return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag stands for a full pass, though the pass has nothing to refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
