/*
 * Tests the owner's screen for one request, reached from the home feed's list of the user's own
 * requests. The test publishes a request and has a second user, who has a phone, make an offer
 * with a picture. On the detail screen it then replies, calls, refreshes and closes the request,
 * checking each action on screen and through the server. The private helpers read the request and
 * its first offer back from the server. Finally the screens are closed and the main looper is run
 * well past a day, so the countdown can be seen to stop.
 */
package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.MyRequirementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyRequirementTest extends HomeTestSupport {

    /** Job 5: my request with an offer and its picture; reply, call, refresh and close; the countdown stops with the screen. */
    @Test
    public void replyCallRefreshAndClose() {
        String token = signIn("mine-owner").getString("token");
        JSONObject order = publish(token, "求购山西黑");
        int id = order.getIntValue("id");
        String seller = otherUser("mine-seller", "13900000002");
        call("order/offer", seller, "order_id", id, "content", "山西黑现货，300元/方", "imgs", "[\"" + picture("x.png") + "\"]");
        Activity host = home();
        RecyclerView mine = host.findViewById(R.id.rv_my_requirement);
        waitFor(() -> data(mine).size() == 1);
        item(mine, 0).performClick();
        MyRequirementActivity detail = follow(MyRequirementActivity.class);
        RecyclerView offers = detail.findViewById(R.id.rv_require_mine);
        // The data holds one offer, yet rows 0 and 1 are used: row 0 is the request header and row
        // 1 is the offer.
        waitFor(() -> data(offers).size() == 1);
        assertEquals("求购山西黑", text(item(offers, 0), R.id.tv_require_head_content));
        assertEquals("山西黑现货，300元/方", text(item(offers, 1), R.id.tv_content));
        assertEquals(1, ((RecyclerView) item(offers, 1).findViewById(R.id.rv_require_item_img)).getAdapter().getItemCount());

        item(offers, 1).findViewById(R.id.tv_reply_btn).performClick();
        ViewGroup popup = popup(detail);
        ((EditText) popup.findViewById(R.id.et_leave_msg)).setText("明天来看货");
        popup.findViewById(R.id.tv_release).performClick();
        // The row shows the reply with a prefix, while the server stores only the bare text.
        waitFor(() -> "客户回复：明天来看货".equals(text(item(offers, 1), R.id.tv_reply)));
        assertEquals("明天来看货", offer(token, id).getString("reply"));

        // The permissions are granted before the tap, so the phone button starts the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        item(offers, 1).findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13900000002", shadowOf(detail).getNextStartedActivity().getDataString());

        // One hour on the server clock makes the refreshed create_time strictly later than the
        // first.
        server.advanceClock(3600);
        detail.findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> "求购时间延长至24小时".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order(token, id).getIntValue("create_time") > order.getIntValue("create_time"));

        detail.findViewById(R.id.tv_close).performClick();
        // Closing asks for confirmation in a popup; clickText returns whether a view with that
        // text was clicked.
        assertTrue(clickText(popup(detail), "确定"));
        waitFor(detail::isFinishing);
        assertEquals("求购信息已删除", ShadowToast.getTextOfLatestToast());
        // The user has no requests left on the server.
        assertEquals(0, JSON.parseArray(call("order/getMyOrders", token)).size());
        waitFor(() -> data(mine).isEmpty());
        closeScreens();
        // 26 hours of main-looper time would pass the request's 24 hours; the label not reading
        // the ended text shows the countdown stopped when the screens closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(26));
        assertNotEquals("已结束", text(detail.getWindow().getDecorView(), R.id.tv_end_time));
    }

    private JSONObject order(String token, int id) {
        // Reads the whole request as the owner sees it, offers included.
        return JSON.parseObject(call("order/getOrder", token, "order_id", id));
    }

    private JSONObject offer(String token, int id) {
        // Index 0 is the only offer this test makes.
        return order(token, id).getJSONArray("offers").getJSONObject(0);
    }
}
