package com.lanterel.yishibao.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.view.main.LauncherActivity;
import com.lanterel.yishibao.view.main.LoginActivity;
import com.lanterel.yishibao.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: a user signed in on the main screen restarts the app: YishiApp restores the login, the launcher opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest extends StartTestSupport {

    @Test
    public void aSignedInUserStaysSignedInAcrossARestart() {
        bindPhone(wxLogin("wx-restart").getString("token"), "13600000004");
        launch();
        LauncherActivity launcher = follow(LauncherActivity.class);
        launcher.findViewById(R.id.tv_confirm).performClick();
        allowPermissions(launcher);
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.tvMainMe).performClick();
        elapse(1000);
        LoginActivity login = follow(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.ll_login).performClick();
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        wechatAnswers("wx-restart");
        waitFor(login::isFinishing);
        String token = YishiApp.mApp.token;

        closeScreens();
        freshProcess();
        YishiApp.mApp.token = null;
        YishiApp.mApp.userId = 0;
        YishiApp.mApp.onCreate();
        assertEquals(token, YishiApp.mApp.token);
        assertEquals(ZSpUtils.getInt("user_id", -1), YishiApp.mApp.userId);

        launch();
        LauncherActivity again = follow(LauncherActivity.class);
        assertNull(again.findViewById(R.id.tv_confirm));
        elapse(1000);
        waitFor(again::isFinishing);
        MainActivity back = follow(MainActivity.class);
        tap(back.findViewById(R.id.tvMainMe));
        assertTrue(back.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
    }
}
