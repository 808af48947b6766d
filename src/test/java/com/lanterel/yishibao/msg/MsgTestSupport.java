package com.lanterel.yishibao.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.ali.PushMsgHandleService;
import com.lanterel.yishibao.view.main.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The messages list, the pushes that reach it, and what their tests share. */
abstract class MsgTestSupport extends AppTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
    }

    <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The messages tab, as MainActivity shows it on a tap of its tab. */
    MainActivity msgTab() {
        MainActivity main = open(new Intent(), MainActivity.class);
        main.findViewById(R.id.tvMainMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    JSONObject publish(String token, String content) {
        return JSONObject.parseObject(call("order/publicOrder", token, "content", content, "imgs", "",
                "stone_ids", "[]", "address", "[]"));
    }

    JSONObject offer(String token, int orderId, String content) {
        return JSONObject.parseObject(call("order/offer", token, "order_id", orderId, "content", content, "imgs", ""));
    }

    /** A pushed message: a broadcast to the app's receiver, then the PushMsgHandleService it starts, run as the system would. */
    static void push(int type, String data, int interval) {
        JSONObject message = new JSONObject();
        message.put("type", type);
        message.put("data", data);
        message.put("interval", interval);
        message.put("intervalType", "push_type_" + type);
        message.put("refreshTime", (int) (System.currentTimeMillis() / 1000));
        YishiApp app = YishiApp.getInstance();
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "易石宝").putExtra(MessageReceiver.EXTRA_CONTENT, message.toJSONString()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushMsgHandleService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(PushMsgHandleService.class, service).create().handleIntent().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The item view at an adapter position, after laying the list out. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to its end a moment after it was filled, where the adapter asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        item(list, list.getAdapter().getItemCount() - 1);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
