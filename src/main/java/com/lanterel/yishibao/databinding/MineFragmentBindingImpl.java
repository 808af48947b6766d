/*
 * Wires the mine fragment layout: fourteen view slots are collected from the inflated tree, and
 * ten text views among them share one click listener, viewClick. Slots 8 to 10 are found by id and
 * the root is slot 0. The listener targets sit in slots 1 to 7 and 11 to 13, found through binding
 * tags. setViewClick and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings clears the mask under the lock first, then applies the listener to all ten
 * targets once either bit is set.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only three views are id-mapped and they sit in the middle of the slot range, so the
        // tag-found targets are split around them.
        sViewsWithIds.put(R.id.iv_portrait, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_vip, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, indices 0 to 13; 13 is the highest tag-found target.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // The root is taken from slot 0, which the base constructor call above does not receive.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ten tag resets, matching the ten setOnClickListener calls in executeBindings.
        this.tvAbout.setTag(null);
        this.tvCustomer.setTag(null);
        this.tvGoods.setTag(null);
        this.tvPay.setTag(null);
        this.tvPersonalInfo.setTag(null);
        this.tvSettings.setTag(null);
        this.tvSharedIntroduce.setTag(null);
        this.tvShows.setTag(null);
        this.tvStore.setTag(null);
        this.tvSuggest.setTag(null);
        setRootTag(root);
        // Overwrites the -1 initial mask with 0x2, so the first pass runs even without
        // setViewClick. That pass leaves the ten views with a null listener until one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewClick == variableId) {
            // A value of another type throws ClassCastException in the cast; unknown ids return
            // false without side effects.
            setViewClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(@Nullable android.view.View.OnClickListener ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Example: after a pass the mask is 0; this makes it 0x1, so hasPendingBindings
            // returns true and the next pass reattaches all ten listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields the switch has no cases, and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock before applying means a setViewClick during this pass marks
            // a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewClick
        android.view.View.OnClickListener viewClick = mViewClick;

        if ((dirtyFlags & 0x3L) != 0) {

            this.tvAbout.setOnClickListener(viewClick);
            this.tvCustomer.setOnClickListener(viewClick);
            this.tvGoods.setOnClickListener(viewClick);
            this.tvPay.setOnClickListener(viewClick);
            this.tvPersonalInfo.setOnClickListener(viewClick);
            this.tvSettings.setOnClickListener(viewClick);
            this.tvSharedIntroduce.setOnClickListener(viewClick);
            this.tvShows.setOnClickListener(viewClick);
            this.tvStore.setOnClickListener(viewClick);
            this.tvSuggest.setOnClickListener(viewClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
