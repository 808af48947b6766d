/*
 * Shows the about screen and routes its title bar back button and agreement entries to shared
 * click handling. Each of the two entries opens either the user agreement or the privacy policy in
 * the common web view activity, with a fixed title for each.
 */
package com.lanterel.yishibao.view.mine;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.ActivityAboutBinding;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;

public class AboutActivity extends BaseActivity<ViewModel, ActivityAboutBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mBinding.aboutTitleBar.setLeftImgClickListener(this);
        mBinding.setViewClick(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ViewModel initViewModel() {
        // No view model is needed, so null is returned to the base class.
        return null;
    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only then are the two agreement ids checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_agreement:
                String addr = "http://stone-api.example/wx/v1/index/userProtocol";
                CommonWebViewActivity.start(mCxt, "中国石材市场用户协议", addr, "");
                break;
            case R.id.privacy_agreement:
                addr = "http://stone-api.example/wx/v1/index/userPrivacy";
                CommonWebViewActivity.start(mCxt, "中国石材市场隐私政策", addr, "");
                break;
        }
    }
}
