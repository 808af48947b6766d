package com.lanterel.yishibao.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.ali.PushMsgHandleService;
import com.lanterel.yishibao.view.main.MainActivity;

import org.robolectric.Robolectric;

/** The messages list, the pushes that reach it, and what their tests share. */
abstract class MsgTestSupport extends AppTestSupport {

    /** The messages tab, as MainActivity shows it on a tap of its tab. */
    MainActivity msgTab() {
        MainActivity main = open(new Intent(), MainActivity.class);
        main.findViewById(R.id.tvMainMsg).performClick();
        // Idle so that the tab switch posted to the main looper has run before the caller looks up
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    JSONObject offer(String token, int orderId, String content) {
        // An empty imgs string makes an offer without pictures.
        return JSONObject.parseObject(call("order/offer", token, "order_id", orderId, "content", content, "imgs", ""));
    }

    /** A pushed message: a broadcast to the app's receiver, then the PushMsgHandleService it starts, run as the system would. */
    static void push(int type, String data, int interval) {
        JSONObject message = new JSONObject();
        message.put("type", type);
        message.put("data", data);
        message.put("interval", interval);
        // intervalType follows the type, for example type 4 gives "push_type_4".
        message.put("intervalType", "push_type_" + type);
        // Seconds since the epoch, cast to an int.
        message.put("refreshTime", (int) (System.currentTimeMillis() / 1000));
        YishiApp app = YishiApp.getInstance();
        // Limited to the app's own package, so the broadcast reaches only the app's receiver.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "易石宝").putExtra(MessageReceiver.EXTRA_CONTENT, message.toJSONString()));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver must have started PushMsgHandleService. The test then runs that service
        // itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushMsgHandleService.class.getName(), service.getComponent().getClassName());
        // create, handleIntent and destroy run the service's work to its end before push returns.
        Robolectric.buildIntentService(PushMsgHandleService.class, service).create().handleIntent().destroy();
        // Idle again for the main-thread work the service posted, such as toasts and list updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
