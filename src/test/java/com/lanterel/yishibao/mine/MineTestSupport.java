package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The mine tab as MainActivity hosts it, the screens it leads to, and what their tests share. */
abstract class MineTestSupport extends AppTestSupport {
    final Application app = RuntimeEnvironment.getApplication();

    /** MainActivity with its third tab selected. */
    MainActivity mineTab() {
        MainActivity main = open(new Intent(app, MainActivity.class), MainActivity.class);
        main.findViewById(R.id.tvMainMe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps an entry of the mine tab and builds the screen it starts. */
    <T extends Activity> T openFromMine(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        return follow(main);
    }

    /** Another user of the app, signed in on the server only. */
    String otherUser(String wxCode) {
        return wxLogin(wxCode).getString("token");
    }

    /** A buying request published through the server as the given user would. */
    JSONObject publish(String token, String content) {
        return JSONObject.parseObject(call("order/publicOrder", token, "content", content, "imgs", "[]",
                "stone_ids", "[]", "address", "[]"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view that shows the given text (a popup's button). */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the add tile (last) of a picture list and picks one more picture besides those already chosen. */
    static void pickPicture(Activity screen, RecyclerView pictures, List<LocalMedia> chosen) throws IOException {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        item(pictures, pictures.getAdapter().getItemCount() - 1).performClick();
        assertStarted(screen, "com.luck.picture.lib.PictureSelectorActivity");
        File file = File.createTempFile("stone", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        List<LocalMedia> result = new ArrayList<>(chosen);
        result.add(media);
        PictureSelectionConfig.listener.onResult(result);
    }

    /** WeChat answers the app's PayReq: it starts wxapi.WXPayEntryActivity through its message channel. */
    WXPayEntryActivity wechatPayAnswers(String prepayId, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        return open(next, WXPayEntryActivity.class);
    }
}
