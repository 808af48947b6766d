/*
 * Checks that a login survives a process restart. After signIn, preferences mark the privacy
 * policy as signed and the app as not first opened, and the permissions are granted. freshProcess
 * and clearing YishiApp's fields leave only what was saved, so running onCreate again must restore
 * the token and user id from preferences. Launching then leads from LauncherActivity to
 * MainActivity, whose me tab opens without a login prompt.
 */
package com.lanterel.yishibao.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.view.main.LauncherActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.luck.picture.lib.tools.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the app restarts with a saved login: YishiApp restores it, the launcher opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest extends StartTestSupport {

    @Test
    public void aSignedInUserStaysSignedInAcrossARestart() {
        String token = signIn("wx-restart").getString("token");
        ZSpUtils.put("SIGN_PRIVACY_POLICY", true);
        SPUtils.getInstance().put("IS_FIRST_INTO_APP", false);
        shadowOf(app).grantPermissions(PERMISSIONS);

        // the process ends and starts again: only what was saved remains
        freshProcess();
        // The in-memory login is wiped, so the asserts below can pass only if onCreate reads it
        // back from preferences.
        YishiApp.mApp.token = null;
        YishiApp.mApp.userId = 0;
        YishiApp.mApp.onCreate();
        assertEquals(token, YishiApp.mApp.token);
        assertEquals(ZSpUtils.getInt("user_id", -1), YishiApp.mApp.userId);

        launch();
        LauncherActivity again = follow(LauncherActivity.class);
        // The launcher has no tv_confirm view, so no confirm step stands between the launch and
        // the main screen.
        assertNull(again.findViewById(R.id.tv_confirm));
        elapse(1000);
        waitFor(again::isFinishing);
        MainActivity back = follow(MainActivity.class);
        // The me tab needs a login, so MineFragment showing proves the restored login is used.
        tap(back.findViewById(R.id.tvMainMe));
        assertTrue(back.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
    }
}
