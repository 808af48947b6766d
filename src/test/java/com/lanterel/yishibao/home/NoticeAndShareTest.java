/*
 * Robolectric tests of three home-tab features: the notice bar that leads to the system
 * notification settings, the guide ad that opens a web page, and the two WeChat share buttons,
 * including the guest case. Each test goes through HomeTestSupport helpers that sign in, build the
 * home activity and wait on the test server. Results are read from the intent the tapped view
 * recorded as started, or from the latest toast.
 */
package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.homepage.OpenNoticeActivity;
import com.lanterel.yishibao.view.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoticeAndShareTest extends HomeTestSupport {

    /** Job 7: once the server's params allow it, the next start's notice bar leads to OpenNoticeActivity and the settings. */
    @Test
    public void openNotificationSettings() {
        // The first home() only lets the app fetch its params and save showNotifySet. The bar is
        // read from a second home(), so it reflects that flag on a new start.
        signIn("notice-me");
        home();
        waitFor(() -> ZSpUtils.getBoolean("showNotifySet", false));
        Activity host = home();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_notice_parent).getVisibility());
        host.findViewById(R.id.tv_open_notice).performClick();
        OpenNoticeActivity notice = follow(OpenNoticeActivity.class);
        notice.findViewById(R.id.tv_open).performClick();
        // Leaving the app is only recorded by the shadow, not built, so the action and the package
        // extra are checked on the recorded intent itself.
        Intent settings = shadowOf(notice).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(notice.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** Guide ad rule: an ad that leads to a URL opens it as a web page. */
    @Test
    public void guideAdOpensItsPage() {
        // Built on HttpUtil.server so the URL matches the base the app itself uses; it is seeded
        // before sign-in so the first home load already gets the ad.
        String page = HttpUtil.server + "/wx/v1/index/userProtocol";
        server.setGuideAd(page);
        signIn("ad-me");
        Activity host = home();
        // The guide banner only turns visible after its async load, so the click waits for it.
        waitFor(() -> host.findViewById(R.id.rlQgGuide).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.ivQgGuide).performClick();
        assertEquals(page, assertStarted(CommonWebViewActivity.class).getStringExtra("WEB_URL"));
    }

    /** Job 8: the two share buttons send the app's page to WeChat, to a friend and to the moments. */
    @Test
    public void shareToWechat() {
        // The signed-in user's id, which the shared page URL must carry as sup_user_id.
        int me = signIn("share-me").getJSONObject("user").getIntValue("id");
        Activity host = home();
        host.findViewById(R.id.tv_wechat_haoyou).performClick();
        Intent friend = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mm", friend.getComponent().getPackageName());
        // The -1 default makes a missing extra fail instead of reading as scene 0; the friend
        // button sends scene 0 and the moments button scene 1.
        assertEquals(0, friend.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("http://api.stone-market.example/wx/v1/index/wxShare?sup_user_id=" + me,
                friend.getStringExtra("_wxwebpageobject_webpageUrl"));
        host.findViewById(R.id.tv_wechat_pengyouquan).performClick();
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    /** Job 8 rule: a guest is asked to sign in first. */
    @Test
    public void guestShareLeadsToLogin() {
        Activity host = home();
        host.findViewById(R.id.tv_wechat_haoyou).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login screen is checked only after two seconds of main-looper time have run, not
        // right after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(LoginActivity.class);
    }
}
