/*
 * Tests the home feed shown by MainActivity: other users' open requests, the signed-in user's own,
 * and the ended ones, and how the feed is kept in the local store read through DaoUtils. Setup has
 * one buyer publish a text request and a picture request; tests then sign in, open home and wait
 * on the lists. Feed reloads come from EventBus messages sent through post with numeric types, and
 * the server clock is moved to make requests newer or to let them expire. The id helpers at the
 * end turn rows and server answers into lists that can be compared in order.
 */
package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.dao.utils.DaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends HomeTestSupport {
    private String buyer;
    /**
     * The two setup requests; the picture one, published second, comes first in every order check.
     */
    private JSONObject textOrder, pictureOrder;

    @Before
    public void publishOrders() {
        buyer = otherUser("feed-buyer", null);
        textOrder = publish(buyer, "求购芝麻白荒料50方");
        pictureOrder = publish(buyer, "求购黄锈石板材", picture("a.png"));
    }

    /** Job 1: a signed-in user's feed, own requests with their countdown, completed ones with their pictures, counters; kept in the store. */
    @Test
    public void signedInFeed() {
        String me = signIn("feed-me").getString("token");
        publish(me, "我的求购：山西黑");
        // Published and then closed by its owner, so it should show among the ended rows rather
        // than among others' requests.
        int closed = publish(buyer, "已关闭的求购", picture("b.png")).getIntValue("id");
        call("order/delMyOrder", buyer, "order_id", closed);
        Activity host = home();
        RecyclerView others = host.findViewById(R.id.rv_other_requirement);
        RecyclerView mine = host.findViewById(R.id.rv_my_requirement);
        RecyclerView ended = host.findViewById(R.id.rv_end_requirement);
        // Waits for all three lists together: two open requests from setup, one of the user's own,
        // and one closed.
        waitFor(() -> data(others).size() == 2 && data(mine).size() == 1 && data(ended).size() == 1);
        assertEquals("求购黄锈石板材", text(item(others, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, item(others, 0).findViewById(R.id.iv_img1).getVisibility());
        // A text-only request's row has no iv_img1 view at all, rather than a hidden one, so the
        // lookup gives null.
        assertEquals(null, item(others, 1).findViewById(R.id.iv_img1));
        assertEquals("我的求购：山西黑", text(item(mine, 0), R.id.tv_name));
        String remain = text(item(mine, 0), R.id.tv_time);
        // The countdown text is passed as the message, so a failure shows what was displayed.
        assertTrue(remain, remain.startsWith("剩余"));
        assertEquals("已关闭的求购", text(item(ended, 0), R.id.tv_content));
        // The count of 2 covers only the two open requests from setup; the user's own request and
        // the closed one are not counted.
        assertEquals("本地区2条求购进行中，开通VIP可直接电话联系买家", text(host.getWindow().getDecorView(), R.id.tv_vip_buy));
        assertEquals("0", text(host.getWindow().getDecorView(), R.id.tv_total_customer));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_product).getVisibility());
        // Only others' two open requests are stored, with the picture request first as in the
        // list.
        assertEquals(ids(pictureOrder, textOrder), ids(new DaoUtils().queryAllDesc()));

        // Before a rebind, the ended row holds one image.
        assertEquals(1, ((ViewGroup) item(ended, 0).findViewById(R.id.ll_image)).getChildCount());
        Object shown = data(ended).get(0);
        post(115, true); // a sign-in reloads the feed, binding the completed rows again
        // A different object at row 0 shows the row was bound again; the check after it must still
        // find one image, not a second one added.
        waitFor(() -> data(ended).get(0) != shown);
        assertEquals(1, ((ViewGroup) item(ended, 0).findViewById(R.id.ll_image)).getChildCount());
    }

    /** Feed rule: new and refreshed requests go to the top of the store, closed ones leave it. */
    @Test
    public void newRefreshedAndDeletedMerged() {
        JSONObject third = publish(buyer, "求购大理石");
        signIn("feed-me");
        Activity host = home();
        RecyclerView others = host.findViewById(R.id.rv_other_requirement);
        waitFor(() -> data(others).size() == 3);
        // Moving the server clock 60 seconds makes the coming publish and refresh newer than the
        // rows already shown.
        server.advanceClock(60);
        JSONObject fresh = publish(buyer, "新求购：花岗岩");
        call("order/refreshMyOrder", buyer, "order_id", textOrder.getIntValue("id"));
        call("order/delMyOrder", buyer, "order_id", third.getIntValue("id"));
        post(6155, true);
        waitFor(() -> !ids(beans(others)).contains(third.getIntValue("id")));
        List<Integer> shown = ids(beans(others));
        assertEquals(3, shown.size());
        // The new request and the refreshed one take the top two places in either order; the
        // untouched picture request falls to third and the deleted one is gone.
        assertTrue(shown.subList(0, 2).containsAll(ids(fresh, textOrder)));
        assertEquals(pictureOrder.getIntValue("id"), (int) shown.get(2));
        // The store must hold the same ids in the same order as the list.
        assertEquals(shown, ids(new DaoUtils().queryAllDesc()));
    }

    /** Feed rule: requests past their 24 hours are dropped from the store. */
    @Test
    public void expiredLeaveTheStore() {
        signIn("feed-me");
        Activity host = home();
        RecyclerView others = host.findViewById(R.id.rv_other_requirement);
        waitFor(() -> data(others).size() == 2);
        // 25 hours goes past the 24-hour life of both setup requests.
        server.advanceClock(25 * 3600);
        post(6155, true);
        waitFor(() -> data(others).isEmpty());
        assertTrue(new DaoUtils().queryAllDesc().isEmpty());
    }

    /** Feed rule: a guest, whom the map cannot locate, sees the answer for all China as it comes, nothing stored. */
    @Test
    public void guestFeedNotStored() {
        Activity host = home();
        // Ten seconds of main-thread time are run first, so the guest start's delayed steps have
        // happened before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        RecyclerView others = host.findViewById(R.id.rv_other_requirement);
        waitFor(() -> data(others).size() == 2);
        // The guest sees the server's order, picture request first, even though nothing is stored.
        assertEquals(ids(pictureOrder, textOrder), ids(beans(others)));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_user_info).getVisibility());
        assertTrue(new DaoUtils().queryAllDesc().isEmpty());
    }

    @SuppressWarnings("unchecked")
    static List<RequirementBean> beans(RecyclerView list) {
        return (List<RequirementBean>) data(list);
    }

    /**
     * Ids of server answers in argument order, so they can be compared with equals against ids
     * read from rows.
     */
    static List<Integer> ids(JSONObject... orders) {
        List<Integer> ids = new ArrayList<>();
        for (JSONObject o : orders) {
            ids.add(o.getIntValue("id"));
        }
        return ids;
    }

    /**
     * Ids of rows in list order, for equals against the server-answer form.
     */
    static List<Integer> ids(List<RequirementBean> beans) {
        List<Integer> ids = new ArrayList<>();
        for (RequirementBean b : beans) {
            ids.add(b.getId());
        }
        return ids;
    }
}
