package com.lanterel.yishibao.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.goods.GoodsFragment;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.view.mine.MineFragment;
import com.lanterel.yishibao.view.show.ShowsFragment;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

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

/** The goods, shows and vendor pages as the mine tab opens them, and what their tests share. */
abstract class PagesTestSupport extends AppTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Signs in with a bound phone, as a user who may publish. */
    int signInWithPhone(String wxCode, String phone) {
        String token = signIn(wxCode).getString("token");
        bindPhone(token, phone);
        ZSpUtils.putString("user_phone_number", phone);
        return ZSpUtils.getInt("user_id", 0);
    }

    /** Opens a page from its entry in the mine tab. */
    FragmentHostActivity host(Class<? extends Fragment> page) {
        AppCompatActivity mine = open(new Intent(), AppCompatActivity.class);
        mine.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(page == GoodsFragment.class ? R.id.tv_goods
                : page == ShowsFragment.class ? R.id.tv_shows : R.id.tv_store).performClick();
        return follow(mine);
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return open(next, (Class<T>) Class.forName(next.getComponent().getClassName(), true, getClass().getClassLoader()));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The item view at a position, after laying the list out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add tile of a picture list and picks one picture in the selector it opens. */
    void pickPicture(Activity screen, RecyclerView pictures) throws IOException {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        item(pictures, 0).performClick();
        assertStarted(screen, "com.luck.picture.lib.PictureSelectorActivity");
        File file = File.createTempFile("stone", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static Intent assertStarted(Activity from, String className) {
        Intent next = started(from);
        assertEquals(className, next.getComponent().getClassName());
        return next;
    }
}
