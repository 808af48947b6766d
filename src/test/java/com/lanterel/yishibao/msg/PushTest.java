/*
 * Sends pushes through MsgTestSupport.push, which broadcasts to the app's receiver and runs the
 * started PushMsgHandleService. It then checks what each push type leaves behind: rows in the open
 * messages list, requests kept in or removed from the DaoUtils store, toasts, and notifications
 * when the app is in the background. It also checks the event types that an Events subscriber on
 * the default EventBus records. Setup signs in one user, logs in a buyer and registers that
 * subscriber, and unregister removes it after each test. A last test runs PushRegisterService to
 * bind the device's push id on the server.
 */
package com.lanterel.yishibao.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.ali.PushRegisterService;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.dao.utils.DaoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends MsgTestSupport {
    /**
     * Holds the signed-in user's token, and a second user's token for whoever publishes or offers
     * toward that user.
     */
    private String me, buyer;
    private final Events events = new Events();

    /** Records the types of the MessageEvents the pushes post. */
    public static class Events {
        /**
         * Types are kept in arrival order, so a test can check both which events came and in what
         * order.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent<?> event) {
            types.add(event.getType());
        }
    }

    @Before
    public void signInUser() {
        me = signIn("push-me").getString("token");
        buyer = wxLogin("push-buyer").getString("token");
        // The default EventBus lives for the whole process, so the subscriber registered here must
        // be removed in unregister, or it would keep recording into later tests.
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    private static String toastText() {
        // These toasts draw a custom view, so their text is read from its R.id.toast_text rather
        // than from ShadowToast's text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static List<Integer> stored() {
        // Returns the ids of the requests in the local store, in the order queryAllDesc gives.
        return new DaoUtils().queryAllDesc().stream().map(RequirementBean::getId).collect(Collectors.toList());
    }

    /** Job 3: a pushed offer reaches the open messages list at its top, with the top toast. */
    @Test
    public void pushedOfferReachesOpenList() {
        int myOrder = publish(me, "求购黄锈石").getIntValue("id");
        offer(buyer, myOrder, "黄锈石荒料");
        RecyclerView list = msgTab().findViewById(R.id.rv_main);
        // Waiting for event 628 as well as the first row lets everything the tab posts on opening
        // arrive before the list is cleared.
        waitFor(() -> data(list).size() == 1 && events.types.contains(628));
        events.types.clear(); // the home feed's guide ad; only the push's events count below
        push(4, offer(buyer, myOrder, "黄锈石光面板").toJSONString(), 0);
        waitFor(() -> data(list).size() == 2);
        assertEquals("黄锈石光面板", text(item(list, 0), R.id.tv_answer));
        assertEquals("【新报价】黄锈石光面板", toastText());
        // The offer push posts exactly one event, and no second one.
        assertEquals(List.of(456235), events.types);
    }

    /** Job 3: a pushed request is stored and announced; a pushed deletion leaves the stored feed. */
    @Test
    public void pushedRequestStoredAndDeletionLeaves() {
        JSONObject order = publish(buyer, "求购五莲花");
        // Type 1 carries the whole request as JSON.
        push(1, order.toJSONString(), 0);
        assertEquals(List.of(order.getIntValue("id")), stored());
        assertEquals("【新求购】求购五莲花", toastText());
        call("order/delMyOrder", buyer, "order_id", order.getIntValue("id"));
        // Type 2 carries a JSON array of request ids, for example "[17]" for request 17.
        push(2, "[" + order.getIntValue("id") + "]", 0);
        assertEquals(Collections.emptyList(), stored());
        // The request push and the deletion push each post one event, in that order.
        assertEquals(List.of(333333, 334562), events.types);
    }

    /** Rule: one's own request is neither stored nor announced. */
    @Test
    public void ownRequestIgnored() {
        // The request is mine, so nothing is stored and no event is posted.
        push(1, publish(me, "求购汉白玉").toJSONString(), 0);
        assertEquals(Collections.emptyList(), stored());
        assertEquals(Collections.emptyList(), events.types);
    }

    /** Rule: a pushed text that only mentions a type, and is no message, is passed over. */
    @Test
    public void unreadablePushPassedOver() {
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "易石宝").putExtra(MessageReceiver.EXTRA_CONTENT, "新消息 type 4"));
        shadowOf(Looper.getMainLooper()).idle();
        // The text is not JSON, so the receiver starts no handling service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Job 3: a reply and a new customer post their events and show their toasts. */
    @Test
    public void replyAndNewCustomerAnnounced() {
        JSONObject offer = offer(me, publish(buyer, "求购芝麻灰").getIntValue("id"), "芝麻灰现货");
        // The reply is set on the local copy so that the pushed offer carries it.
        offer.put("reply", "明天来看货");
        push(5, offer.toJSONString(), 0);
        assertEquals("【新回复】明天来看货", toastText());
        // Type 3 needs only a content field, which the toast shows after its prefix.
        push(3, "{\"content\":\"有新客户查看了您的求购\"}", 0);
        assertEquals("【新客户】有新客户查看了您的求购", toastText());
        assertEquals(List.of(333311, 333322), events.types);
    }

    /** Job 3: in the background pushes become notifications on the channels YishiApp creates. */
    @Test
    public void backgroundPushesNotify() {
        Context app = YishiApp.getInstance();
        // An empty process list makes the app look as though it is not in the foreground, so
        // pushes notify instead.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int order = publish(me, "求购广西白").getIntValue("id");
        push(4, offer(buyer, order, "广西白大板").toJSONString(), 0);
        // The first push, with interval 0 and do-not-disturb off, lands on the yishibao channel.
        Notification hint = shadowOf(manager).getNotification(1237);
        assertEquals("yishibao", hint.getChannelId());
        assertEquals("广西白大板", shadowOf(hint).getContentText().toString());
        // An interval of 3600 sends the same kind of push to ysb_default instead.
        push(4, offer(buyer, order, "广西白薄板").toJSONString(), 3600);
        assertEquals("ysb_default", shadowOf(manager).getNotification(1238).getChannelId());
        // With not_disturb set, even an interval of 0 goes to ysb_disturb.
        ZSpUtils.putBoolean("not_disturb", true);
        push(4, offer(buyer, order, "广西白荒料").toJSONString(), 0);
        assertEquals("ysb_disturb", shadowOf(manager).getNotification(1230).getChannelId());
        for (String channel : List.of("yishibao", "ysb_default", "ysb_disturb")) {
            assertTrue(manager.getNotificationChannel(channel) != null);
        }
    }

    /** Job 3: PushRegisterService binds this device's push id to the user (user/rebindDid). */
    @Test
    public void registerBindsDevice() {
        YishiApp app = YishiApp.getInstance();
        app.registerPush(app);
        // registerPush stores the device id asynchronously, so it is read only once it is present.
        waitFor(() -> !ZSpUtils.getString("device_id", "").isEmpty());
        String device = ZSpUtils.getString("device_id", "");
        // Logging in again as push-me reads the device id the server holds now, which the service
        // is then given as the old one.
        String before = wxLogin("push-me").getJSONObject("user").getString("device_id");
        PushRegisterService.startService(app, before, device);
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric records a started service without running it, so the service is built and
        // its intent handled here.
        Robolectric.buildIntentService(PushRegisterService.class, service).create().handleIntent().destroy();
        waitFor(() -> device.equals(wxLogin("push-me").getJSONObject("user").getString("device_id")));
    }
}
