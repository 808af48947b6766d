/*
 * Application that keeps itself in a static field, restores the saved token and user id, sets up
 * the shared HTTP helper, and on API level O and later creates three notification channels.
 * registerPush is called separately: it starts the push service and saves the device id once
 * registration succeeds.
 */
package com.lanterel.yishibao;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lanterel.lib_common.BaseApp;
import com.lanterel.lib_common.network.data.ZStringConverter;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.utils.HttpUtil;

/**
 * Describe: 易石宝 Application
 */
public class YishiApp extends BaseApp {
    public static YishiApp mApp;
    /** 登录凭证 */
    public String token;
    public int userId;
    /** 登录已过期，重新登录后回到主页 */
    public boolean isExpire;
    /** 首页求购已保存到本地，推送的刷新时间需要保存 */
    public boolean isSaveRefreshTime;

    public static YishiApp getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        // super.onCreate must run first, because it sets BaseApp's instance, which the ZSpUtils
        // reads just below need.
        super.onCreate();
        mApp = this;
        // 恢复登录信息
        token = ZSpUtils.getString("user_token", "");
        userId = ZSpUtils.getInt("user_id", 0);
        HttpUtil.newInstance().initNetConfig(this, new ZStringConverter(this));
        createNotificationChannels();
    }

    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists on a later launch does not duplicate it.
            // The three channels differ by importance: high, default and low.
            manager.createNotificationChannel(new NotificationChannel("yishibao", "求购提醒", NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel("ysb_default", "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel("ysb_disturb", "免打扰", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * 初始化推送，保存设备id
     */
    public void registerPush(Context context) {
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read from the service when registration succeeds and saved
                // under device_id; a failed registration is only logged.
                ZSpUtils.putString("device_id", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                ZLog.i("push register failed: " + errorCode + " " + errorMessage);
            }
        });
    }
}
