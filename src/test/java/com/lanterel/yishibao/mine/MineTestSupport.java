package com.lanterel.yishibao.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.main.MainActivity;

/** The mine tab as MainActivity hosts it, the screens it leads to, and what their tests share. */
abstract class MineTestSupport extends AppTestSupport {

    /** MainActivity with its third tab selected. */
    MainActivity mineTab() {
        MainActivity main = open(new Intent(app, MainActivity.class), MainActivity.class);
        // tvMainMe selects the mine tab. Idling lets the tab's views be shown before callers look
        // them up.
        main.findViewById(R.id.tvMainMe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps an entry of the mine tab and builds the screen it starts, checking its class. */
    <T extends Activity> T openFromMine(MainActivity main, int entry, Class<T> type) {
        // entry must be a view on the mine tab of this MainActivity, and type must be the class it
        // starts.
        main.findViewById(entry).performClick();
        return follow(type);
    }
}
