package com.lanterel.yishibao.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

/** The home tab as MainActivity hosts it, the screens it leads to, and what their tests share. */
abstract class HomeTestSupport extends AppTestSupport {

    /** Another user of the app, signed in on the server only. */
    String otherUser(String wxCode, String phone) {
        String token = wxLogin(wxCode).getString("token");
        if (phone != null) {
            bindPhone(token, phone);
        }
        return token;
    }

    /** A buying request published through the server as the given user would; answers its RequirementBean. */
    JSONObject publish(String token, String content, String imgs) {
        return JSONObject.parseObject(call("order/publicOrder", token, "content", content, "imgs", imgs,
                "stone_ids", "[]", "address", "[]"));
    }

    /** A picture's address on the server, in the form an upload answers. */
    String picture(String name) {
        return HttpUtil.server + "/oss/seed/" + name;
    }

    /** The home tab, as MainActivity opens on it. */
    MainActivity home() {
        return open(new Intent(), MainActivity.class);
    }

    /** Clicks the view in a popup that shows the given text. */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of a list that shows the given name. */
    static void choose(ListView list, String name) {
        int position = 0;
        while (!name.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        list.performItemClick(null, position, position);
    }

    static void post(int type, Object data) {
        EventBus.getDefault().post(new MessageEvent<>(type, data));
    }
}
