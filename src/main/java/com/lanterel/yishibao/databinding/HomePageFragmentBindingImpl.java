/*
 * Wires the home page fragment layout: the constructor pulls 34 view slots out of the inflated
 * tree and hands them to the base binding. One shared click listener, viewClick, is applied to 14
 * views at once. Slots 1 to 14 are the listener targets, found through binding tags and cleared of
 * them afterwards; slots 15 to 33 are found by id, and slot 0 is the root. setViewClick and
 * invalidateAll set bits in mDirtyFlags, and executeBindings swaps the mask to zero under the lock
 * before attaching the listener to every target.
 */
package com.lanterel.yishibao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class HomePageFragmentBindingImpl extends HomePageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indices here must match the casts in the private constructor, so moving a view to
        // another slot means changing both places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.ll_notice_parent, 16);
        sViewsWithIds.put(R.id.rlQgGuide, 17);
        sViewsWithIds.put(R.id.ll_customer, 18);
        sViewsWithIds.put(R.id.iv_hong_bao, 19);
        sViewsWithIds.put(R.id.tv_hong_bao_msg, 20);
        sViewsWithIds.put(R.id.tv_total_customer, 21);
        sViewsWithIds.put(R.id.tv_new_customer_title, 22);
        sViewsWithIds.put(R.id.iv_img1, 23);
        sViewsWithIds.put(R.id.iv_img2, 24);
        sViewsWithIds.put(R.id.iv_img3, 25);
        sViewsWithIds.put(R.id.iv_img_translucent, 26);
        sViewsWithIds.put(R.id.tv_new_customer, 27);
        sViewsWithIds.put(R.id.ll_user_info, 28);
        sViewsWithIds.put(R.id.et_user_info, 29);
        sViewsWithIds.put(R.id.rv_img, 30);
        sViewsWithIds.put(R.id.rv_my_requirement, 31);
        sViewsWithIds.put(R.id.rv_other_requirement, 32);
        sViewsWithIds.put(R.id.rv_end_requirement, 33);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0 (0x1L): viewClick changed, bit 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    public HomePageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one more than the highest slot, 33 (rv_end_requirement).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private HomePageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view type in the layout at that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        // Fourteen tag resets, one per listener target, in step with the fourteen
        // setOnClickListener calls in executeBindings.
        this.ivDeleteNotice.setTag(null);
        this.ivQgGuide.setTag(null);
        this.ivQgGuideDel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlNewCustomer.setTag(null);
        this.rlTotalCustomer.setTag(null);
        this.tvCommit.setTag(null);
        this.tvLogin.setTag(null);
        this.tvOpenNotice.setTag(null);
        this.tvPosition.setTag(null);
        this.tvProduct.setTag(null);
        this.tvSearch.setTag(null);
        this.tvVipBuy.setTag(null);
        this.tvWechatHaoyou.setTag(null);
        this.tvWechatPengyouquan.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the initial -1 mask becomes 0x2. The first pass
        // then attaches mViewClick to all fourteen views, or null if no listener has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because a full rebind covers a pending viewClick
                // change: both bits lead to the same work.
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
            // Passing an object that is not a View.OnClickListener throws ClassCastException here;
            // any other variable id returns false.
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
            // Example: a pass leaves the mask at 0; this makes it 0x1, hasPendingBindings turns
            // true, and the next pass reattaches the new listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the base gets a local field count of 0, so
        // there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a setViewClick arriving during
            // the pass sets a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so every target gets the same listener even if the field changes mid-pass.
        android.view.View.OnClickListener viewClickJavaLangObjectNull = mViewClick;
        // Either bit 0x1 (viewClick) or bit 0x2 (full rebind) leads here, so the mask is 0x3.
        if ((dirtyFlags & 0x3L) != 0) {

            // Every target shares one listener, so the handler receives the clicked View and must
            // tell the targets apart from it.
            this.ivDeleteNotice.setOnClickListener(viewClickJavaLangObjectNull);
            this.ivQgGuide.setOnClickListener(viewClickJavaLangObjectNull);
            this.ivQgGuideDel.setOnClickListener(viewClickJavaLangObjectNull);
            this.rlNewCustomer.setOnClickListener(viewClickJavaLangObjectNull);
            this.rlTotalCustomer.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvCommit.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvLogin.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvOpenNotice.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvPosition.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvProduct.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvSearch.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvVipBuy.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvWechatHaoyou.setOnClickListener(viewClickJavaLangObjectNull);
            this.tvWechatPengyouquan.setOnClickListener(viewClickJavaLangObjectNull);
        }
    }
}
