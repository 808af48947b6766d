/*
 * Base activity that sets up a data-binding layout, optional EventBus registration and a view
 * model, then hands control to subclass hooks. onCreate inflates getLayoutId(), registers with
 * EventBus when the subclass carries @BindEventBus, then calls initViewModel, initView and
 * initData in that order. initView and initData can therefore use both mBinding and mViewModel.
 * onDestroy undoes the registration and cancels this activity's network requests through
 * ZHttpUtil. One loading popup is created lazily and reused.
 */
package com.lanterel.lib_common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.network.data.ZHttpUtil;
import com.lanterel.lib_common.widget.ZLoadingPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: Activity基类，布局通过DataBinding绑定，子类提供ViewModel
 */
public abstract class ZBaseActivity<VM extends ViewModel, VDB extends ViewDataBinding> extends AppCompatActivity {
    protected Context mCxt;
    protected VDB mBinding;
    protected VM mViewModel;
    private BasePopupView mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCxt = this;
        // mBinding is set here, before any hook below runs.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        mViewModel = initViewModel();
        initView();
        initData();
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        // Built once on first use and reused afterwards; calling dismissDialog before any show
        // does nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new XPopup.Builder(mCxt).hasShadowBg(false).asCustom(new ZLoadingPopupView(mCxt));
        }
        mLoadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    public void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Same annotation check as onCreate, so only classes that registered are unregistered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        // Runs before super.onDestroy, while the activity is still the key its requests were tied
        // to.
        ZHttpUtil.cancleNetRequest(this);
        super.onDestroy();
    }

    protected abstract VM initViewModel();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
