/*
 * Exercises MainActivity's bottom bar. Each tab shows its fragment, found by tag, inside
 * ll_content and hides the fragment shown before. The home tab's label reads as a publish button
 * while home is shown and as a plain home label otherwise. Tabs need a saved login: without one, a
 * tap shows a toast and the login screen follows a second later. A recreated activity must not add
 * a second home page. At start, the update check saves limits from soft/androidUpdate and offers
 * the published version in a dialog.
 */
package com.lanterel.yishibao.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.HomePageFragment;
import com.lanterel.yishibao.view.main.LoginActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.main.ReleaseRequirementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the main screen's tabs, the login they need, the home tab's publish tap and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StartTestSupport {

    /**
     * Each call builds a new MainActivity from an explicit intent, so tests that call signIn first
     * see the saved login.
     */
    private MainActivity main() {
        return open(new Intent(app, MainActivity.class));
    }

    /**
     * findFragmentByTag gives null for a tag that was never added, and the isVisible calls on that
     * result would then throw.
     */
    private static Fragment shown(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tabsSwitchTheirFragmentsInTheContent() {
        signIn("wx-main");
        MainActivity main = main();
        View content = main.findViewById(R.id.ll_content);
        assertTrue(shown(main, "HomePageFragment").isVisible());
        // While home is shown, its tab reads as the button for publishing a buying request. The
        // label is looked up from the decor view.
        assertEquals("发布求购", text(main.getWindow().getDecorView(), R.id.tvMainHp));

        // tap idles the looper after the click, so the fragment transaction has committed before
        // the checks run.
        tap(main.findViewById(R.id.tvMainMsg));
        assertTrue(shown(main, "MsgFragment").isVisible());
        // The message fragment's view must be a direct child of ll_content.
        assertSame(content, shown(main, "MsgFragment").getView().getParent());
        assertTrue(shown(main, "HomePageFragment").isHidden());
        // Away from home, the tab returns to its plain home label and the image under it is gone.
        assertEquals("首页", text(main.getWindow().getDecorView(), R.id.tvMainHp));
        assertEquals(View.GONE, main.findViewById(R.id.ivMainImage).getVisibility());

        tap(main.findViewById(R.id.tvMainMe));
        assertTrue(shown(main, "MineFragment").isVisible());
        assertTrue(shown(main, "MsgFragment").isHidden());

        // rlMain is the home tab. Tapped while another tab is shown, it goes back to home instead
        // of publishing.
        tap(main.findViewById(R.id.rlMain));
        assertTrue(shown(main, "HomePageFragment").isVisible());
        assertTrue(shown(main, "MineFragment").isHidden());
        assertEquals("发布求购", text(main.getWindow().getDecorView(), R.id.tvMainHp));
    }

    @Test
    public void aRecreatedScreenKeepsOnePageATabAndTheTabShown() {
        signIn("wx-recreate");
        // setup() takes the activity through create, start and resume. recreate() then destroys it
        // and builds a new one from its saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.tvMainMsg));
        MainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one HomePageFragment may exist after recreation. A new one added beside the
        // restored one would make this count 2.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(HomePageFragment.class::isInstance).count());
        assertTrue(shown(main, "MsgFragment").isVisible());
        assertTrue(shown(main, "HomePageFragment").isHidden());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTabTapWithoutLoginLeadsToLogin() {
        // No signIn is made here, so no login is saved.
        MainActivity main = main();
        tap(main.findViewById(R.id.tvMainMe));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The home page stays shown, because a refused tab does not switch.
        assertFalse(shown(main, "HomePageFragment").isHidden());
        // The login screen is started only after a second of looper time has passed.
        elapse(1000);
        assertStarted(LoginActivity.class);
    }

    @Test
    public void tappingTheShownHomeTabPublishesABuyingRequest() {
        signIn("wx-publish");
        // Home is already shown at start, so a click on its tab publishes. The publish screen
        // starts straight from the click, with no transaction to wait for.
        main().findViewById(R.id.rlMain).performClick();
        assertStarted(ReleaseRequirementActivity.class);
    }

    @Test
    public void updateCheckSavesTheLimitsAndOffersANeededVersion() {
        // The server publishes version 2 with a title and a single change line.
        server.publishVersion(2, "1.0.1", "needed", "发现新版本 1.0.1", "求购支持多个地区");
        signIn("wx-update");
        MainActivity main = main();
        waitFor(() -> main.isNewVersion);
        // The same endpoint is called with currentVersion 1 to read the params the app should have
        // saved from its own check.
        JSONObject params = JSON.parseObject(call("soft/androidUpdate", null, "currentVersion", 1)).getJSONObject("params");
        assertEquals(params.getIntValue("normalStoneCountLimit"), ZSpUtils.getInt("limit_normal_stone_count", -1));
        assertEquals(params.getIntValue("orderExpireIn"), ZSpUtils.getInt("orderExpireIn", -1));
        assertEquals(params.getString("shareTitle"), ZSpUtils.getString("shareTitle", ""));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.1", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // The change line is numbered: "1、" is put before it and a newline after it.
        assertEquals("1、求购支持多个地区\n", ((TextView) offer.findViewById(R.id.tv_msg)).getText().toString());
    }
}
