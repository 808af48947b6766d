/*
 * Binds the shows-detail screen and routes one click listener to the company image, the phone icon
 * and the company row. mapBindings gathers sixteen views: twelve come from the id table in slots 4
 * to 15, the root from slot 0, and the three clickable views from slots 1 to 3. The parent class
 * receives fifteen of them as typed fields, while this class keeps the root LinearLayout. Listener
 * changes and invalidation set dirty bits under the object lock, and executeBindings consumes
 * those bits to reassign the listener to all three views at once.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class ActivityShowsDetailBindingImpl extends ActivityShowsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views reachable by id are listed; slot numbers must stay below 16, the size given
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.ivPortrait, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.ivVip, 7);
        sViewsWithIds.put(R.id.tvContent, 8);
        sViewsWithIds.put(R.id.rv_img, 9);
        sViewsWithIds.put(R.id.tvPosition, 10);
        sViewsWithIds.put(R.id.ivCompanyImg, 11);
        sViewsWithIds.put(R.id.tvCompanyName, 12);
        sViewsWithIds.put(R.id.llVerity, 13);
        sViewsWithIds.put(R.id.tvCompanyAddress, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShowsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityShowsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent constructor's parameter order; each cast trusts
        // the widget type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.lanterel.yishibao.widget.TitleBarView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.ivCompanyVr.setTag(null);
        this.ivPhone.setTag(null);
        // Clears the lookup tags of the three views that will take the listener.
        this.llCompany.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the starting flags to 0x2, replacing the all-ones field value, and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it is safe because both flag bits lead to the
                // same assignments.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever a bit is still set, for example 0x1 after setViewClick
            // and before the pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id other than BR.viewClick; a wrong value type throws
        // ClassCastException at the cast.
        if (BR.viewClick == variableId) {
            setViewClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClick(@Nullable android.view.View.OnClickListener ViewClick) {
        // The field is written before the lock is taken; executeBindings reads it after taking its
        // own snapshot of the flags.
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Sets bit 0 under the lock so it merges with any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the viewClick property hear of the change before the rebind request.
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one block ensures a change made during the pass sets
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewClick = mViewClick;
        // Example: flags 0x1 give 0x1 & 0x3 = 1, so the block runs; flags 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivCompanyVr.setOnClickListener(viewClick);
            this.ivPhone.setOnClickListener(viewClick);
            // A null listener is assigned too and clears the earlier one from each view.
            this.llCompany.setOnClickListener(viewClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
