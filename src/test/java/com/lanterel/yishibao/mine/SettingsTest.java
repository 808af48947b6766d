/*
 * Covers the settings screen as opened from the mine tab. openSettings signs a user in, shows the
 * tab, and waits until MainActivity's version check has stored its result in preferences before
 * following the settings entry. This matters because the version label and the customer service
 * contact come from that stored check. The tests then check the update offer, the up-to-date
 * toast, log out, account deletion, and that signing out empties the local order store.
 */
package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.dao.utils.DaoUtils;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.CustomerServiceActivity;
import com.lanterel.yishibao.view.mine.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestSupport {
    private MainActivity main;
    private SettingsActivity settings;

    /** The settings screen from the mine tab, once MainActivity has its version check back. */
    private void openSettings(String wxCode) {
        signIn(wxCode);
        main = mineTab();
        // A nonzero params_refresh_time is the sign that the check has answered.
        waitFor(() -> ZSpUtils.getInt("params_refresh_time", 0) > 0);
        settings = openFromMine(main, R.id.tv_settings, SettingsActivity.class);
    }

    /** Job 6: a published version shown and offered, the customer service contact that MainActivity saved, log out. */
    @Test
    public void versionServiceAndLogOut() {
        // The version is published before sign-in so that MainActivity's check already sees it.
        server.publishVersion(2, "1.0.1", "optional", "发现新版本 1.0.1", "新增企业VR展厅");
        openSettings("settings-user");
        assertEquals("新版本", text(settings.getWindow().getDecorView(), R.id.tv_version_update));
        settings.findViewById(R.id.ll_version_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.1", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        update.dismiss();

        // The contact is fetched from the same endpoint without a token and must be non-empty, so
        // the comparison below proves something.
        String contact = JSON.parseObject(call("soft/androidUpdate", null)).getJSONObject("params").getString("service");
        assertFalse(contact.isEmpty());
        settings.findViewById(R.id.tv_customer_service).performClick();
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        assertEquals(contact, text(service.getWindow().getDecorView(), R.id.tv_service));

        settings.findViewById(R.id.tv_exit).performClick();
        assertTrue(settings.isFinishing());
        // Log out clears the app's token and the stored user id, and finishes the main screen as
        // well.
        assertEquals("", YishiApp.mApp.token);
        assertEquals(0, ZSpUtils.getInt("user_id", 0));
        assertTrue(main.isFinishing());
    }

    /** Version rule: with no newer version published, a check says the app is up to date. */
    @Test
    public void upToDateWithoutAPublishedVersion() {
        openSettings("settings-user");
        settings.findViewById(R.id.ll_version_update).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog was shown at any point in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** Deleting the account asks first and then signs out as log out does. */
    @Test
    public void deleteAccountAsksFirst() {
        openSettings("settings-user");
        // The first tap only asks; the screen stays open until the confirm text is clicked.
        settings.findViewById(R.id.custom_right_text).performClick();
        assertTrue(!settings.isFinishing());
        clickText(settings.getWindow().getDecorView(), "确定");
        assertTrue(settings.isFinishing());
        assertEquals("", YishiApp.mApp.token);
        assertEquals("", ZSpUtils.getString("user_nick", ""));
    }

    /** Sign-out rule: the orders stored for one user are gone, so the next user's feed has none of their own. */
    @Test
    public void nextUserStartsFromAnEmptyOrderStore() {
        // store-a publishes before store-b signs in, so for store-b the request belongs to someone
        // else.
        publish(otherUser("store-a", null), "求购汉白玉栏杆");
        openSettings("store-b");
        // The one order must be in the local store before exit, or the empty check after it would
        // prove nothing.
        waitFor(() -> new DaoUtils().queryAllDesc().size() == 1);
        settings.findViewById(R.id.tv_exit).performClick();
        assertTrue(new DaoUtils().queryAllDesc().isEmpty());

        signIn("store-a");
        // For store-a the only order is their own. It shows in their list, and the others' list,
        // fed from a store emptied at sign-out, stays empty.
        MainActivity home = open(new Intent(app, MainActivity.class), MainActivity.class);
        RecyclerView mine = home.findViewById(R.id.rv_my_requirement);
        waitFor(() -> data(mine).size() == 1);
        assertTrue(data(home.findViewById(R.id.rv_other_requirement)).isEmpty());
    }
}
