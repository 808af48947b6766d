/*
 * Concrete binding for store_fragment. It maps the layout's views into a ten-slot array, passes
 * them to the base constructor, and records pending work in a dirty-flag word. setViewClick ORs in
 * bit 0x1 and invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and
 * clears the flags under the lock and, if either bit is set, assigns the current listener to
 * ivAdd, ivDeleteSearchWord, ivEdit, ivRefresh and tvAddress. No observable objects are watched,
 * so onFieldChange never triggers work.
 */
package com.lanterel.yishibao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class StoreFragmentBindingImpl extends StoreFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This is null because store_fragment includes no other layouts.
        sIncludes = null;
        // Slots 6 to 9 hold views that only have ids. Slots 1 to 5 hold the tagged clickable
        // views, and slot 0 is the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etSearchWord, 6);
        sViewsWithIds.put(R.id.swipeLayout, 7);
        sViewsWithIds.put(R.id.tv_des, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // bit 0 (0x1L): viewClick changed, bit 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    public StoreFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StoreFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[3] becomes ivAdd, bindings[5] becomes ivEdit and bindings[4]
        // becomes ivRefresh. The order must match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The binding tags were used only to locate these views, so they are cleared here.
        this.ivAdd.setTag(null);
        this.ivDeleteSearchWord.setTag(null);
        this.ivEdit.setTag(null);
        this.ivRefresh.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it again from that view.
        setRootTag(root);
        // Sets the word to 0x2 so the first pass attaches the listener, possibly null, to all five
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the word instead of ORing it, which is enough because 0x2 alone
                // passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false. A non-null value that is not an OnClickListener
        // throws ClassCastException at the cast.
        if (BR.viewClick == variableId) {
            setViewClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable android.view.View.OnClickListener ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // ORing keeps a pending full-rebind bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewClick);
        // Schedules the pass rather than setting listeners on the views directly.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset are done together under the lock, so bits set by a concurrent
            // setViewClick go to the next pass.
            mDirtyFlags = 0;
        }
        // Reads the listener after clearing the flags, so the newest value is applied.
        android.view.View.OnClickListener viewClickJavaLangObjectNull = mViewClick;
        // For example, after setViewClick the flags are 0x1, and 0x1 & 0x3 is 1, so all five views
        // receive the listener. With flags at 0, nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAdd.setOnClickListener(viewClickJavaLangObjectNull);
            this.ivDeleteSearchWord.setOnClickListener(viewClickJavaLangObjectNull);
            this.ivEdit.setOnClickListener(viewClickJavaLangObjectNull);
            this.ivRefresh.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvAddress.setOnClickListener(viewClickJavaLangObjectNull);
        }
    }
}
