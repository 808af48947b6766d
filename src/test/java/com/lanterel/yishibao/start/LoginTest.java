/*
 * Drives WeChat sign-in through LoginActivity. login() ticks the agreement box and taps the login
 * row, which must start WeChat's entry activity carrying a SendAuth request. wechatAnswers then
 * plays WeChat's reply into WXEntryActivity. The tests check what a code leads to on the server: a
 * saved token equal to YishiApp.mApp.token that verifyToken accepts, the saved district kept as
 * the user's county, and the push device id stored. They also check which screen follows:
 * BindPhoneActivity for a user without a phone, nothing for a user with one. A cancelled reply or
 * an unticked agreement leaves the login screen open.
 */
package com.lanterel.yishibao.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.ali.PushRegisterService;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.view.main.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: WeChat sign-in, the login saved, the address and the push device sent, then the phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StartTestSupport {

    /**
     * Every sign-in test starts here. The box must be ticked before the tap, because an unticked
     * tap only shows a toast and starts nothing.
     */
    private LoginActivity login() {
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tapWechatLogin(login);
        return login;
    }

    /** The tap sends SendAuth.Req through the WeChat SDK: it starts WeChat's entry activity. */
    private void tapWechatLogin(LoginActivity login) {
        login.findViewById(R.id.ll_login).performClick();
        // nextStarted gives the intent the tap started. Its component belongs to WeChat's package,
        // which is how the SDK's request leaves the app.
        Intent request = nextStarted();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // Rebuilding the request from the extras reads back what the app sent. The scope asks for
        // user info, and the state must match the one that wechatAnswers echoes in its reply.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("yi_shi_bao", req.state);
    }

    @Test
    public void wechatCodeSignsInAndANewUserWithoutPhoneBindsOne() {
        // The location and device id go into preferences before the screen opens, so the sign-in
        // has an address and a device to send. The district is read back later as the user's
        // county.
        ZSpUtils.putString("address_adcode", "350583");
        ZSpUtils.putString("address_province", "福建省");
        ZSpUtils.putString("address_city", "泉州市");
        ZSpUtils.putString("address_district", "南安市");
        ZSpUtils.putString("device_id", "device-7");
        LoginActivity login = login();

        // WXEntryActivity finishes as soon as it has handed on the code. The sign-in itself goes
        // on afterwards, so the test waits until a token is saved.
        assertTrue(wechatAnswers("wx-new-user").isFinishing());
        waitFor(() -> !ZSpUtils.getString("user_token", "").isEmpty());
        String token = ZSpUtils.getString("user_token", "");
        assertEquals(token, YishiApp.mApp.token);
        // The saved token must be one the server accepts, not merely a non-empty string.
        assertEquals("true", call("User/verifyToken", token));
        assertEquals("请先绑定您的手机号码", ShadowToast.getTextOfLatestToast());

        JSONObject user = JSON.parseObject(call("user/getUserInfo", token, "user_id", YishiApp.mApp.userId));
        assertEquals("南安市", user.getString("county"));
        // The sign-in started PushRegisterService. Robolectric only records started services, so
        // the test runs that recorded intent by hand.
        Robolectric.buildService(PushRegisterService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The device id put into preferences at the start must reach the user record the server
        // returns for the same WeChat code.
        waitFor(() -> "device-7".equals(wxLogin("wx-new-user").getJSONObject("user").getString("device_id")));

        // One second of main-looper time passes before the bind screen is looked for. IS_NEW_USER
        // must be true, and the login screen must be finishing by then.
        elapse(1000);
        Intent bind = assertStarted(BindPhoneActivity.class);
        assertTrue(bind.getBooleanExtra("IS_NEW_USER", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aUserWithAPhoneIsDone() {
        // The user is created and given a phone through the server first, so the later sign-in
        // with the same code finds an account that is already bound.
        String token = wxLogin("wx-phone-user").getString("token");
        bindPhone(token, "13800000001");
        LoginActivity login = login();

        wechatAnswers("wx-phone-user");
        waitFor(login::isFinishing);
        assertEquals("13800000001", ZSpUtils.getString("user_phone_number", ""));
        // The same second that led to the bind screen in the first test starts nothing here,
        // because a user with a phone just leaves the login screen.
        elapse(1000);
        assertNull(nextStarted());
    }

    @Test
    public void cancelledAuthorizationSignsNobodyIn() {
        LoginActivity login = login();
        // A null code with ERR_USER_CANCEL stands for the user backing out inside WeChat.
        wechatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("获取微信code失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", ZSpUtils.getString("user_token", ""));
        assertFalse(login.isFinishing());
        // A second tap must still send a complete request, so the screen stays usable after a
        // cancel.
        tapWechatLogin(login);
    }

    @Test
    public void theAgreementMustBeAcceptedAndItsPagesOpen() {
        // The screen is opened without ticking the agreement, so the login tap only shows the
        // toast asking the user to accept the agreement and the privacy policy.
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.ll_login).performClick();
        assertEquals("请您阅读并同意《中国石材市场用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Both agreement links open the common web view even though the box is unticked.
        login.findViewById(R.id.user_agreement).performClick();
        assertStarted(CommonWebViewActivity.class);
        login.findViewById(R.id.privacy_agreement).performClick();
        assertStarted(CommonWebViewActivity.class);
    }
}
