/*
 * Concrete binding for activity_bind_phone that keeps the phone and code EditTexts in two-way sync
 * with the view model's uiPhone and uiCode ObservableFields, and routes both buttons to the
 * viewClick listener. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those flags under the lock and touches only the
 * views whose bits are set. Observable slot 0 is uiPhone and slot 1 is uiCode, and two
 * InverseBindingListeners copy typed text back into those same fields.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is mapped here, to slot 5, because it has an id but no expression.
        // Slots 0 to 4 (the root, etPhone, etCode, btnCode and btnLogin) are filled by mapBindings
        // for the views that carry bindings.
        sViewsWithIds.put(R.id.bind_title_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etCode's text changes, once executeBindings has attached it with
        // setTextWatcher. It reads the current mViewModel on every change, so a later setViewModel
        // needs no re-attaching. With a null view model or a null uiCode, the typed text is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.uiCode.get()
            //         is viewModel.uiCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanterel.yishibao.viewmodel.BindPhoneViewModel viewModel = mViewModel;
            // viewModel.uiCode != null
            boolean viewModelUiCodeJavaLangObjectNull = false;
            // viewModel.uiCode
            androidx.databinding.ObservableField<java.lang.String> viewModelUiCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUiCode = viewModel.uiCode;

                viewModelUiCodeJavaLangObjectNull = (viewModelUiCode) != (null);
                if (viewModelUiCodeJavaLangObjectNull) {




                    // Setting the field fires onFieldChange for slot 1, which schedules a pass
                    // that writes the same text back into etCode. TextViewBindingAdapter.setText
                    // leaves the view alone when the text is equal, so the round trip stops there.
                    viewModelUiCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirror of the code listener for etPhone, writing into uiPhone (observable slot 0).
        @Override
        public void onChange() {
            // Inverse of viewModel.uiPhone.get()
            //         is viewModel.uiPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanterel.yishibao.viewmodel.BindPhoneViewModel viewModel = mViewModel;
            // viewModel.uiPhone != null
            boolean viewModelUiPhoneJavaLangObjectNull = false;
            // viewModel.uiPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelUiPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUiPhone = viewModel.uiPhone;

                viewModelUiPhoneJavaLangObjectNull = (viewModelUiPhone) != (null);
                if (viewModelUiPhoneJavaLangObjectNull) {




                    viewModelUiPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a six-element array indexed by slot; the private
        // constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.lanterel.yishibao.widget.TitleBarView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, leaving the views' tags free
        // again.
        this.btnCode.setTag(null);
        this.btnLogin.setTag(null);
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root returns this
        // instance instead of building a second one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x10 alone matches every mask in
                // executeBindings. The full pass therefore refreshes all views and also attaches
                // the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is queued for executeBindings. The -1 starting value also
            // reads as pending before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id for generic callers. A wrong object type for a known id fails at the
        // cast, and an unknown id returns false with nothing changed.
        if (BR.viewClick == variableId) {
            setViewClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lanterel.yishibao.viewmodel.BindPhoneViewModel) variable);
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
            // Bit 0x4 matches only mask 0x14, so the next pass rebinds the two buttons' click
            // listeners and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanterel.yishibao.viewmodel.BindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19 and 0x1a, so the next pass rereads both fields, moves the
            // slot registrations to the new model's fields and resets both EditTexts. Click
            // listeners and text watchers are left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable fires. Returning true makes the library schedule a
        // rebind; slot ids other than 0 and 1 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUiCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUiPhone, int fieldId) {
        // ObservableField.set notifies with BR._all, so that is the only id that marks uiPhone
        // dirty (bit 0x1). Any other id returns false and triggers no pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiCode(androidx.databinding.ObservableField<java.lang.String> ViewModelUiCode, int fieldId) {
        // Same rule for uiCode, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewClick
        android.view.View.OnClickListener viewClick = mViewClick;
        // viewModel.uiCode.get()
        java.lang.String viewModelUiCodeGet = null;
        // viewModel.uiPhone != null
        boolean viewModelUiPhoneJavaLangObjectNull = false;
        // viewModel.uiPhone
        androidx.databinding.ObservableField<java.lang.String> viewModelUiPhone = null;
        // viewModel
        com.lanterel.yishibao.viewmodel.BindPhoneViewModel viewModel = mViewModel;
        // viewModel.uiCode
        androidx.databinding.ObservableField<java.lang.String> viewModelUiCode = null;
        // viewModel.uiPhone.get()
        java.lang.String viewModelUiPhoneGet = null;
        // viewModel.uiCode != null
        boolean viewModelUiCodeJavaLangObjectNull = false;

        // 0x1b is the union of both field masks, so the view model is read only when some text may
        // need refreshing.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 covers uiPhone, viewModel and the full pass. For example, after setViewModel
            // alone dirtyFlags is 0x8, and 0x8 & 0x19 is nonzero, so this branch runs. After a
            // uiCode change alone it is 0x2, and 0x2 & 0x19 is 0, so uiPhone is not reread.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.uiPhone
                    viewModelUiPhone = viewModel.uiPhone;
                }
                // Runs even when the view model is null: slot 0 then receives null, which drops
                // the listener on a previous model's uiPhone.
                updateRegistration(0, viewModelUiPhone);


                    // read viewModel.uiPhone != null
                    viewModelUiPhoneJavaLangObjectNull = (viewModelUiPhone) != (null);
                if (viewModelUiPhoneJavaLangObjectNull) {




                    // read viewModel.uiPhone.get()
                    viewModelUiPhoneGet = viewModelUiPhone.get();
                }
            }
            // 0x1a covers uiCode, viewModel and the full pass, mirroring the phone branch for slot
            // 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.uiCode
                    viewModelUiCode = viewModel.uiCode;
                }
                updateRegistration(1, viewModelUiCode);


                    // read viewModel.uiCode != null
                    viewModelUiCodeJavaLangObjectNull = (viewModelUiCode) != (null);
                if (viewModelUiCodeJavaLangObjectNull) {




                    // read viewModel.uiCode.get()
                    viewModelUiCodeGet = viewModelUiCode.get();
                }
            }
        }
        // 0x14 means viewClick changed or a full pass is running; both buttons share one listener,
        // which may be null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.btnCode.setOnClickListener(viewClick);
            this.btnLogin.setOnClickListener(viewClick);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelUiCodeGet);
        }
        // Only a full pass attaches the watchers, since they read mViewModel at change time and
        // need no update when the model is swapped.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same 0x19 mask as the read above, so viewModelUiPhoneGet is applied only
            // when it was freshly read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelUiPhoneGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.uiPhone
        flag 1 (0x2L): viewModel.uiCode
        flag 2 (0x4L): viewClick
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
