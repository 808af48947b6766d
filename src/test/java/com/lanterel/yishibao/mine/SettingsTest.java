package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.CustomerServiceActivity;
import com.lanterel.yishibao.view.mine.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestSupport {
    private MainActivity main;
    private SettingsActivity settings;

    /** The mine tab once MainActivity has its version check back (the server always announces a newer build). */
    @Before
    public void openSettings() {
        signIn("settings-user");
        main = mineTab();
        waitFor(() -> main.isNewVersion);
        settings = openFromMine(main, R.id.tv_settings, SettingsActivity.class);
    }

    /** Job 6: the new version shown and offered, the customer service contact that MainActivity saved, log out. */
    @Test
    public void versionServiceAndLogOut() {
        assertEquals("新版本", text(settings.getWindow().getDecorView(), R.id.tv_version_update));
        settings.findViewById(R.id.ll_version_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.tv_title)).getText().toString().startsWith("发现新版本"));
        update.dismiss();

        ZSpUtils.putString("service", "客服微信：yishibao-kf");
        settings.findViewById(R.id.tv_customer_service).performClick();
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        assertEquals("客服微信：yishibao-kf", text(service.getWindow().getDecorView(), R.id.tv_service));

        settings.findViewById(R.id.tv_exit).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("", YishiApp.mApp.token);
        assertEquals(0, ZSpUtils.getInt("user_id", 0));
        assertTrue(main.isFinishing());
    }

    /** Deleting the account asks first and then signs out as log out does. */
    @Test
    public void deleteAccountAsksFirst() {
        settings.findViewById(R.id.custom_right_text).performClick();
        assertTrue(!settings.isFinishing());
        clickText(settings.getWindow().getDecorView(), "确定");
        assertTrue(settings.isFinishing());
        assertEquals("", YishiApp.mApp.token);
        assertEquals("", ZSpUtils.getString("user_nick", ""));
    }
}
