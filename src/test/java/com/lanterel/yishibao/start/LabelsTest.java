/*
 * Tests the steps after a new user binds a phone: LabelTypeActivity for business types, then
 * LabelProductActivity for followed stones, with both steps skipped in the second test.
 * newUserBindsPhone runs the bind with IS_NEW_USER true and waits for it to finish, so each test
 * can then follow the screens it starts in order. userInfo and getMyStones read back from the
 * server what each step saved.
 */
package com.lanterel.yishibao.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.view.main.LabelProductActivity;
import com.lanterel.yishibao.view.main.LabelTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: after binding the phone a new user picks business types, then followed stones; each can be skipped. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest extends StartTestSupport {

    /** A new user binds a phone, as LoginActivity passes IS_NEW_USER. */
    private void newUserBindsPhone() {
        signIn("wx-labels");
        BindPhoneActivity bind = open(new Intent(app, BindPhoneActivity.class).putExtra("IS_NEW_USER", true));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13700000003");
        bind.findViewById(R.id.btn_code).performClick();
        waitFor(() -> server.smsCode("13700000003") != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.smsCode("13700000003"));
        bind.findViewById(R.id.btn_login).performClick();
        waitFor(bind::isFinishing);
    }

    /**
     * Counts adapter items rather than data rows.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private String userInfo() {
        return call("user/getUserInfo", YishiApp.mApp.token, "user_id", YishiApp.mApp.userId);
    }

    @Test
    public void newUserChoosesTypesThenStones() {
        newUserBindsPhone();
        LabelTypeActivity types = follow(LabelTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.rv_label_type);
        // More than 3 rows are needed so four different rows can be tapped.
        waitFor(() -> count(typeList) > 3);
        for (int i = 0; i < 4; i++) {
            item(typeList, i).performClick();
        }
        // Tapping four rows is refused on the fourth with the three-type limit toast, while the
        // first row's name keeps its white text.
        assertEquals("最多只能选择3个", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.WHITE, ((TextView) item(typeList, 0).findViewById(R.id.tv_type_name)).getCurrentTextColor());
        assertTrue(types.findViewById(R.id.btn_ok).isEnabled());
        types.findViewById(R.id.btn_ok).performClick();
        waitFor(types::isFinishing);
        // Exactly three labels are saved on the server.
        assertEquals(3, JSON.parseObject(userInfo()).getJSONArray("labels").size());

        LabelProductActivity stones = follow(LabelProductActivity.class);
        RecyclerView stoneList = stones.findViewById(R.id.rv_add_product);
        // At least two rows are needed, since row 1 is the one picked.
        waitFor(() -> count(stoneList) > 1);
        String stoneName = ((TextView) item(stoneList, 1).findViewById(R.id.tv_stone_name)).getText().toString();
        item(stoneList, 1).performClick();
        // The flag on row 1 shows it is picked.
        assertEquals(View.VISIBLE, item(stoneList, 1).findViewById(R.id.iv_stone_flag).getVisibility());
        stones.findViewById(R.id.btn_ok).performClick();
        waitFor(stones::isFinishing);
        assertTrue(call("stone/getMyStones", YishiApp.mApp.token).contains(stoneName));
        // After the stones step no further screen starts.
        assertNull(nextStarted());
    }

    @Test
    public void bothCanBeSkipped() {
        newUserBindsPhone();
        LabelTypeActivity types = follow(LabelTypeActivity.class);
        types.findViewById(R.id.tv_skip).performClick();
        assertTrue(types.isFinishing());
        LabelProductActivity stones = follow(LabelProductActivity.class);
        stones.findViewById(R.id.tv_skip).performClick();
        assertTrue(stones.isFinishing());
        // Skipping both saves nothing: no labels and an empty stone list.
        assertEquals(0, JSON.parseObject(userInfo()).getJSONArray("labels").size());
        assertEquals("[]", call("stone/getMyStones", YishiApp.mApp.token));
    }
}
