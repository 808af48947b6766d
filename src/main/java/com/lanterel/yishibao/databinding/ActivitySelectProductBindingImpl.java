/*
 * Connects the product selection layout to its view model in two ways: the text of etInput is
 * bound both ways to the view model's inputStr LiveData, and one click listener goes on the delete
 * icon. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Typing flows back through etInputandroidTextAttrChanged into the LiveData. That change
 * sets flag 0x1, and the next pass pushes the value into the EditText again.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class ActivitySelectProductBindingImpl extends ActivitySelectProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have only an id to their slot in the bindings array. Slots 0 to 2 are
        // the root, etInput and ivDeleteInput, which are found by binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_require_title_bar, 3);
        sViewsWithIds.put(R.id.swipeLayout, 4);
        sViewsWithIds.put(R.id.rv_product, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change; the text is written only when both the view model and its
        // inputStr LiveData are non-null, otherwise the edit is dropped without error.
        @Override
        public void onChange() {
            // etInput's current text, written back to viewModel.getInputStr()
            java.lang.String viewModelInputStrGetValueEtInputAndroidTextString = null;
            // localize variables for thread safety
            // viewModel
            com.lanterel.yishibao.viewmodel.SelectProductViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getInputStr()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputStr = null;
            // viewModel.getInputStr() != null
            boolean viewModelInputStrJavaLangObjectNull = false;



            viewModelInputStrGetValueEtInputAndroidTextString = TextViewBindingAdapter.getTextString(etInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputStr = viewModel.getInputStr();

                viewModelInputStrJavaLangObjectNull = (viewModelInputStr) != (null);
                if (viewModelInputStrJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread; it notifies observers,
                    // including this binding's slot 0, which marks flag 0x1 for the next pass.
                    viewModelInputStr.setValue(((java.lang.String) (viewModelInputStrGetValueEtInputAndroidTextString)));
                }
            }
        }
    };

    public ActivitySelectProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the three tagged views plus the three ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observer slot that executeBindings uses for
        // inputStr.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.lanterel.yishibao.widget.TitleBarView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Removes the tags used to locate these views, so they carry no binding tag afterwards.
        this.etInput.setTag(null);
        this.ivDeleteInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view's tag, where DataBindingUtil.getBinding looks it
        // up.
        setRootTag(root);
        // Sets flag 0x8 so the first pass runs every branch, including installing the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already meets every mask in
                // executeBindings (0xb, 0x8 and 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, meaning a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a known id given a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanterel.yishibao.viewmodel.SelectProductViewModel) variable);
        }
        else if (BR.viewClick == variableId) {
            setViewClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanterel.yishibao.viewmodel.SelectProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass read inputStr from the new view model and move the
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setViewClick(@Nullable android.view.View.OnClickListener ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // Flag 0x4 re-applies only the click listener on ivDeleteInput.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputStr, int fieldId) {
        // LiveData changes arrive with BR._all; returning true asks the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the same lock, so a setter that runs during this
            // pass sets fresh bits for the next pass, and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String viewModelInputStrGetValue = null;
        // localize variables for thread safety
        // viewModel
        com.lanterel.yishibao.viewmodel.SelectProductViewModel viewModel = mViewModel;
        // viewClick
        android.view.View.OnClickListener viewClick = mViewClick;
        // viewModel.getInputStr()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputStr = null;

        // Example: setViewModel leaves 0x2, and 0x2 & 0xb = 0x2, so this branch runs. setViewClick
        // alone leaves 0x4, and 0x4 & 0xb = 0, so the text is left untouched.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getInputStr()
                    viewModelInputStr = viewModel.getInputStr();
                }
            // Called even with null, so an earlier registration in slot 0 is dropped when the view
            // model or its inputStr goes away. LiveData is observed only once a lifecycle owner is
            // set on the binding.
            updateLiveDataRegistration(0, viewModelInputStr);


                if (viewModelInputStr != null) {
                    // read viewModel.getInputStr().getValue()
                    viewModelInputStrGetValue = viewModelInputStr.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelInputStrGetValue);
        }
        // The watcher is installed only on full invalidation. It reads mViewModel each time it
        // fires, so a later view model needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
        // 0xc covers both a new listener and full invalidation; a null listener removes the click
        // handler.
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivDeleteInput.setOnClickListener(viewClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputStr
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewClick
        flag 3 (0x8L): null
    flag mapping end*/
}
