package com.lanterel.yishibao.home;

import android.content.Intent;
import android.widget.ListView;

import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.view.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

/** The home tab as MainActivity hosts it, the screens it leads to, and what their tests share. */
abstract class HomeTestSupport extends AppTestSupport {

    /** The home tab, as MainActivity opens on it. */
    MainActivity home() {
        return open(new Intent(), MainActivity.class);
    }

    /** Taps the row of a list that shows the given name. */
    static void choose(ListView list, String name) {
        int position = 0;
        // There is no bound: the name must be on the list.
        while (!name.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        // No row view is passed, so only a listener working from the position is served.
        list.performItemClick(null, position, position);
    }

    static void post(int type, Object data) {
        // Posted on the default bus the app's screens listen on.
        EventBus.getDefault().post(new MessageEvent<>(type, data));
    }
}
