/*
 * Guides the user to turn on notifications: a tap on the view with id tv_open opens the system
 * screen for this app's notification settings. Layout click bindings and the title bar's left
 * image both route to this activity's onClick, and super.onClick always runs first. The page
 * creates no view model and loads no data.
 */
package com.lanterel.yishibao.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.ActivityOpenNoticeBinding;
import com.lanterel.yishibao.view.base.BaseActivity;

/**
 * 开启通知引导
 */
public class OpenNoticeActivity extends BaseActivity<ViewModel, ActivityOpenNoticeBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenNoticeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_notice;
    }

    @Override
    protected ViewModel initViewModel() {
        // No view model is used on this page, so null is returned.
        return null;
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
        // Left-image taps arrive in onClick too, where anything that is not tv_open is left to
        // super.onClick.
        mBinding.titleBar.setLeftImgClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_open) {
            openNotificationSettings();
        }
    }

    /**
     * 打开系统中本应用的通知设置
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        // Android 8.0 (API 26) added a per-app notification settings screen that takes the package
        // name as EXTRA_APP_PACKAGE; older versions fall back to the app details page, addressed
        // with a "package:" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    @Override
    public void onTitleBarRightListener() {
    }
}
