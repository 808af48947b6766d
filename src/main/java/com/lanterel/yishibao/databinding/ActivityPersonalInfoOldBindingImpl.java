/*
 * Binds the older personal-info layout two ways to a PersonalInfoViewModel. executeBindings reads
 * the view model's nick and introduce ObservableFields into the two EditTexts and points the two
 * delete icons at deleteNick and deleteIntroduce. updateRegistration subscribes to each field, so
 * a set() on it comes back through onFieldChange as a dirty bit. In the other direction, text
 * watchers installed on a full-rebind pass call the inverse listeners, which copy typed text into
 * those same fields.
 */
package com.lanterel.yishibao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.BR;
import com.lanterel.yishibao.R;

public class ActivityPersonalInfoOldBindingImpl extends ActivityPersonalInfoOldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id, in slot 5; slots 1 to 4 are the tagged EditTexts and
        // delete icons.
        sViewsWithIds.put(R.id.pi_title_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mViewModelDeleteNickAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null; executeBindings creates each on first use and afterwards
     * only calls setValue to point it at the current view model.
     */
    private OnClickListenerImpl1 mViewModelDeleteIntroduceAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etIntroduceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the EditText's text watcher after each edit. It reads the current text and
        // writes it into viewModel.introduce, doing nothing when the view model or that field is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.introduce.get()
            //         is viewModel.introduce.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etIntroduce);
            // localize variables for thread safety
            // viewModel.introduce
            androidx.databinding.ObservableField<java.lang.String> viewModelIntroduce = null;
            // viewModel.introduce != null
            boolean viewModelIntroduceJavaLangObjectNull = false;
            // viewModel
            com.lanterel.yishibao.viewmodel.PersonalInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // The view model is read from the field on each call, so edits go to whichever model
            // was set most recently.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIntroduce = viewModel.introduce;

                viewModelIntroduceJavaLangObjectNull = (viewModelIntroduce) != (null);
                if (viewModelIntroduceJavaLangObjectNull) {

                    // This set() notifies the binding's own registration, dirtying bit 0x2. The
                    // next pass calls TextViewBindingAdapter.setText, which leaves the EditText
                    // untouched when its text already matches, so the edit does not loop.
                    viewModelIntroduce.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etNickandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirror of the introduce listener for etNick: typed text goes into viewModel.nick, and a
        // null view model or null field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.nick.get()
            //         is viewModel.nick.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNick);
            // localize variables for thread safety
            // viewModel.nick
            androidx.databinding.ObservableField<java.lang.String> viewModelNick = null;
            // viewModel.nick != null
            boolean viewModelNickJavaLangObjectNull = false;
            // viewModel
            com.lanterel.yishibao.viewmodel.PersonalInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNick = viewModel.nick;

                viewModelNickJavaLangObjectNull = (viewModelNick) != (null);
                if (viewModelNickJavaLangObjectNull) {

                    // Dirties bit 0x1 through the nick registration, so the next pass re-reads
                    // nick and finds the EditText already holding that text.
                    viewModelNick.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityPersonalInfoOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the four tagged views at 1 to 4, and the title bar at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalInfoOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves registration slots 0 and 1, which executeBindings uses for nick and
        // introduce and onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.lanterel.yishibao.widget.TitleBarView) bindings[5]
            );
        this.etIntroduce.setTag(null);
        this.etNick.setTag(null);
        this.ivDelIntroduce.setTag(null);
        this.ivDelNick.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone requests everything, including installing both text watchers, which
                // only this bit triggers.
                mDirtyFlags = 0x8L;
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
        // A value for this id that is not a PersonalInfoViewModel fails the cast; any other id
        // returns false without storing it.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanterel.yishibao.viewmodel.PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanterel.yishibao.viewmodel.PersonalInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside masks 0xc, 0xd and 0xe, so a new view model refreshes the click
            // listeners, both registrations and both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is nick and 1 is introduce. A return
        // of true asks the superclass to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNick((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIntroduce((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNick(androidx.databinding.ObservableField<java.lang.String> ViewModelNick, int fieldId) {
        // Only a BR._all notification, the id ObservableField uses on set(), marks the text dirty;
        // other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntroduce(androidx.databinding.ObservableField<java.lang.String> ViewModelIntroduce, int fieldId) {
        // Same rule for introduce, raising bit 0x2.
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
        // Snapshot and reset happen together, so bits raised by an inverse listener during this
        // pass survive to the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNickGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIntroduce = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNick = null;
        android.view.View.OnClickListener viewModelDeleteNickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelIntroduceGet = null;
        android.view.View.OnClickListener viewModelDeleteIntroduceAndroidViewViewOnClickListener = null;
        com.lanterel.yishibao.viewmodel.PersonalInfoViewModel viewModel = mViewModel;

        // 0xf covers every bit, so any pending change enters the read phase; the later masks pick
        // out what each view needs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means view model or full rebind. Only then can the delete targets change, so a
            // plain text edit leaves the click listeners alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::deleteNick
                        viewModelDeleteNickAndroidViewViewOnClickListener = (((mViewModelDeleteNickAndroidViewViewOnClickListener == null) ? (mViewModelDeleteNickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelDeleteNickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::deleteIntroduce
                        viewModelDeleteIntroduceAndroidViewViewOnClickListener = (((mViewModelDeleteIntroduceAndroidViewViewOnClickListener == null) ? (mViewModelDeleteIntroduceAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelDeleteIntroduceAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nick
                        viewModelNick = viewModel.nick;
                    }
                    // Runs even when the field is null, so registration follows the current
                    // object: a new field is subscribed in slot 0 and a null one clears the slot.
                    updateRegistration(0, viewModelNick);


                    if (viewModelNick != null) {
                        // read viewModel.nick.get()
                        viewModelNickGet = viewModelNick.get();
                    }
            }
            // Example: viewModel.introduce.set(x) leaves only 0x2. 0x2 & 0xe is nonzero, while 0x2
            // & 0xc and 0x2 & 0xd are zero, so only the introduce text is refreshed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.introduce
                        viewModelIntroduce = viewModel.introduce;
                    }
                    updateRegistration(1, viewModelIntroduce);


                    if (viewModelIntroduce != null) {
                        // read viewModel.introduce.get()
                        viewModelIntroduceGet = viewModelIntroduce.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIntroduce, viewModelIntroduceGet);
        }
        // Attached only on a full rebind; only the inverse listener is supplied, and the three
        // other callbacks are null.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIntroduce, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntroduceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNick, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNickandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNick, viewModelNickGet);
        }
        // With a null view model both listener locals stay null, which removes the icons' click
        // handlers.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.ivDelIntroduce.setOnClickListener(viewModelDeleteIntroduceAndroidViewViewOnClickListener);
            this.ivDelNick.setOnClickListener(viewModelDeleteNickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanterel.yishibao.viewmodel.PersonalInfoViewModel value;
        /**
         * Returning null for a null model lets the caller clear the view's listener with the same
         * expression.
         */
        public OnClickListenerImpl setValue(com.lanterel.yishibao.viewmodel.PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener reaches a view, because setValue returns
            // null instead of this for a null model.
            this.value.deleteNick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanterel.yishibao.viewmodel.PersonalInfoViewModel value;
        public OnClickListenerImpl1 setValue(com.lanterel.yishibao.viewmodel.PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteIntroduce(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nick
        flag 1 (0x2L): viewModel.introduce
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
