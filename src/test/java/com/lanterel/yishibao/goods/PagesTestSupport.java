package com.lanterel.yishibao.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.goods.GoodsFragment;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.view.mine.MineFragment;
import com.lanterel.yishibao.view.show.ShowsFragment;

import org.robolectric.shadows.ShadowToast;

/** The goods, shows and vendor pages as the mine tab opens them, and what their tests share. */
abstract class PagesTestSupport extends AppTestSupport {

    /** Signs in with a bound phone, as a user who may publish. */
    int signInWithPhone(String wxCode, String phone) {
        String token = signIn(wxCode).getString("token");
        bindPhone(token, phone);
        // Besides the binding on the server, the phone goes into local settings under
        // "user_phone_number".
        ZSpUtils.putString("user_phone_number", phone);
        // The id saved at sign-in, or 0 if none was saved.
        return ZSpUtils.getInt("user_id", 0);
    }

    /** Opens a page from its entry in the mine tab. */
    FragmentHostActivity host(Class<? extends Fragment> page) {
        // A bare activity holds the mine tab, so pages open by the taps a user makes.
        AppCompatActivity mine = open(new Intent(), AppCompatActivity.class);
        mine.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // Runs the pending main-thread work so the tab's views exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // Any page other than goods or shows opens the vendor page.
        mine.findViewById(page == GoodsFragment.class ? R.id.tv_goods
                : page == ShowsFragment.class ? R.id.tv_shows : R.id.tv_store).performClick();
        return follow(FragmentHostActivity.class);
    }

    /** Publishes with the server away, which tells that the picture failed to upload; then again with it back. */
    void publishAfterFailedUpload(Activity release) {
        // The picture is already picked, so with the server down the upload fails and nothing is
        // posted; the second tap must upload again.
        serverDown();
        release.findViewById(R.id.custom_right_text).performClick();
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        serverBack();
        release.findViewById(R.id.custom_right_text).performClick();
        waitFor(release::isFinishing);
    }

}
