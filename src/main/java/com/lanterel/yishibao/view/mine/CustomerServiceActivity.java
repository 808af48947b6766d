/*
 * Shows the customer service contact text saved under the "service" preference key, and wires the
 * title bar's left image to this activity's click handling.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.ActivityCustomerServiceBinding;
import com.lanterel.yishibao.view.base.BaseActivity;

/**
 * Describe: 联系客服
 */
public class CustomerServiceActivity extends BaseActivity<ViewModel, ActivityCustomerServiceBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected ViewModel initViewModel() {
        // This page uses no view model.
        return null;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);
    }

    @Override
    protected void initData() {
        // Read once when the page is set up, and empty when nothing is stored; a later change to
        // the stored value shows only after the page is opened again.
        mBinding.tvService.setText(ZSpUtils.getString("service", ""));
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
