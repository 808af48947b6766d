/*
 * Base fragment that inflates its layout through data binding. When the view is created it
 * optionally registers with EventBus, then calls the subclass hooks initViewModel, initView and
 * initData in that order. A lazily built popup serves as the loading indicator. onDestroyView
 * undoes the EventBus registration and passes the fragment to ZHttpUtil.cancleNetRequest.
 */
package com.lanterel.lib_common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.network.data.ZHttpUtil;
import com.lanterel.lib_common.widget.ZLoadingPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: Fragment基类，布局通过DataBinding绑定，子类提供ViewModel
 */
public abstract class ZBaseFragment<VM extends ViewModel, VDB extends ViewDataBinding> extends Fragment {
    protected Context mCxt;
    protected VDB mBinding;
    protected VM mViewModel;
    private BasePopupView mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mCxt = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only classes annotated with BindEventBus subscribe. The isRegistered check avoids a
        // second register call on the default bus.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViewModel runs before initView and initData, so both of them can rely on mViewModel
        // and mBinding being set.
        mViewModel = initViewModel();
        initView();
        initData();
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        if (mLoadingDialog == null) {
            // The popup is built on first use with mCxt, so the fragment must already be attached;
            // later calls reuse the same popup.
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
    public void onDestroyView() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        ZHttpUtil.cancleNetRequest(this);
        super.onDestroyView();
    }

    protected abstract VM initViewModel();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
