/*
 * Wraps PhoneNumberAuthHelper for one-tap number login. initAlicomAuthHelper must run first,
 * because every other method dereferences mAlicomAuthHelper and throws NullPointerException while
 * it is null. getLoginToken returns nothing, so the listener passed at init is the only path shown
 * for its outcome.
 */
package com.lanterel.yishibao.ali;

import android.content.Context;

import com.lanterel.lib_common.utils.ZLog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * 阿里云本机号码一键登录：检查环境、拉起授权页取token、退出授权页
 */
public class AliQuickLoginUtil {
    private static final String AUTH_SECRET = "YOUR_ALI_AUTH_SECRET";
    /**
     * Timeout value sent with every getLoginToken call.
     */
    private static final int TOKEN_TIMEOUT = 5000;

    private Context mContext;
    private PhoneNumberAuthHelper mAlicomAuthHelper;

    public AliQuickLoginUtil(Context context) {
        mContext = context;
    }

    /**
     * 初始化，结果回调给listener
     */
    public void initAlicomAuthHelper(TokenResultListener listener) {
        // The context stored at construction is used both here and in getLoginToken.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, listener);
        mAlicomAuthHelper.setAuthSDKInfo(AUTH_SECRET);
    }

    /**
     * 检查终端是否支持一键登录
     *
     * @return true 可以使用一键登录
     */
    public boolean checkEnvAvailable() {
        // Logged so the device check result shows in ZLog output before the caller acts on it.
        boolean isAvailable = mAlicomAuthHelper.checkEnvAvailable();
        ZLog.i("AliQuickLoginUtil checkEnvAvailable==" + isAvailable);
        return isAvailable;
    }

    /**
     * 拉起授权页，获取登录token
     */
    public void getLoginToken() {
        mAlicomAuthHelper.getLoginToken(mContext, TOKEN_TIMEOUT);
    }

    /**
     * 退出授权页
     */
    public void quitLoginPage() {
        mAlicomAuthHelper.quitLoginPage();
    }
}
