// Stand-in for the Aliyun PhoneNumberAuthHelper (not served): no carrier login is available, so the app uses SMS.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

/** Every check and token request answers onTokenFailed (main thread) with code CODE_UNAVAILABLE. */
public final class PhoneNumberAuthHelper {
    /** No SIM card or cellular network for the carrier login. */
    public static final String CODE_UNAVAILABLE = "600008";

    private final TokenResultListener mListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) { mListener = listener; }

    /**
     * Unlike the Aliyun SDK, whose getInstance hands back one shared helper, this stub builds a
     * new helper on every call, bound to the listener given in that call.
     */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    /** Accepted; there is no carrier SDK to authenticate. */
    public void setAuthSDKInfo(String secretInfo) {}

    /** Always false (and onTokenFailed). */
    public boolean checkEnvAvailable() {
        unavailable();
        return false;
    }

    public void getLoginToken(Context context, int timeout) { unavailable(); }

    /** No login page is ever shown. */
    public void quitLoginPage() {}

    private void unavailable() {
        final TokenResultListener listener = mListener;
        if (listener == null) return;
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_UNAVAILABLE);
        ret.setMsg("本机号码一键登录不可用（未检测到 SIM 卡或蜂窝网络），请使用短信验证码登录");
        final String json = ret.toJsonString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(json));
    }
}
