/*
 * Maps the seven views of activity_other_requirement once, then keeps pending changes as bits and
 * applies them in executeBindings. The constructor clears the tags on the two clickable views and
 * the root, then calls invalidateAll so the first pass sets the listener. setViewClick marks bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears the bits under the lock and
 * gives llOtherRequireCall and llOtherRequireInput the same listener.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public class ActivityOtherRequirementBindingImpl extends ActivityOtherRequirementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids cover slots 3 to 6. Slots 1 and 2, the input text view and the call layout, have no id
     * entry and are located by binding tag, while slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.other_require_title_bar, 3);
        sViewsWithIds.put(R.id.rv_require_mine, 4);
        sViewsWithIds.put(R.id.ll_other_require_bottom, 5);
        sViewsWithIds.put(R.id.tv_other_require_call, 6);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * 0x1 marks a changed listener and 0x2 a full rebind. The starting value -1 has all bits set,
     * so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityOtherRequirementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityOtherRequirementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[1]
                , (TitleBarView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[6]
        );
        // These tags were used only by mapBindings to locate the views and are cleared here. This
        // must run after super, because the fields are assigned there.
        this.llOtherRequireCall.setTag(null);
        this.llOtherRequireInput.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit, which executeBindings treats the
            // same as a listener change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewClick id is accepted. Any other id leaves state untouched and returns
        // false.
        if (BR.viewClick == variableId) {
            setViewClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewClick(@Nullable View.OnClickListener ViewClick) {
        this.mViewClick = ViewClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewClick);
        // Observers hear of the change at once. The views get the listener only on the next
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means a concurrent setter either lands in this
            // snapshot or flags the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener viewClick = mViewClick;

        // Example: flags 0x2 from the constructor give 0x2 & 0x3 = 2, so both views get the
        // current listener, null if none was set. A later setViewClick gives 1 and reapplies it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llOtherRequireCall.setOnClickListener(viewClick);
            this.llOtherRequireInput.setOnClickListener(viewClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
