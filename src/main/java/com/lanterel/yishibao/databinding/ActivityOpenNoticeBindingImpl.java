/*
 * Finds the five views of activity_open_notice once, then pushes the click listener onto tvOpen
 * whenever a bit in mDirtyFlags is set. The constructor clears binding tags and calls
 * invalidateAll, so the first executeBindings pass always runs. setViewClick ORs in its own bit
 * and requests another pass.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.widget.TitleBarView;

public class ActivityOpenNoticeBindingImpl extends ActivityOpenNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 come from view ids. Slot 1, tvOpen, has no id entry and is found by its binding
     * tag, and slot 0 is the root RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_img1, 2);
        sViewsWithIds.put(R.id.iv_img2, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * 0x1 marks a changed listener and 0x2 a full rebind. Starting at -1 keeps hasPendingBindings
     * true until the first pass clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityOpenNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityOpenNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TitleBarView) bindings[4]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvOpen's tag was needed only for mapBindings to find it, so it is released once located.
        // This must follow super, which assigns the field.
        this.tvOpen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id returns false, so the caller can tell that this layout does not hold that
        // variable.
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
        // Observers are notified first, but the listener reaches tvOpen only when executeBindings
        // later runs.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset share one lock, so a concurrent setViewClick either falls into
            // this pass or is flagged for the next.
            mDirtyFlags = 0;
        }
        View.OnClickListener viewClick = mViewClick;

        // Example: after a setter the flags are 0x1, and 0x1 & 0x3 = 1. After invalidateAll they
        // are 0x2, giving 2. Either way tvOpen gets the current listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvOpen.setOnClickListener(viewClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
