/*
 * Tests the start path from SplashActivity through LauncherActivity: the privacy popup and its
 * links, cancelling, the permission request, consent remembered on a later start, and the
 * saved-token check that leads to LoginActivity or MainActivity. Every test begins with start,
 * which launches the app, checks the splash has finished and follows to the launcher. PERMISSIONS
 * and allowPermissions come from StartTestSupport and stand for the set the launcher asks for and
 * the user's answer to it.
 */
package com.lanterel.yishibao.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.main.LauncherActivity;
import com.lanterel.yishibao.view.main.LoginActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: SplashActivity, LauncherActivity with the privacy popup and the permissions, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends StartTestSupport {

    private LauncherActivity start() {
        // The splash must finish by itself and hand over to the launcher.
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        return follow(LauncherActivity.class);
    }

    @Test
    public void firstStartAsksPrivacyThenPermissionsThenMain() {
        LauncherActivity launcher = start();
        TextView title = launcher.findViewById(R.id.tv_title);
        assertEquals("隐私政策与用户协议", title.getText().toString());

        launcher.findViewById(R.id.tv_confirm).performClick();
        // Agreeing removes the popup and stores SIGN_PRIVACY_POLICY before the launcher asks for
        // exactly PERMISSIONS.
        assertNull(launcher.findViewById(R.id.tv_confirm));
        assertTrue(ZSpUtils.getBoolean("SIGN_PRIVACY_POLICY", false));
        assertArrayEquals(PERMISSIONS, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);

        allowPermissions(launcher);
        follow(MainActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void confirmIsRememberedOnTheNextStart() {
        start().findViewById(R.id.tv_confirm).performClick();
        // Permissions are granted ahead of time, so the second start needs neither the popup nor a
        // request.
        shadowOf(app).grantPermissions(PERMISSIONS);

        LauncherActivity again = start();
        assertNull(again.findViewById(R.id.tv_confirm));
        // With consent stored, the main screen starts after a delay, which one elapsed second
        // covers.
        elapse(1000);
        follow(MainActivity.class);
    }

    @Test
    public void cancelClosesTheApp() {
        LauncherActivity launcher = start();
        launcher.findViewById(R.id.tv_cancel).performClick();
        assertTrue(launcher.isFinishing());
        // Cancel starts nothing and stores no consent.
        assertNull(nextStarted());
        assertFalse(ZSpUtils.getBoolean("SIGN_PRIVACY_POLICY", false));
    }

    @Test
    public void popupLinksOpenTheProtocolAndPrivacyPages() {
        LauncherActivity launcher = start();
        TextView content = launcher.findViewById(R.id.tv_content);
        // The popup text holds two clickable spans; the first opens the privacy page and the
        // second the user agreement, each in CommonWebViewActivity loading a path under
        // HttpUtil.server.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        CommonWebViewActivity privacy = follow(CommonWebViewActivity.class);
        assertEquals("中国石材市场隐私政策", ((TextView) privacy.findViewById(R.id.custom_title_text)).getText().toString());
        assertEquals(HttpUtil.server + "/wx/v1/index/userPrivacy", shadowOf((WebView) privacy.findViewById(R.id.common_web)).getLastLoadedUrl());

        links[1].onClick(content);
        CommonWebViewActivity protocol = follow(CommonWebViewActivity.class);
        assertEquals("中国石材市场用户协议", ((TextView) protocol.findViewById(R.id.custom_title_text)).getText().toString());
        assertEquals(HttpUtil.server + "/wx/v1/index/userProtocol", shadowOf((WebView) protocol.findViewById(R.id.common_web)).getLastLoadedUrl());
        // Opening a linked page leaves the popup showing.
        assertTrue(launcher.findViewById(R.id.tv_confirm).isShown());
    }

    @Test
    public void savedTokenIsVerifiedFirstAndAnExpiredOneLeadsToLogin() {
        // The token is set both in preferences and on YishiApp; the server rejects it, so the app
        // marks it expired and opens login.
        ZSpUtils.put("user_token", "expired-token");
        YishiApp.mApp.token = "expired-token";
        LauncherActivity launcher = start();
        launcher.findViewById(R.id.tv_confirm).performClick();
        allowPermissions(launcher);
        // Waits for any start, since the token check answers asynchronously.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertStarted(LoginActivity.class);
        assertTrue(YishiApp.mApp.isExpire);
    }

    @Test
    public void savedTokenUncheckedForLackOfNetworkStillOpensMain() {
        ZSpUtils.put("user_token", "saved-token");
        LauncherActivity launcher = start();
        launcher.findViewById(R.id.tv_confirm).performClick();
        // The server is stopped after consent but before permissions, so the token check cannot
        // reach it, yet the launcher still finishes and opens the main screen.
        serverDown();
        allowPermissions(launcher);
        waitFor(launcher::isFinishing);
        assertStarted(MainActivity.class);
    }
}
