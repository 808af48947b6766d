/*
 * Connects the company release form's views to ActivityCompanyReleaseBinding and applies one click
 * listener to three text views. mapBindings fills a 16-slot array: slot 0 is the root
 * LinearLayout, slots 1–3 are the listener targets, and slots 4–15 come from the id table. Bit 0
 * of mDirtyFlags marks a changed listener and bit 1 a full refresh. setViewClick and invalidateAll
 * set these bits and request a rebind, and executeBindings reads, clears and applies them under
 * the same lock.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class ActivityCompanyReleaseBindingImpl extends ActivityCompanyReleaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 4–15; the slot numbers must remain unique and below the 16 given to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.llCreateCompany, 5);
        sViewsWithIds.put(R.id.etRequirement, 6);
        sViewsWithIds.put(R.id.rvImg, 7);
        sViewsWithIds.put(R.id.inputCompanyArea, 8);
        sViewsWithIds.put(R.id.inputOfficeArea, 9);
        sViewsWithIds.put(R.id.inputEmployees, 10);
        sViewsWithIds.put(R.id.inputDevices, 11);
        sViewsWithIds.put(R.id.inputCapacity, 12);
        sViewsWithIds.put(R.id.tv_review, 13);
        sViewsWithIds.put(R.id.rlFail, 14);
        sViewsWithIds.put(R.id.tvReason, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCompanyReleaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the root at 0, the three listener targets at 1–3 and the twelve id views at
        // 4–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is tvBuyVip 1, tvVr 2, tvRecommit 3; the casts here are arranged to match the
        // superclass parameter order instead.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (com.lanterel.yishibao.widget.InputDeleteView) bindings[12]
            , (com.lanterel.yishibao.widget.InputDeleteView) bindings[8]
            , (com.lanterel.yishibao.widget.InputDeleteView) bindings[11]
            , (com.lanterel.yishibao.widget.InputDeleteView) bindings[10]
            , (com.lanterel.yishibao.widget.InputDeleteView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.lanterel.yishibao.widget.TitleBarView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags on the three views that later receive the listener.
        this.tvBuyVip.setTag(null);
        this.tvRecommit.setTag(null);
        this.tvVr.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first binding pass runs even before any listener is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment suffices because bit 1 alone triggers the whole listener
                // pass.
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
        // Any id other than viewClick returns false and changes nothing; a non-listener value for
        // viewClick fails the cast.
        if (BR.viewClick == variableId) {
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
            // OR preserves any pending bit; flags 0x2 become 0x3, still one rebind.
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified before the rebind is scheduled; the listener field is
        // already updated by then.
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock ensures a change made during this pass
            // sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewClick = mViewClick;

        // With flags 0x1 or 0x2 the mask 0x3 is nonzero, so the current listener, even null, goes
        // to all three views at once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvBuyVip.setOnClickListener(viewClick);
            this.tvRecommit.setOnClickListener(viewClick);
            this.tvVr.setOnClickListener(viewClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
