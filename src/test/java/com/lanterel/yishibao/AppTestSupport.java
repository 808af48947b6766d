package com.lanterel.yishibao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.server.StubServer;
import com.lanterel.yishibao.utils.HttpUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server on a free port, HttpUtil pointed at it,
 * and the calls a test makes as a user of the app.
 */
public abstract class AppTestSupport {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        // Port 0 lets the server take any free port; serverBack reads the real one back from
        // server.port().
        server = StubServer.start(0);
        // HttpUtil.server is static and outlives a test, so every test points it at its own server
        // again.
        serverBack();
    }

    @After
    public void stopServer() {
        // Screens are torn down first, while the server still answers; the server stops only after
        // them.
        closeScreens();
        server.stop();
    }

    /** Points the app at a port where nothing listens, so its requests fail until {@link #serverBack}. */
    public static void serverDown() {
        // Loopback port 1, where nothing is expected to listen, so requests are refused at once
        // rather than waiting for a timeout.
        HttpUtil.server = "http://127.0.0.1:1";
    }

    public void serverBack() {
        HttpUtil.server = "http://127.0.0.1:" + server.port();
    }

    /** Closes the screens that {@link #open} built, last first. */
    public void closeScreens() {
        // Reverse of opening order, so a screen opened from another is destroyed before the one
        // that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // A screen already destroyed is skipped, as its controller cannot run pause, stop and
            // destroy on it a second time.
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
    }

    /** Builds an activity as Android starts it; it is closed after the test. */
    public <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup() runs create, start, post-create, resume and makes the window visible, as a real
        // launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The activity the app asked to start last (taken from the one queue of the app and its activities), or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it answers, so a second call gives the one started before
        // it, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Takes the activity the app asked to start last and checks its class; answers its intent. */
    public static Intent assertStarted(Class<?> type) {
        Intent next = nextStarted();
        // A missing start fails as a class mismatch against null instead of a
        // NullPointerException.
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Builds the activity the app asked to start last, checking its class. */
    public <T extends Activity> T follow(Class<T> type) {
        return open(assertStarted(type), type);
    }

    public static List<?> data(RecyclerView list) {
        // Only for lists whose adapter is a BaseQuickAdapter; any other adapter throws
        // ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The item view at an adapter position, after laying the list out. */
    public static View item(RecyclerView list, int position) {
        // Scrolling first makes the layout bind the wanted position, even far down a long list.
        list.scrollToPosition(position);
        // Measured at an exact 1080 by 1920 so the list lays out without a real window behind it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A holder exists only for positions the layout above bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to its end a moment after it was filled, where the adapter asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        // Runs 100 ms of main looper time, so work posted right after the fill is done before the
        // last row is bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The last position is the load-more footer; binding it is what makes the adapter ask for
        // the next page.
        item(list, list.getAdapter().getItemCount() - 1);
    }

    /** A load-more at the list's end fails while the server is away; with it back, a tap on the list's footer retries. */
    public void failThenRetryMore(RecyclerView list) {
        BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule();
        // The server must be away before the scroll, so the page request fails and the footer
        // shows Fail.
        serverDown();
        scrollToEnd(list);
        waitFor(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        // Back before the tap, so the retried request succeeds.
        serverBack();
        // The footer is still the last position, and a tap on it asks for the failed page again.
        item(list, list.getAdapter().getItemCount() - 1).performClick();
    }

    /** A list of 21 showing its first page: the next page fails to load, a tap on the footer with the server back brings it. */
    public void retryFailedPage(RecyclerView list) {
        // 21 items make a full first page of 20 and a second page of 1, so 20 means the first page
        // only.
        waitFor(() -> data(list).size() == 20);
        failThenRetryMore(list);
        waitFor(() -> data(list).size() == 21);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text view under a parent that shows the given text, the one drawn last first (a popup over the screen), or null. */
    public static TextView findText(View view, String text) {
        // contentEquals compares any CharSequence, so styled or spanned text matches on its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched from last to first, so a view drawn over others, such as a
            // popup, is found before what lies beneath it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view under a parent that shows the given text (a popup's button); answers whether it had a click listener. */
    public static boolean clickText(View parent, String text) {
        TextView view = findText(parent, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // performClick answers true only when a click listener ran.
        return view.performClick();
    }

    /** The popup shown last over an activity (XPopup lays it over the content view). */
    public static ViewGroup popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no popup shown, the last child is the activity's own layout.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps the add tile (the last) of a picture list and picks one more picture besides those already chosen. */
    public static void pickPicture(RecyclerView pictures, LocalMedia... chosen) throws IOException {
        pickPicture(item(pictures, pictures.getAdapter().getItemCount() - 1), chosen);
    }

    /** Taps a view that opens the picture selector and picks one more picture besides those already chosen. */
    public static void pickPicture(View opener, LocalMedia... chosen) throws IOException {
        // Puts the last click far in the past, so the double-click guard lets this tap through;
        // half of Long.MIN_VALUE keeps the current time minus it within a long.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        opener.performClick();
        assertStarted(PictureSelectorActivity.class);
        File file = File.createTempFile("stone", ".png");
        // The first four bytes of the PNG signature, so the temporary file starts like a picture.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Arrays.asList is fixed in size, so it is copied before the new picture is added.
        List<LocalMedia> result = new ArrayList<>(Arrays.asList(chosen));
        result.add(media);
        // The selector set this static listener when it opened; the list handed over is the whole
        // selection, so pictures already chosen must be passed again.
        PictureSelectionConfig.listener.onResult(result);
    }

    /** WeChat answers a request of the app: it sends the resp through its message channel to the app's entry activity, built here. */
    public <T extends Activity> T wechatAnswers(Class<T> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // The sending context reports WeChat's package name, as a message sent by WeChat itself
        // would.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // send() starts the entry activity through the app; follow takes that start and builds the
        // screen.
        return follow(entry);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds at most before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Answers from the network are posted to the main looper, so only running it lets them
            // land.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives other threads, such as the server's, a turn between checks.
            Thread.yield();
        }
    }

    /** A form POST to the server as the app sends it; answers the envelope's body, or throws its message. */
    public String call(String path, String token, Object... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            if (token != null) {
                // The token, when given, goes first; keys and values follow as pairs.
                form.append("token=").append(URLEncoder.encode(token, "UTF-8"));
            }
            // keyValues alternate key and value; an odd count throws
            // ArrayIndexOutOfBoundsException. Keys go unencoded, and a null value is sent as
            // "null".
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
            // The server answers an envelope with code, message and body.
            JSONObject envelope = JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            // Any code but 200 throws the envelope's message, so a refused call fails the test
            // where it was made.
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
        // The login is saved both to preferences and to the app object, so code reading either one
        // sees the user signed in.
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
        // The verification code is read back from the server, so the send must come first.
        call("user/checkVerifyCode", token, "telephone", phone, "code", server.smsCode(phone));
    }

    /** Another user of the app, signed in on the server only, with a bound phone unless it is null; answers the token. */
    public String otherUser(String wxCode, String phone) {
        String token = wxLogin(wxCode).getString("token");
        if (phone != null) {
            bindPhone(token, phone);
        }
        return token;
    }

    /** A buying request published through the server as the given user would, with these pictures' addresses; answers its RequirementBean. */
    public JSONObject publish(String token, String content, String... imgs) {
        // Pictures go as a JSON array of addresses; stone ids and address go as empty JSON arrays.
        return JSON.parseObject(call("order/publicOrder", token, "content", content, "imgs", JSON.toJSONString(imgs),
                "stone_ids", "[]", "address", "[]"));
    }

    /** A picture's address on the server, in the form an upload answers. */
    public static String picture(String name) {
        return HttpUtil.server + "/oss/seed/" + name;
    }

}
