package com.lanterel.yishibao.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.wxapi.WXEntryActivity;
import com.luck.picture.lib.tools.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/** The start of the app as Android runs it: launcher intent, started activities, permissions, WeChat's answer. */
abstract class StartTestSupport extends AppTestSupport {
    /**
     * The order matters: LauncherTest compares the requested permissions in this exact order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Runs before each test, and RestartTest calls it mid-test to act out a process restart.
     */
    @Before
    public void freshProcess() {
        // SPUtils keeps its preferences per process; each test is a fresh install
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
    }

    /** Starts the app from its launcher icon: the MAIN/LAUNCHER activity of the manifest. */
    Activity launch() {
        // This is null if the manifest declares no launcher activity, and open then fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Builds the activity of an intent as Android would start it. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component: the activity class is loaded from that name.
            return open(intent, (Class<T>) Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run, as time passes on the phone. */
    static void elapse(long millis) {
        // Only tasks due within millis run; later ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap on a view, then what it posted runs (fragment transactions commit on the main looper). */
    static void tap(View view) {
        view.performClick();
        // Runs everything already due, such as the fragment transaction the click committed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user allows the permissions the activity asked for. */
    void allowPermissions(Activity activity) {
        Intent dialog = nextStarted();
        // The next started intent must be the permission dialog; otherwise the test fails and
        // shows what was started.
        if (dialog == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
            throw new AssertionError("no permission dialog, got " + dialog);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granted in the app as well, so permission checks agree with the results passed below.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // An int array starts as all zeros, and 0 is PERMISSION_GRANTED, so every permission
        // counts as allowed.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** WeChat answers the app's SendAuth request: it starts wxapi.WXEntryActivity through its message channel. */
    WXEntryActivity wechatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Must equal the state the request sent, which LoginTest checks is "yi_shi_bao".
        resp.state = "yi_shi_bao";
        return wechatAnswers(WXEntryActivity.class, resp);
    }

    WXEntryActivity wechatAnswers(String code) {
        return wechatAnswers(code, BaseResp.ErrCode.ERR_OK);
    }

}
