/*
 * Settings screen that shows either a "new version" label or the installed version name, depending
 * on a flag passed at launch. Its click handler covers account deletion, logout, customer service
 * and a manual update check. Deletion (after a confirm popup) and logout run the same local wipe:
 * clear shared preferences, delete all DAO data, blank the app token, post event 605 and finish.
 * checkVersionUpdate sends the current version code and the last params refresh time, stores any
 * refreshed limit parameters, then picks a forced, required, optional or no update. Any update is
 * shown through AllenVersionChecker with dialogs built by the helper methods below.
 */
package com.lanterel.yishibao.view.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.AppUpdateBean;
import com.lanterel.yishibao.dao.utils.DaoUtils;
import com.lanterel.yishibao.databinding.ActivitySetttinsBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.widget.BaseDialog;
import com.lanterel.yishibao.widget.TitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity<ViewModel, ActivitySetttinsBinding> {

    private static final String IS_NEW_VERSION = "isNewVersion";
    private boolean isNewVersion;

    /**
     * The caller decides the flag; it changes only the text of the version row.
     */
    public static void start(Context context, boolean isNewVersion) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(IS_NEW_VERSION, isNewVersion);
        context.startActivity(intent);
    }

    @Override
    protected ViewModel initViewModel() {
        // No view model is used by this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setttins;
    }

    @Override
    protected void initView() {
        TitleBarView aboutTitleBar = mBinding.aboutTitleBar;
        aboutTitleBar.setLeftImgClickListener(this);
        aboutTitleBar.setRightTextClickListener(this);
        // The activity itself is given to the layout as the click handler, so the bound views
        // reach onClick.
        mBinding.setViewClick(this);
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is missing, which shows the installed version name.
        isNewVersion = getIntent().getBooleanExtra(IS_NEW_VERSION, false);
        if (isNewVersion) {
            mBinding.tvVersionUpdate.setText("新版本");
        } else {
            mBinding.tvVersionUpdate.setText("" + ZTools.getVersionName(mCxt));
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before the switch on this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's right text asks for confirmation, and the data is wiped only when
            // the user confirms.
            case R.id.custom_right_text:
                new XPopup.Builder(mCxt)
                        .asConfirm("注销账号", "注销账号后，您的用户数据将会丢失，请谨慎操作！", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ZSpUtils.clearSpf();
                                new DaoUtils().deleteAll();
                                YishiApp.mApp.token = "";
                                EventBus.getDefault().post(new MessageEvent<>(605, true));
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.ll_version_update:
                checkVersionUpdate(true);
                break;
            case R.id.tv_customer_service:
                CustomerServiceActivity.start(mCxt);
                break;
            // Logout runs the same wipe as account deletion, but without a confirmation.
            case R.id.tv_exit:
                ZSpUtils.clearSpf();
                new DaoUtils().deleteAll();
                YishiApp.mApp.token = "";
                EventBus.getDefault().post(new MessageEvent<>(605, true));
                finish();
                break;
        }
    }

    @Override
    public void onTitleBarRightListener() {

    }

    /**
     * isUserChecked is true only for the version row tap. It decides whether "already latest"
     * toasts and optional updates are shown; forced and required updates are shown either way.
     */
    public void checkVersionUpdate(boolean isUserChecked) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentVersion", ZTools.getVersionCode(mCxt));
        // 0 is sent when no refresh time has been stored yet.
        params.put("paramsRefreshTime", ZSpUtils.getInt("params_refresh_time", 0));
        HttpUtil.newInstance().postRequest("https://api.service.example/wx/v1/soft/androidUpdate", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    AppUpdateBean appUpdate = HttpUtil.parseToObject(data, AppUpdateBean.class);
                    // Stored before any update decision, even when nothing is updated, and sent
                    // back as paramsRefreshTime on the next check.
                    ZSpUtils.putInt("params_refresh_time", appUpdate.getParamsRefreshTime());
                    //更新应用参数
                    boolean paramsUpdate = appUpdate.isIsParamsUpdate();
                    // The six limits are overwritten only when the server flags a params update
                    // and includes the params object.
                    if (paramsUpdate) {
                        AppUpdateBean.ParamsBean params = appUpdate.getParams();
                        if (params != null) {
                            ZSpUtils.putInt("limit_call_vip_time", params.getCallVipTime());
                            ZSpUtils.putInt("limit_call_over_time", params.getCallOverTime());
                            ZSpUtils.putInt("limit_normal_stone_count", params.getNormalStoneCountLimit());
                            ZSpUtils.putInt("limit_vip_stone_count", params.getVipStoneCountLimit());
                            ZSpUtils.putInt("limit_min_count_request_finish", params.getMinCountForFinish());
                            ZSpUtils.putInt("limit_notice_protect_times", params.getNoticeProtectTimes());
                        }
                    }
                    boolean forceUpdate = appUpdate.isForceUpdate();
                    boolean needUpdate = appUpdate.isNeedUpdate();
                    boolean isUpdate = appUpdate.isIsUpdate();
                    // An empty download URL overrides all three update flags and is treated as
                    // "already latest".
                    if (TextUtils.isEmpty(appUpdate.getSdkUrl())) {
                        if (isUserChecked) {
                            ZToast.toast(mCxt, "当前已是最新版本");
                        }
                        return;
                    }
                    // The order gives forceUpdate priority over needUpdate, and needUpdate over
                    // isUpdate. For example, force false, need true on an automatic check still
                    // shows the normal dialog, because isUserChecked is consulted only in the
                    // isUpdate branch.
                    if (forceUpdate) {//强制更新
                        DownloadBuilder builder = AllenVersionChecker
                                .getInstance()
                                .downloadOnly(crateUIData(appUpdate));
                        builder.setCustomVersionDialogListener(createForceDialog());
                        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
                        // The listener given to setForceUpdateListener closes this screen.
                        builder.setForceUpdateListener(() -> finish());
                        builder.executeMission(mCxt);
                    } else if (needUpdate) {//需要更新
                        DownloadBuilder builder = AllenVersionChecker
                                .getInstance()
                                .downloadOnly(crateUIData(appUpdate));
                        builder.setCustomVersionDialogListener(createNormalDialog());
                        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
                        builder.executeMission(mCxt);
                    } else if (isUpdate) {//有更新
                        if (isUserChecked) {
                            DownloadBuilder builder = AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(crateUIData(appUpdate));
                            builder.setCustomVersionDialogListener(createNormalDialog());
                            builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
                            builder.executeMission(mCxt);
                        }
                    } else {
                        if (isUserChecked) {
                            ZToast.toast(mCxt, "当前已是最新版本");
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(mCxt, msg);
            }
        });
    }

    /**
     * Builds the download progress dialog from a custom layout. updateUI sets the bar to the
     * reported progress and formats the percentage text with the library's progress string
     * resource.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tv_progress = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                tv_progress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * Forced-update dialog using the force layout; its title and message come from the UIData
     * built by crateUIData.
     */
    private CustomVersionDialogListener createForceDialog() {
        return (context, versionBundle) -> {
            Dialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_force);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            tv_title.setText(versionBundle.getTitle());
            TextView tv_msg = dialog.findViewById(R.id.tv_msg);
            tv_msg.setText(versionBundle.getContent());
            return dialog;
        };
    }

    /**
     * Same as createForceDialog, but it uses the normal dialog layout.
     */
    private CustomVersionDialogListener createNormalDialog() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_normal);
            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            tv_title.setText(versionBundle.getTitle());
            TextView tv_msg = baseDialog.findViewById(R.id.tv_msg);
            tv_msg.setText(versionBundle.getContent());
            return baseDialog;
        };
    }

    /**
     * Entry 0 of the description list is the title, and the rest become a numbered body. For
     * example, ["v2","fix A","fix B"] gives the title "v2" and the content "1、fix A\n2、fix B\n". A
     * null or empty list gives the title "版本升级" and empty content, and a single entry gives a
     * title with no body.
     */
    private UIData crateUIData(AppUpdateBean appUpdate) {
        List<String> updateDescription = appUpdate.getUpdateDescription();
        String title = "版本升级";
        if (updateDescription != null && updateDescription.size() > 0) {
            title = updateDescription.get(0);
        }
        StringBuffer sb = new StringBuffer();
        if (updateDescription != null && updateDescription.size() > 1) {
            // Numbering starts at 1 because index 0 was already used as the title.
            for (int i = 1; i < updateDescription.size(); i++) {
                sb.append((i) + "、");
                sb.append(updateDescription.get(i));
                sb.append("\n");
            }
        }
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setContent(sb.toString());
        uiData.setDownloadUrl(appUpdate.getSdkUrl());
        return uiData;
    }
}
