package com.lanterel.yishibao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.server.StubServer;
import com.lanterel.yishibao.utils.HttpUtil;

import org.junit.After;
import org.junit.Before;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server on a free port, HttpUtil pointed at it,
 * and the calls a test makes as a user of the app.
 */
public abstract class AppTestSupport {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        HttpUtil.server = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** A form POST to the server as the app sends it; answers the envelope's body, or throws its message. */
    public String call(String path, String token, Object... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            if (token != null) {
                form.append("token=").append(URLEncoder.encode(token, "UTF-8"));
            }
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(form.length() > 0 ? "&" : "").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(keyValues[i + 1]), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(HttpUtil.server + "/wx/v1/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject envelope = JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            if (envelope.getIntValue("code") != 200) {
                throw new IllegalStateException(envelope.getString("message"));
            }
            return envelope.getString("body");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a WeChat user in on the server (a new user has no phone) and answers the LoginInfoBean's JSON. */
    public JSONObject wxLogin(String wxCode) {
        return JSON.parseObject(call("User/getTokenByWx", null, "code", wxCode));
    }

    /** Signs in and saves the login as LoginActivity does, so the app starts signed in. */
    public JSONObject signIn(String wxCode) {
        JSONObject info = wxLogin(wxCode);
        JSONObject user = info.getJSONObject("user");
        ZSpUtils.put("user_token", info.getString("token"));
        ZSpUtils.putInt("user_id", user.getIntValue("id"));
        ZSpUtils.putString("user_nick", user.getString("nickname"));
        ZSpUtils.putString("address_adcode", "000000");
        YishiApp.mApp.token = info.getString("token");
        YishiApp.mApp.userId = user.getIntValue("id");
        return info;
    }

    /** Gives a signed-in user a phone through the SMS path. */
    public void bindPhone(String token, String phone) {
        call("user/sendVerifyCode", token, "telephone", phone);
        call("user/checkVerifyCode", token, "telephone", phone, "code", server.smsCode(phone));
    }

}
