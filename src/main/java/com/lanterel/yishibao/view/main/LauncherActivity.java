/*
 * Startup screen that gets consent, permissions and a session check before opening the app. On
 * first launch a popup asks for consent: confirming stores both flags and starts the permission
 * check, cancelling closes the screen; later launches wait SHOW_TIME before the same check.
 * requiresReadWritePermission either registers push and calls enterApp once all four storage and
 * location permissions are held, or requests them. The EasyPermissions callbacks and the
 * settings-screen result all loop back into that check. enterApp verifies a stored token with the
 * server and opens login when it is invalid or the main screen otherwise, always finishing this
 * screen.
 */
package com.lanterel.yishibao.view.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.luck.picture.lib.tools.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.databinding.ActivityLauncherBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.widget.LaunchPopupView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LauncherActivity extends BaseActivity<ViewModel, ActivityLauncherBinding> implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed with the permission request.
     */
    private static final int PER_READ_WRITE = 312;
    private static final int PER_LOCATION = 924;
    /**
     * Delay in milliseconds before the permission check on later launches.
     */
    private static final long SHOW_TIME = 1000;

    /**
     * Runs the delayed permission check.
     */
    private ZWeakHandler mHandler = new ZWeakHandler();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LauncherActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Kept in the picture library's SPUtils store, not ZSpUtils; the default true makes a
        // fresh install count as the first entry.
        boolean isFirstInto = SPUtils.getInstance().getBoolean("IS_FIRST_INTO_APP", true);
        if (isFirstInto) {
            LaunchPopupView launchPopupView = new LaunchPopupView(mCxt);
            launchPopupView.setListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Both flags are written before the request, so the popup is not shown again
                    // on the next launch.
                    ZSpUtils.put("SIGN_PRIVACY_POLICY", true);
                    SPUtils.getInstance().put("IS_FIRST_INTO_APP", false);

                    requiresReadWritePermission();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // Declining consent closes the launcher.
                    finish();
                }
            });
            new XPopup.Builder(mCxt).asCustom(launchPopupView).show();
        } else {
            // Later launches skip the popup and start the check after 1000 ms.
            mHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    requiresReadWritePermission();
                }
            }, SHOW_TIME);
        }
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //存储及定位权限申请检查
    private void requiresReadWritePermission() {
        ZLog.d("onPermissions requestPermissions:");
        // hasPermissions is true only when every one of these four is granted.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Push registration happens only once all permissions are held, just before leaving the
        // launcher.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // 初始化推送
            YishiApp.mApp.registerPush(this);

            // 进入app主模块
            enterApp();
        } else {
            // Shows the rationale text and asks for all four permissions under PER_READ_WRITE.
            EasyPermissions.requestPermissions(this, "app需要您授予权限，否则无法正常使用", PER_READ_WRITE, permissions);
        }
    }

    private void checkToken() {
        // Sends no parameters; the response body is parsed as a Boolean.
        HttpUtil.newInstance().postRequest("https://api.example/wx/v1/User/verifyToken", null, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                boolean isValid = HttpUtil.parseToObject(data, Boolean.class);
                // False marks the session expired and restarts login through the application
                // context.
                if (!isValid) {
                    YishiApp.mApp.isExpire = true;
                    LoginActivity.reStart(YishiApp.mApp);
                } else {
                    MainActivity.start(mCxt);
                }

                // Finishes after either route so the launcher is not left on the back stack.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(mCxt, msg);
                // A failed check still opens the main screen.
                MainActivity.start(mCxt);
                finish();
            }
        });
    }

    private void enterApp() {
        // 进入app主模块
        if (!TextUtils.isEmpty(ZSpUtils.getString("user_token", ""))) {
            checkToken();
        } else {
            MainActivity.start(mCxt);
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ZLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Re-runs the full check: if only some were granted, it requests again.
        requiresReadWritePermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ZLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        //是否有某个东西被永远拒绝，如果有 走到这一步
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ZLog.d("onPermissionsDenied: 111111111111111111111");
            new AppSettingsDialog.Builder(this)
                    .setRationale("app需要您赋予权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        } else {
            ZToast.toast(mCxt, "权限申请失败，app部分功能将无法使用，请授予权限");
            // Otherwise it warns and asks again, so the loop continues until all are granted or
            // some are permanently denied.
            requiresReadWritePermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZLog.d("onPermissions onActivityResult");
        // Re-checks after the user returns from the settings screen.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            requiresReadWritePermission();
        }
    }
}
