/*
 * Tests the messages list both as the main screen's tab and as MsgActivity. The data is built in
 * setup: my offer on a buyer's request, a seller's offer on my request, and the buyer's reply to
 * my offer. Tests read rows through the adapter's views and page with scrollToEnd. They trigger
 * refreshes through the swipe layout's listener and deliver pushed replies through
 * MsgTestSupport.push.
 */
package com.lanterel.yishibao.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.MyRequirementActivity;
import com.lanterel.yishibao.view.homepage.OtherRequirementActivity;
import com.lanterel.yishibao.view.msg.MsgActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgTest extends MsgTestSupport {
    private String buyer, seller;
    private int othersOrder, myOrder;
    private JSONObject myOffer;
    private String sellerName;

    /** I offered on a buyer's request, a seller offered on mine, then the buyer replied to me. */
    @Before
    public void offersBothWays() {
        String me = signIn("msg-me").getString("token");
        buyer = wxLogin("msg-buyer").getString("token");
        JSONObject sellerLogin = wxLogin("msg-seller");
        seller = sellerLogin.getString("token");
        sellerName = sellerLogin.getJSONObject("user").getString("nickname");
        othersOrder = publish(buyer, "求购芝麻白荒料").getIntValue("id");
        myOrder = publish(me, "求购山西黑板材").getIntValue("id");
        myOffer = offer(me, othersOrder, "芝麻白100方现货");
        // Each 60-second step gives my offer, the seller's offer and the reply distinct times, and
        // the order of rows in the tests depends on that.
        server.advanceClock(60);
        offer(seller, myOrder, "山西黑有货");
        server.advanceClock(60);
        call("order/offerReply", buyer, "offer_id", myOffer.getIntValue("id"), "reply", "价格多少");
    }

    /** Job 1: the messages tab lists mine and others' offers as the adapter draws them; a tap opens the request. */
    @Test
    public void tabListsOffersAndOpensRequests() {
        Activity host = msgTab();
        RecyclerView list = host.findViewById(R.id.rv_main);
        // There are two rows, one per offer, and my offer, the one replied to, comes first.
        waitFor(() -> data(list).size() == 2);
        View mine = item(list, 0);
        assertEquals("我的报价", text(mine, R.id.tv_name));
        assertEquals("求购芝麻白荒料", text(mine, R.id.tv_demand));
        assertEquals("芝麻白100方现货", text(mine, R.id.tv_answer));
        assertEquals("客户回复：价格多少", text(mine, R.id.tv_reply));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_reply).getVisibility());
        View other = item(list, 1);
        assertEquals(sellerName, text(other, R.id.tv_name));
        assertEquals("山西黑有货", text(other, R.id.tv_answer));
        // Tapping my offer opens the buyer's request, and tapping the seller's offer opens my
        // request; each carries the request id as an extra.
        mine.performClick();
        Intent next = assertStarted(OtherRequirementActivity.class);
        assertEquals(othersOrder, next.getIntExtra(OtherRequirementActivity.REQUIRE_ID, 0));
        other.performClick();
        next = assertStarted(MyRequirementActivity.class);
        assertEquals(myOrder, next.getIntExtra(MyRequirementActivity.REQUIRE_ID, 0));
    }

    /** List rule: pages of 20, and a pull to refresh brings new offers. */
    @Test
    public void pagesAndPullToRefresh() {
        // Twenty more offers make 22 in all: a first page of 20, then 2 more after scrolling to
        // the end.
        for (int i = 1; i <= 20; i++) {
            offer(seller, myOrder, "报价" + i);
        }
        Activity host = msgTab();
        RecyclerView list = host.findViewById(R.id.rv_main);
        waitFor(() -> data(list).size() == 20);
        scrollToEnd(list);
        waitFor(() -> data(list).size() == 22);
        server.advanceClock(60);
        // A 23rd offer, made later than the rest, must come first after a refresh.
        offer(seller, myOrder, "最新报价");
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipeLayout);
        // setRefreshing would not call the listener, so the private mListener is read by
        // reflection and called the way a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // A refresh starts again from page one: 20 rows, with the newest at the top.
        waitFor(() -> data(list).size() == 20 && "最新报价".equals(text(item(list, 0), R.id.tv_answer)));
        assertFalse(swipe.isRefreshing());
    }

    /** List rule: a failed load-more, retried from the footer, brings the page that failed, in the tab and in MsgActivity. */
    @Test
    public void failedLoadMoreRetriesTheSamePage() {
        for (int i = 1; i <= 20; i++) {
            offer(seller, myOrder, "报价" + i);
        }
        RecyclerView tab = msgTab().findViewById(R.id.rv_main);
        RecyclerView screen = open(new Intent(), MsgActivity.class).findViewById(R.id.rv_main);
        // The same failure and retry run against the tab and the activity, and each must reach the
        // full 22 rows.
        for (RecyclerView list : List.of(tab, screen)) {
            waitFor(() -> data(list).size() == 20);
            failThenRetryMore(list);
            waitFor(() -> data(list).size() == 22);
        }
    }

    /** Job 2: MsgActivity shows the same list, and a pushed reply reloads it through its registered handler. */
    @Test
    public void msgActivityListsAndTakesPushedReply() {
        MsgActivity screen = open(new Intent(), MsgActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_main);
        waitFor(() -> data(list).size() == 2);
        assertEquals("我的报价", text(item(list, 0), R.id.tv_name));
        assertTrue(EventBus.getDefault().isRegistered(screen));
        server.advanceClock(60);
        call("order/offerReply", buyer, "offer_id", myOffer.getIntValue("id"), "reply", "可以送货吗");
        // The local copy gets the same reply as the server, so the pushed data matches what a
        // reload fetches.
        myOffer.put("reply", "可以送货吗");
        push(5, myOffer.toJSONString(), 0);
        waitFor(() -> "客户回复：可以送货吗".equals(text(item(list, 0), R.id.tv_reply)));
        // There are still two rows, so the push reloads the list rather than adding a row.
        assertEquals(2, data(list).size());
    }
}
