/*
 * Hosts three tab fragments (messages, home and mine) and checks the server for app updates. Tab
 * taps go through onClick, which first requires a non-empty token on the application object;
 * otherwise it shows a toast and opens the login screen after a delay. A switch hides the current
 * fragment and adds or shows the target, and mSelectPisition records the selected tab across
 * recreation. initData posts the version code to the update endpoint, stores any returned
 * parameters in shared preferences and may start a download dialog. Event-bus messages can
 * relaunch the activity or show a hint banner, and exiting needs two back presses.
 */
package com.lanterel.yishibao.view.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.AppUpdateBean;
import com.lanterel.yishibao.databinding.MainActivityBinding;
import com.lanterel.yishibao.utils.CommonHttpUtils;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.homepage.HomePageFragment;
import com.lanterel.yishibao.view.mine.MineFragment;
import com.lanterel.yishibao.view.msg.MsgFragment;
import com.lanterel.yishibao.widget.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MainActivity extends BaseActivity<ViewModel, MainActivityBinding> {

    /**
     * This is only a placeholder, so the first switchFrgment call always sees it differ from the
     * target tab and proceeds to add or show that tab.
     */
    private Fragment mCurrentFragment = new Fragment();
    private FragmentManager fragmentManager;
    /**
     * A new transaction is begun for every switch because a committed FragmentTransaction cannot
     * be reused.
     */
    private FragmentTransaction mTransaction;

    /**
     * These three instances are reused for the activity's lifetime. initView takes them back from
     * the fragment manager by simple class name when the activity is recreated.
     */
    private MsgFragment mFragmentMsg;
    private HomePageFragment mFragmentHp;
    private MineFragment mFragmentMine;

    /**
     * Holds 0 for messages, 1 for home and 2 for mine. onClick compares against it so a repeat tap
     * on the selected tab does not switch again.
     */
    private int mSelectPisition = 1;// 默认选中首页tab

    private static final int MSG_LOGIN = 9125;

    /**
     * Handles the delayed MSG_LOGIN message that onClick posts when there is no token, so the
     * login screen opens only after the toast has appeared.
     */
    private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_LOGIN) {
                LoginActivity.start(mCxt);
            }
            return false;
        }
    });

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is read back in onRestoreInstanceState with 1, the home tab, as the default.
        outState.putInt("select_position", mSelectPisition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoring goes through setSwitchFragment and so through onClick, which means the token
        // check applies. Index 1 does nothing when home is already selected.
        super.onRestoreInstanceState(savedInstanceState);
        // 重建后回到之前选中的tab
        setSwitchFragment(savedInstanceState.getInt("select_position", 1));
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one, including
        // the relaunch done for event type 605.
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the update check and any download started by checkVersionUpdate, so their
        // dialogs are not shown for a destroyed activity.
        AllenVersionChecker.getInstance().cancelAllMission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected ViewModel initViewModel() {
        // This screen uses no view model.
        return null;
    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    protected void initView() {
        // Binds this activity as the layout's click handler, so the tab and banner clicks arrive
        // in onClick.
        mBinding.setViewClick(this);
        // 重建时沿用系统恢复的fragment，不再重复添加
        mFragmentMsg = (MsgFragment) getSupportFragmentManager().findFragmentByTag(MsgFragment.class.getSimpleName());
        mFragmentHp = (HomePageFragment) getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName());
        mFragmentMine = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
        if (mFragmentMsg == null) {
            mFragmentMsg = MsgFragment.newInstance();
        }
        if (mFragmentHp == null) {
            mFragmentHp = HomePageFragment.newInstance();
        }
        if (mFragmentMine == null) {
            mFragmentMine = MineFragment.newInstance();
        }
        // Must be assigned before setDefaultFragment, because switchFrgment begins its transaction
        // on this manager.
        fragmentManager = getSupportFragmentManager();
        setDefaultFragment();
    }

    @Override
    protected void initData() {
        // An automatic check passes false. That silences the "already latest" toast, and a plain
        // optional update then only sets isNewVersion without showing a dialog.
        checkVersionUpdate(false);
    }

    private void setDefaultFragment() {
        // Only the home tab is styled here, on the assumption that the other tabs already show
        // their unselected look from the layout.
        mSelectPisition = 1;
        setCenterTabState(mBinding.tvMainHp, true, R.color.colorBlack);
        switchFrgment(mFragmentHp);
    }

    /**
     * 供别的fragment调用切换动作
     *
     * @param index 0消息，1首页，2我的
     */
    public void setSwitchFragment(int index) {
        // Index 1 is handled only when home is not already selected, because tapping rlMain while
        // on home opens the requirement release screen instead. Indices other than 0, 1 and 2 do
        // nothing.
        if (index == 0) {
            onClick(mBinding.tvMainMsg);
        } else if (index == 1 && mSelectPisition != 1) {
            onClick(mBinding.rlMain);
        } else if (index == 2) {
            onClick(mBinding.tvMainMe);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tab tap is blocked until a token exists. The login screen then opens 1000 ms later
        // through mHandler.
        if (TextUtils.isEmpty(YishiApp.mApp.token)) {
            ZToast.toastShort(mCxt, "请先登录");
            mHandler.sendEmptyMessageDelayed(MSG_LOGIN, 1000);
            return;
        }
        // Any accepted tap hides the hint banner shown by event type 627, whichever view was
        // tapped.
        mBinding.llTintInfo.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.ll_tint_info:
                mBinding.llTintInfo.setVisibility(View.GONE);
                break;
            case R.id.rlMain:
                // Example: if mine (2) is selected, a tap sets 1, grays all tabs, highlights home
                // and shows mFragmentHp. A second tap finds 1 and takes the else branch.
                if (mSelectPisition != 1) {
                    mSelectPisition = 1;
                    resetTabState();
                    setCenterTabState(mBinding.tvMainHp, true, R.color.colorBlack);
                    switchFrgment(mFragmentHp);
                } else {
                    // Records a behavior code before opening the release screen.
                    CommonHttpUtils.recordBehavior(20);
                    ReleaseRequirementActivity.start(this);
                }
                break;
            case R.id.tvMainMe:
                if (mSelectPisition != 2) {
                    mSelectPisition = 2;
                    resetTabState();
                    setTabState(mBinding.tvMainMe, R.mipmap.main_me_selected, R.color.colorBlack);
                    switchFrgment(mFragmentMine);
                }
                break;
            case R.id.tvMainMsg:
                if (mSelectPisition != 0) {
                    mSelectPisition = 0;
                    resetTabState();
                    setTabState(mBinding.tvMainMsg, R.mipmap.main_msg_selected, R.color.colorBlack);
                    switchFrgment(mFragmentMsg);
                }
                break;

            default:
                break;
        }
    }

    private void switchFrgment(Fragment frgment) {
        // Switching to the fragment already shown does nothing, so no empty transaction is
        // committed.
        if (mCurrentFragment != frgment) {
            mTransaction = fragmentManager.beginTransaction();
            mTransaction.hide(mCurrentFragment);
            mCurrentFragment = frgment;
            // On first use the fragment is added with its simple class name as tag. This is the
            // tag that initView and onActivityResult look it up by.
            if (!frgment.isAdded()) {
                mTransaction.add(R.id.ll_content, frgment, frgment.getClass().getSimpleName())
                        .show(frgment).commit();
            } else {
                mTransaction.show(frgment).commit();
            }
        }
    }

    private void setTabState(TextView textView, int drawable, int color) {
        Drawable drawableTop = ContextCompat.getDrawable(this, drawable);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // minimum size or the icon would not appear.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        textView.setCompoundDrawables(null, drawableTop, null, null);
        textView.setTextColor(ContextCompat.getColor(this, color));
    }

    private void setCenterTabState(TextView textView, boolean isSelected, int color) {
        // The center tab has no icon swap. Its image view is shown only while selected, and its
        // label switches between the two home strings.
        mBinding.ivMainImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        textView.setTextColor(ContextCompat.getColor(this, color));
        if (isSelected) {
            textView.setText(getString(R.string.main_hp));
        } else {
            textView.setText(getString(R.string.main_hp_default));
        }
    }

    private void resetTabState() {
        // All three tabs are grayed before the caller highlights the new one, so exactly one tab
        // looks selected afterwards.
        setTabState(mBinding.tvMainMsg, R.mipmap.main_msg_default, R.color.colorGray);
        setCenterTabState(mBinding.tvMainHp, false, R.color.colorGray);
        setTabState(mBinding.tvMainMe, R.mipmap.main_me_default, R.color.colorGray);
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long mPressedTime = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<String> event) {
        // Type 605 finishes and restarts this activity with its latest intent. Type 627 shows the
        // event text in the banner, and an empty text leaves the banner unchanged.
        if (event != null) {
            switch (event.getType()) {
                case 605:
                    finish();
                    startActivity(getIntent());
                    break;
                case 627:
                    ZLog.i("----life----HomePageFragment----REFRESH_ORDER_IN_ONNEWINTENT----");
                    String tintInfo = event.getData();
                    if (!TextUtils.isEmpty(tintInfo)) {
                        mBinding.tvTintInfo.setText(tintInfo);
                        mBinding.llTintInfo.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 7913 are passed to the home fragment found by its tag. Other
        // codes get only the default handling.
        if (requestCode == 7913) {
            fragmentManager
                    .findFragmentByTag(mFragmentHp.getClass().getSimpleName())
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Set to true when the server returns a download URL together with a forced, needed or
     * optional update flag, and reset to false at the start of each successful response.
     */
    public boolean isNewVersion = false;

    /**
     * 检查更新
     *
     * @param isUserChecked true为用户手动点击检查更新
     */
    public void checkVersionUpdate(final boolean isUserChecked) {
        Map<String, Object> map = new HashMap<>();
        // Sends the installed version code and the last stored refresh time, which is 0 if none
        // has been saved yet.
        map.put("currentVersion", ZTools.getVersionCode(mCxt));
        map.put("paramsRefreshTime", ZSpUtils.getInt("params_refresh_time", 0));
        HttpUtil
                .newInstance()
                .postRequest("https://update-server.example/wx/v1/soft/androidUpdate", map, new ZHttpListener<String>() {

                    @Override
                    public void onSuccess(final String data) {
                        isNewVersion = false;
                        // An empty response body leaves everything unchanged and shows no toast,
                        // even for a user-started check.
                        if (!TextUtils.isEmpty(data)) {
                            AppUpdateBean bean = HttpUtil.parseToObject(data, AppUpdateBean.class);
                            // The refresh time is saved so the next request sends it back to the
                            // server.
                            ZSpUtils.putInt("params_refresh_time", bean.getParamsRefreshTime());
                            // Parameters are written only when the update flag is set and a params
                            // object is present. Each key overwrites the value stored by an
                            // earlier response.
                            if (bean.isIsParamsUpdate()) {
                                AppUpdateBean.ParamsBean bean2 = bean.getParams();
                                if (bean2 != null) {
                                    // 有参数更新
                                    ZSpUtils.putInt("limit_call_vip_time", bean2.getCallVipTime());
                                    ZSpUtils.putInt("limit_call_over_time", bean2.getCallOverTime());
                                    ZSpUtils.putInt("limit_normal_stone_count", bean2.getNormalStoneCountLimit());
                                    ZSpUtils.putInt("limit_vip_stone_count", bean2.getVipStoneCountLimit());
                                    ZSpUtils.putInt("limit_min_count_request_finish", bean2.getMinCountForFinish());
                                    ZSpUtils.putInt("limit_notice_protect_times", bean2.getNoticeProtectTimes());
                                    ZSpUtils.putString("shareTitle", bean2.getShareTitle());
                                    ZSpUtils.putString("shareContent", bean2.getShareContent());
                                    ZSpUtils.putString("service", bean2.getService());
                                    ZSpUtils.putInt("beTelShare", bean2.getBeTelShare());
                                    ZSpUtils.putBoolean("showNotifySet", bean2.isShowNotifySet());
                                    ZSpUtils.putBoolean("showHomeShare", bean2.isShowHomeShare());
                                    ZSpUtils.putInt("orderExpireIn", bean2.getOrderExpireIn());
                                }
                            }

                            boolean isForceUpdate = bean.isForceUpdate();
                            boolean isNeedUpdate = bean.isNeedUpdate();
                            boolean isUpdate = bean.isIsUpdate();
                            // An empty download URL counts as "no update" whatever the update
                            // flags say.
                            if (TextUtils.isEmpty(bean.getSdkUrl())) {
                                if (isUserChecked) {
                                    ZToast.toast(mCxt, "当前已是最新版本");
                                }
                            } else {
                                //强制更新，不更新app无法使用
                                if (isForceUpdate) {
                                    isNewVersion = true;
                                    DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(crateUIData(bean));
                                    builder.setCustomVersionDialogListener(createForceDialog());
                                    builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
                                    builder.setForceUpdateListener(() -> {
                                        finish();
                                    });
                                    builder.executeMission(MainActivity.this);
                                } else if (isNeedUpdate) {
                                    // A needed update always shows the normal dialog, whether or
                                    // not the user started the check.
                                    isNewVersion = true;
                                    DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(crateUIData(bean));
                                    builder.setCustomVersionDialogListener(createNormalDialog());
                                    builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
                                    builder.executeMission(MainActivity.this);
                                } else if (isUpdate) {
                                    // 更新
                                    isNewVersion = true;
                                    // An optional update shows a dialog only for a user-started
                                    // check. An automatic check just sets isNewVersion.
                                    if (isUserChecked) {
                                        DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(crateUIData(bean));
                                        builder.setCustomVersionDialogListener(createNormalDialog());
                                        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
                                        builder.executeMission(MainActivity.this);
                                    }
                                } else {
                                    // 不需要更新
                                    isNewVersion = false;
                                    if (isUserChecked) {
                                        ZToast.toast(mCxt, "当前已是最新版本");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        // Failures show the error toast even for the automatic check at startup.
                        ZToast.toast(mCxt, errorMsg);
                    }
                });
    }

    /**
     * 更新中提示
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                // The downloading dialog is only inflated here. updateUI then fills in its
                // progress bar and text on each progress report.
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView textView = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                // The percentage is formatted into the versionchecklib_progress string resource.
                textView.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * 强制更新提示
     */
    private CustomVersionDialogListener createForceDialog() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // Same title and message binding as the normal dialog, but with the forced-update
                // layout.
                BaseDialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_force);
                TextView text = dialog.findViewById(R.id.tv_title);
                text.setText(versionBundle.getTitle());
                TextView textMsg = dialog.findViewById(R.id.tv_msg);
                textMsg.setText(versionBundle.getContent());
                return dialog;
            }
        };
    }

    /**
     * 正常更新提示
     */
    private CustomVersionDialogListener createNormalDialog() {
        return new CustomVersionDialogListener() {

            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // Shows the first description line as the title and the numbered remaining lines
                // as the message, both built by crateUIData.
                BaseDialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_normal);
                TextView text = dialog.findViewById(R.id.tv_title);
                text.setText(versionBundle.getTitle());
                TextView textMsg = dialog.findViewById(R.id.tv_msg);
                textMsg.setText(versionBundle.getContent());
                return dialog;
            }
        };
    }

    private UIData crateUIData(AppUpdateBean bean) {
        // Example: a list of "A", "B", "C" gives the title "A" and the content "1、B\n2、C\n". A
        // null or empty list keeps the default title and empty content.
        List<String> list = bean.getUpdateDescription();
        String title = "版本升级";
        if (list != null && list.size() > 0) {
            title = list.get(0);
        }
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 1) {
            //从1开始，0是标题行
            for (int i = 1; i < list.size(); i++) {
                sb.append(i + "、");
                sb.append(list.get(i));
                sb.append("\n");
            }
        }
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setContent(sb.toString());
        // The download URL comes from sdkUrl, which checkVersionUpdate has already confirmed is
        // non-empty before calling this.
        uiData.setDownloadUrl(bean.getSdkUrl());
        return uiData;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 differs
        // by 1500, which is within 2000, so the activity finishes. A press at 12500 instead would
        // show the toast again.
        if (currentTime - mPressedTime > 2000) {
            ZToast.toast(mCxt, "再按一次返回键退出程序");
            mPressedTime = currentTime;
        } else {
            finish();
        }
    }
}
