/*
 * Tests the page showing another user's purchase request: a seller opens it from the home feed,
 * sends a quoted offer with a picture, and calls the buyer through the VIP popup. A second test
 * covers the call gates that depend on how many others have already called. The @Before step
 * creates the buyer and its request on the test server and keeps the buyer's credential and the
 * order id in fields. Both tests, and the helpers, check the server side with order/getOrder
 * through these fields. openFromFeed is the shared way in: it waits for the single feed item,
 * follows the started activity and checks the request's first row.
 */
package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.view.homepage.OtherRequirementActivity;
import com.lanterel.yishibao.view.mine.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

@RunWith(RobolectricTestRunner.class)
public class OtherRequirementTest extends HomeTestSupport {
    /**
     * The buyer's credential as returned by otherUser, passed as the auth argument of call and
     * publish.
     */
    private String buyer;
    /**
     * Id of the buyer's request; every server check and every caller refers to it.
     */
    private int orderId;

    @Before
    public void publishOrder() {
        // LauncherActivity registers push at every start, which gives GlobalAppRuntimeInfo its context
        YishiApp.getInstance().registerPush(YishiApp.getInstance());
        // This phone number is what the VIP popup later shows and dials.
        buyer = otherUser("other-buyer", "13900000003");
        orderId = publish(buyer, "求购五莲红").getIntValue("id");
    }

    /** Job 6: someone's request read from the feed, a quoted offer with a picture (sent again after a failed upload), a call through VipRightPopupView once the refused call permission is granted. */
    @Test
    public void offerWithPictureAndCall() throws Exception {
        signIn("other-seller");
        OtherRequirementActivity detail = openFromFeed(home());
        RecyclerView list = detail.findViewById(R.id.rv_require_mine);
        detail.findViewById(R.id.ll_other_require_input).performClick();
        // The offer popup that the input row opened; popup() returns the one open on the activity.
        ViewGroup popup = popup(detail);
        ((EditText) popup.findViewById(R.id.et_leave_msg)).setText("五莲红现货，280元/方");
        pickPicture(popup.findViewById(R.id.rv_img));
        serverDown(); // a picture that fails to upload closes the loading popup and says so
        popup.findViewById(R.id.tv_release).performClick();
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The same popup is still open after the failure, so the text and picture stay in place
        // for the resend below.
        assertSame(popup, popup(detail));
        serverBack();
        popup.findViewById(R.id.tv_release).performClick();
        // Row 0 of this list is the request itself (openFromFeed checks it), so the new offer is
        // row 1.
        waitFor(() -> data(list).size() == 1);
        assertEquals("五莲红现货，280元/方", text(item(list, 1), R.id.tv_content));
        // Read back with the buyer's credential, so the offer is checked as the server stored it,
        // not only as the list shows it.
        JSONObject offer = JSON.parseObject(call("order/getOrder", buyer, "order_id", orderId)).getJSONArray("offers").getJSONObject(0);
        assertEquals("五莲红现货，280元/方", offer.getString("content"));
        assertEquals(1, offer.getJSONArray("imgs").size());

        // With no other callers yet, the call button shows its plain label.
        assertEquals("联系", text(detail.getWindow().getDecorView(), R.id.tv_other_require_call));
        detail.findViewById(R.id.ll_other_require_call).performClick();
        // The refusal is fed by hand. Rationale is set to show for each asked permission, then one
        // denied result (-1) is sent per permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        for (String permission : asked.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        // Runs the posted work of the denial handling so its toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("权限申请失败，app部分功能将无法使用，请授予权限", ShadowToast.getTextOfLatestToast());
        // Denial shows only the toast: no rationale dialog is added, and no new permission request
        // replaces the one answered.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag(RationaleDialogFragmentCompat.TAG));
        assertSame(asked, shadowOf(detail).getLastRequestedPermission());

        // With both permissions granted, the next tap skips the request and opens the VIP popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        detail.findViewById(R.id.ll_other_require_call).performClick();
        ViewGroup vip = popup(detail);
        assertEquals("13900000003", text(vip, R.id.tv_phone));
        vip.findViewById(R.id.tv_call).performClick();
        assertEquals("tel:13900000003", shadowOf(detail).getNextStartedActivity().getDataString());
        // The server counts the call only after the popup reports it asynchronously, hence the
        // wait.
        waitFor(() -> JSON.parseObject(call("order/getOrder", buyer, "order_id", orderId)).getIntValue("call_times") == 1);
    }

    /** Job 6 rules: once the free calls are taken a non-VIP is sent to PayActivity; past the most calls only offers are left. */
    @Test
    public void callGatesFollowTheCallers() {
        signIn("other-seller");
        Activity host = home();
        // Waits until the server params are saved, so the limits below are not the 0 defaults.
        // With 0, no callers would be added and the gates would go unchecked.
        waitFor(() -> ZSpUtils.getInt("params_refresh_time", 0) > 0);
        // Adds exactly limit_call_vip_time callers. For example, with limits 3 and 5, callers 0 to
        // 2 come here and 3 to 4 in the second batch, 5 in all.
        callers(0, ZSpUtils.getInt("limit_call_vip_time", 0));
        OtherRequirementActivity detail = openFromFeed(host);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.root_tel).getVisibility());
        assertEquals("会员专享", text(detail.getWindow().getDecorView(), R.id.tv_other_require_call));
        detail.findViewById(R.id.ll_other_require_call).performClick();
        // A non-VIP past the free calls is sent to payment instead of the popup.
        assertStarted(PayActivity.class);

        // Continues the index from the first batch, so every caller name, and so every caller
        // user, is new.
        callers(ZSpUtils.getInt("limit_call_vip_time", 0), ZSpUtils.getInt("limit_call_over_time", 0));
        // Reopened so the page reads the new caller count.
        detail = openFromFeed(host);
        assertEquals("限留言报价", text(detail.getWindow().getDecorView(), R.id.tv_other_require_call));
        assertFalse(detail.findViewById(R.id.ll_other_require_call).isEnabled());
    }

    /** Other users who took the buyer's phone to call, as VipRightPopupView tells the server. */
    private void callers(int from, int to) {
        // from is inclusive and to exclusive, so each batch adds to - from callers.
        for (int i = from; i < to; i++) {
            call("order/call", wxLogin("caller-" + i).getString("token"), "order_id", orderId);
        }
    }

    /**
     * Opens the request from the home feed's other-requirement list and returns its page, once the
     * first row shows the request text and the buyer's name.
     */
    private OtherRequirementActivity openFromFeed(Activity host) {
        RecyclerView others = host.findViewById(R.id.rv_other_requirement);
        // The feed must hold exactly the one request made in @Before.
        waitFor(() -> data(others).size() == 1);
        item(others, 0).performClick();
        OtherRequirementActivity detail = follow(OtherRequirementActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_require_mine);
        waitFor(() -> "求购五莲红".equals(text(item(list, 0), R.id.tv_content)));
        // The expected name comes from the server's order, not a fixed string.
        assertEquals(JSON.parseObject(call("order/getOrder", buyer, "order_id", orderId)).getString("user_name"),
                text(item(list, 0), R.id.tv_name));
        return detail;
    }
}
