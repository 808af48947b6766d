/*
 * Wires the main activity layout's root and eight captured views into the binding base, and
 * attaches one shared click listener to four of them. Slots 1 to 4 hold those four targets and are
 * found by binding tag; slots 5 to 8 are found by id, and slot 0 is the root. Changing viewClick
 * or calling invalidateAll marks mDirtyFlags and requests a rebind. executeBindings clears the
 * mask under the lock and, when bit 0x1 or 0x2 was set, sets the listener on all four targets.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class MainActivityBindingImpl extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids cover slots 5 to 8 only; the lower slots come from binding tags.
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.tv_tint_info, 6);
        sViewsWithIds.put(R.id.ivMainImage, 7);
        sViewsWithIds.put(R.id.tvMainHp, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Resets the binding tags of the four listener targets now that they are captured.
        this.llTintInfo.setTag(null);
        this.rlMain.setTag(null);
        this.tvMainMe.setTag(null);
        this.tvMainMsg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the -1 from the field initializer with 0x2, so the first pass attaches the
        // listener, which stays null until setViewClick supplies one.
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
            // Example: a mask of 0 becomes 0x1; the next pass sees 0x1 & 0x3 != 0 and reattaches
            // the listener on all four views.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock so a concurrent setViewClick is not wiped out: its bit lands
            // after this point and schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewClick = mViewClick;
        if ((dirtyFlags & 0x3L) != 0) {

            this.llTintInfo.setOnClickListener(viewClick);
            this.rlMain.setOnClickListener(viewClick);
            this.tvMainMe.setOnClickListener(viewClick);
            this.tvMainMsg.setOnClickListener(viewClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClick
        flag 1 (0x2L): null
    flag mapping end*/
}
