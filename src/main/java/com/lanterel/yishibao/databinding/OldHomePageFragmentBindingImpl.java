/*
 * Concrete binding for old_home_page_fragment. It collects the layout's views into an array
 * indexed by slot and hands them to the base constructor, then keeps a dirty-flag word recording
 * what must be pushed to the views. setViewClick and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock and, if any relevant bit was set,
 * assigns the current listener to thirteen views. No observable objects are watched, so
 * onFieldChange never marks anything dirty.
 */
package com.lanterel.yishibao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class OldHomePageFragmentBindingImpl extends OldHomePageFragmentBinding {

    /**
     * This is null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are located by id and placed in slots 14
        // to 27. Views with expressions occupy slots 1 to 13 and are found through the tags the
        // layout gives them. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.ll_notice_parent, 15);
        sViewsWithIds.put(R.id.ll_customer, 16);
        sViewsWithIds.put(R.id.tv_total_customer, 17);
        sViewsWithIds.put(R.id.tv_new_customer_title, 18);
        sViewsWithIds.put(R.id.iv_img1, 19);
        sViewsWithIds.put(R.id.iv_img2, 20);
        sViewsWithIds.put(R.id.iv_img3, 21);
        sViewsWithIds.put(R.id.iv_img_translucent, 22);
        sViewsWithIds.put(R.id.tv_new_customer, 23);
        sViewsWithIds.put(R.id.rlQgGuide, 24);
        sViewsWithIds.put(R.id.rv_my_requirement, 25);
        sViewsWithIds.put(R.id.rv_other_requirement, 26);
        sViewsWithIds.put(R.id.rv_end_requirement, 27);
    }
    /**
     * The root is kept only so its tag can be cleared; it has no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0 (0x1L): viewClick changed, bit 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    public OldHomePageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size, covering slots 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private OldHomePageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast by slot in the order the base constructor expects. For example,
        // bindings[4] becomes ivDeleteNotice and bindings[19] becomes ivImg1. The 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The binding tags were only needed to locate views during mapBindings. Clearing them
        // frees the tag for other use.
        this.ivDeleteNotice.setTag(null);
        this.ivQgGuide.setTag(null);
        this.ivQgGuideDel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlNewCustomer.setTag(null);
        this.rlTotalCustomer.setTag(null);
        this.tvCompanyInstruction.setTag(null);
        this.tvLogin.setTag(null);
        this.tvOpenNotice.setTag(null);
        this.tvPosition.setTag(null);
        this.tvProduct.setTag(null);
        this.tvVipBuy.setTag(null);
        this.tvWechatHaoyou.setTag(null);
        this.tvWechatPengyouquan.setTag(null);
        // This stores the binding on the root view so a later DataBindingUtil lookup on that view
        // returns this instance.
        setRootTag(root);
        // This replaces the initial -1 with 0x2, so the first pass assigns the listener to every
        // clickable view, even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 is dropped. That loses nothing,
                // because executeBindings tests both bits with the same mask.
                mDirtyFlags = 0x2L;
        }
        // Schedules a pass that calls executeBindings, instead of touching the views immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed. Once executeBindings clears the word,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewClick is accepted; any other id returns false so generic callers can tell
        // the variable is unknown. A non-null value that is not an OnClickListener fails the cast
        // with ClassCastException.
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
            // The bit is ORed in so that a full-rebind bit already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding learn that viewClick changed.
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setViewClick arriving during the
            // pass then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared, so the pass uses the newest listener.
        android.view.View.OnClickListener viewClickJavaLangObjectNull = mViewClick;
        // The mask 0x3 covers both bits. After a lone setViewClick, dirtyFlags is 0x1, 0x1 & 0x3
        // is 1, and all thirteen views get the listener. If the word is 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivDeleteNotice.setOnClickListener(viewClickJavaLangObjectNull);
            this.ivQgGuide.setOnClickListener(viewClickJavaLangObjectNull);
            this.ivQgGuideDel.setOnClickListener(viewClickJavaLangObjectNull);
            this.rlNewCustomer.setOnClickListener(viewClickJavaLangObjectNull);
            this.rlTotalCustomer.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvCompanyInstruction.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvLogin.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvOpenNotice.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvPosition.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvProduct.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvVipBuy.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvWechatHaoyou.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvWechatPengyouquan.setOnClickListener(viewClickJavaLangObjectNull);
        }
    }
}
