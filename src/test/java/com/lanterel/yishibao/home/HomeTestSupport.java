package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.main.MainActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home tab as MainActivity hosts it, the screens it leads to, and what their tests share. */
abstract class HomeTestSupport extends AppTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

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

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return open(next, (Class<T>) Class.forName(next.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static Intent assertStarted(Activity from, String className) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(className, next.getComponent().getClassName());
        return next;
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The item view at an adapter position, after laying the list out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup shown last over an activity (XPopup lays it over the content view). */
    static ViewGroup popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps the add tile of a picture list and picks one picture in the selector it opens. */
    static void pickPicture(Activity screen, RecyclerView pictures) throws IOException {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        item(pictures, 0).performClick();
        assertStarted(screen, "com.luck.picture.lib.PictureSelectorActivity");
        File file = File.createTempFile("stone", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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
