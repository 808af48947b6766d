/*
 * Checks the two profile editors against the server. Setup stores a name, an introduction and one
 * picture through user/updateUserInfo. stored() reads the user back with user/getUserInfo, so each
 * test can compare what a save left on the server with what the screens and preferences show. The
 * newer editor is reached from the mine tab or started directly; the older one is only started
 * directly.
 */
package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.PersonalInfoActivity;
import com.lanterel.yishibao.view.mine.PersonalInfoOldActivity;
import com.lanterel.yishibao.widget.picture_selector.GridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends MineTestSupport {
    private String token;
    private int userId;
    private String picture;

    @Before
    public void profile() {
        token = signIn("profile-user").getString("token");
        userId = ZSpUtils.getInt("user_id", 0);
        picture = picture("intro/1.png");
        // imgs travels as a JSON array text holding the one picture URL.
        call("user/updateUserInfo", token, "name", "老王石材", "intro", "十年石材经验", "imgs", "[\"" + picture + "\"]");
    }

    private JSONObject stored() {
        return JSON.parseObject(call("user/getUserInfo", token, "user_id", userId));
    }

    /** Job 2: the profile loaded from the server, edited with one more picture that is uploaded, saved, and the mine tab's name with it. */
    @Test
    public void editProfileWithPicture() throws Exception {
        MainActivity main = mineTab();
        PersonalInfoActivity info = openFromMine(main, R.id.tv_personal_info, PersonalInfoActivity.class);
        EditText nick = info.findViewById(R.id.et_nick);
        EditText intro = info.findViewById(R.id.et_user_info);
        // The profile loads asynchronously, and the name field filling in marks that the load is
        // done.
        waitFor(() -> "老王石材".equals(nick.getText().toString()));
        assertEquals("十年石材经验", intro.getText().toString());

        RecyclerView pictures = info.findViewById(R.id.rv_img);
        List<LocalMedia> shown = ((GridImageAdapter) pictures.getAdapter()).getData();
        assertEquals(picture, shown.get(0).getPath());

        nick.setText("王氏石业");
        intro.setText("专营芝麻白荒料");
        // The current pictures are passed along with the pick. The server later holds two
        // pictures, the seeded one first and the new one second.
        pickPicture(pictures, shown.toArray(new LocalMedia[0]));
        info.findViewById(R.id.custom_right_text).performClick();
        // The editor finishing is the signal that the upload and save completed.
        waitFor(info::isFinishing);
        assertEquals("信息提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("王氏石业", ZSpUtils.getString("user_nick", ""));
        assertEquals("王氏石业", text(main.getWindow().getDecorView(), R.id.tv_name));

        JSONObject user = stored();
        assertEquals("王氏石业", user.getString("nickname"));
        assertEquals("专营芝麻白荒料", user.getString("intro"));
        assertEquals(2, user.getJSONArray("imgs").size());
        assertEquals(picture, user.getJSONArray("imgs").getString(0));
        // The second picture is fetched back from the URL the server stored; its 4 bytes show that
        // the picked file itself was uploaded. try-with-resources closes the stream.
        try (InputStream in = new URL(user.getJSONArray("imgs").getString(1)).openStream()) {
            assertEquals(4, in.readAllBytes().length);
        }
    }

    /** An empty name is refused with the code's toast; an empty introduction disables saving. */
    @Test
    public void emptyNameOrIntroduction() {
        PersonalInfoActivity info = open(new Intent(app, PersonalInfoActivity.class), PersonalInfoActivity.class);
        EditText nick = info.findViewById(R.id.et_nick);
        // Waits for the loaded name before clearing it, so the loaded value cannot refill the
        // field after the clear.
        waitFor(() -> nick.length() > 0);
        nick.setText("");
        info.findViewById(R.id.custom_right_text).performClick();
        assertEquals("请输入您的名称", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_user_info)).setText("");
        // Only the introduction was cleared here, and that alone turns the save button off.
        assertFalse(info.findViewById(R.id.custom_right_text).isEnabled());
        assertFalse(info.isFinishing());
    }

    /** The older editor, started directly: two-way fields, the clear buttons, its checks and its save. */
    @Test
    public void oldEditorStillWorks() {
        PersonalInfoOldActivity old = open(new Intent(app, PersonalInfoOldActivity.class), PersonalInfoOldActivity.class);
        EditText nick = old.findViewById(R.id.et_nick);
        EditText intro = old.findViewById(R.id.et_introduce);
        nick.setText("旧版名称");
        old.findViewById(R.id.custom_right_text).performClick();
        // The name is filled but the introduction is empty, so the introduction message comes up.
        assertEquals("简介不能为空", ShadowToast.getTextOfLatestToast());
        old.findViewById(R.id.iv_del_nick).performClick();
        // The clear button's effect reaches the field only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", nick.getText().toString());
        old.findViewById(R.id.custom_right_text).performClick();
        // Both fields are empty now, yet the name message wins, so the name is checked before the
        // introduction.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());

        nick.setText("旧版名称");
        intro.setText("旧版简介");
        old.findViewById(R.id.custom_right_text).performClick();
        // Finishing marks the save done; the new name is then both in preferences and on the
        // server.
        waitFor(old::isFinishing);
        assertEquals("旧版名称", ZSpUtils.getString("user_nick", ""));
        assertEquals("旧版简介", stored().getString("intro"));
        assertEquals("旧版名称", stored().getString("nickname"));
    }
}
