/*
 * Tests BindPhoneActivity for a signed-in user who is not new: the code button's enabling and
 * countdown, binding with the code the server sent, the screen's own input checks and a code the
 * server rejects. openAsSignedIn opens the screen afresh before each test and keeps its code
 * button, and type fills a field by id. server.smsCode reports the code sent to a number, so a
 * test can type the right code or one certain to be wrong.
 */
package com.lanterel.yishibao.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.view.main.BindPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: binding a phone by SMS code, as LoginActivity opens BindPhoneActivity for a user without one. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest extends StartTestSupport {
    private BindPhoneActivity bind;
    private TextView btnCode;

    @Before
    public void openAsSignedIn() {
        signIn("wx-bind");
        // With IS_NEW_USER false, finishing the bind starts no further screen, as the first test
        // checks.
        bind = open(new Intent(app, BindPhoneActivity.class).putExtra("IS_NEW_USER", false));
        btnCode = bind.findViewById(R.id.btn_code);
    }

    private void type(int id, String text) {
        ((EditText) bind.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeBindsThePhone() {
        // The code button stays disabled until a phone number is typed.
        assertFalse(btnCode.isEnabled());
        type(R.id.et_phone, "13900000002");
        assertTrue(btnCode.isEnabled());
        btnCode.performClick();
        waitFor(() -> !btnCode.isEnabled());
        // One second after sending, the button reads 59s, so the countdown starts at 60.
        elapse(1000);
        assertEquals("59s", btnCode.getText().toString());

        type(R.id.et_code, server.smsCode("13900000002"));
        assertTrue(bind.findViewById(R.id.btn_login).isEnabled());
        bind.findViewById(R.id.btn_login).performClick();
        waitFor(bind::isFinishing);
        assertEquals("13900000002", ZSpUtils.getString("user_phone_number", ""));
        assertEquals("13900000002", JSON.parseObject(call("user/getUserInfo", YishiApp.mApp.token,
                "user_id", YishiApp.mApp.userId)).getString("telephone"));
        assertNull(nextStarted());

        // After 61 s more the countdown has ended, restoring the label and enabling the button
        // again.
        elapse(61000);
        assertEquals("发送验证码", btnCode.getText().toString());
        assertTrue(btnCode.isEnabled());
    }

    @Test
    public void malformedPhoneAndCodeAreRefusedWithTheirToasts() {
        type(R.id.et_phone, "23900000002");
        btnCode.performClick();
        assertEquals("手机号码输入错误！", ShadowToast.getTextOfLatestToast());

        type(R.id.et_phone, "13900000002");
        type(R.id.et_code, "12a456");
        bind.findViewById(R.id.btn_login).performClick();
        assertEquals("手机验证码输入错误！", ShadowToast.getTextOfLatestToast());
        // The refused number never reached the server, since no code was sent for the valid number
        // either.
        assertNull(server.smsCode("13900000002"));
    }

    @Test
    public void aWrongCodeGetsTheServersMessage() {
        type(R.id.et_phone, "13900000002");
        btnCode.performClick();
        waitFor(() -> server.smsCode("13900000002") != null);
        // Chooses a code that differs from the one sent.
        type(R.id.et_code, server.smsCode("13900000002").equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A rejected code leaves the stored phone number empty.
        assertEquals("", ZSpUtils.getString("user_phone_number", ""));
    }
}
