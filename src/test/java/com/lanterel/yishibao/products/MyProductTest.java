/*
 * Drives MyProductActivity, reached from MainActivity's product entry, seeding a user's stones
 * through direct server calls and checking the screen's rows against what the server then stores.
 * signInUser gets a token before each test, and openWith seeds stones and opens the screen,
 * leaving screen and list set for the test body. stored reads the server's list back, so each
 * change made on screen can be compared with the saved state. The tests cover deleting and adding
 * rows and what the add action does at the normal and VIP product limits.
 */
package com.lanterel.yishibao.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.MyProductActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.main.SelectProductActivity;
import com.lanterel.yishibao.view.mine.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyProductTest extends AppTestSupport {
    /**
     * Token from signIn, passed as the credential of every direct server call in these tests.
     */
    private String me;
    private MyProductActivity screen;
    private RecyclerView list;

    @Before
    public void signInUser() {
        me = signIn("products-me").getString("token");
    }

    /**
     * Creates one user stone per id, then taps the home page's product entry and follows to
     * MyProductActivity. The final wait needs the row count to equal the number of ids given, so
     * the test body starts only after the screen's first load has arrived.
     */
    private void openWith(int... stoneIds) {
        for (int id : stoneIds) {
            call("stone/createUserStone", me, "stone_id", id, "adcode", "000000");
        }
        MainActivity main = open(new Intent(), MainActivity.class);
        main.findViewById(R.id.tv_product).performClick();
        screen = follow(MyProductActivity.class);
        list = screen.findViewById(R.id.rv_product);
        waitFor(() -> data(list).size() == stoneIds.length);
    }

    /**
     * Stone names as the server returns them for this user, in the server's order; tests compare
     * this with the rows on screen.
     */
    private List<String> stored() {
        return JSON.parseArray(call("stone/getMyStones", me)).stream()
                .map(o -> ((JSONObject) o).getString("stone_name")).collect(Collectors.toList());
    }

    /** Job 1: from the home page, my stones listed, two deleted one right after the other, a stone picked in SelectProductActivity added. */
    @Test
    public void listDeleteAndAddPicked() throws InterruptedException {
        openWith(101, 102, 105);
        // Row 0 shows the first stone created, with its name, alias and origin.
        assertEquals("芝麻白", text(item(list, 0), R.id.tv_name));
        assertEquals("G603", text(item(list, 0), R.id.tv_alias));
        assertEquals("福建泉州", text(item(list, 0), R.id.tv_origin));
        item(list, 0).findViewById(R.id.iv_delete).performClick();
        Thread.sleep(500); // the first answer waits on the main looper while the second row is deleted
        item(list, 1).findViewById(R.id.iv_delete).performClick();
        // Both deletions must land, leaving one row, before the remaining row and the server list
        // are read.
        waitFor(() -> data(list).size() == 1);
        assertEquals("山西黑", text(item(list, 0), R.id.tv_name));
        assertEquals(List.of("山西黑"), stored());
        // custom_right_text is the title bar's add action; below the limit it opens
        // SelectProductActivity.
        screen.findViewById(R.id.custom_right_text).performClick();
        SelectProductActivity select = follow(SelectProductActivity.class);
        RecyclerView stones = select.findViewById(R.id.rv_product);
        waitFor(() -> !data(stones).isEmpty());
        String picked = text(item(stones, 0), R.id.tv_name);
        item(stones, 0).performClick();
        // Picking a row closes the select screen at once, but the new row reaches this list only
        // after the server add, hence the wait.
        assertTrue(select.isFinishing());
        waitFor(() -> data(list).size() == 2);
        // The picked stone is appended after the remaining one, both on the server and as row 1 on
        // screen.
        assertEquals(List.of("山西黑", picked), stored());
        assertEquals(picked, text(item(list, 1), R.id.tv_name));
    }

    /** Limit rule: a normal user at 3 products is offered VIP, and the confirm opens PayActivity. */
    @Test
    public void normalLimitOffersVip() {
        // Three stones puts a normal user at the limit, so the add action shows a popup instead of
        // opening the select screen.
        openWith(101, 102, 103);
        screen.findViewById(R.id.custom_right_text).performClick();
        assertNotNull(findText(popup(screen), "普通用户最多添加3个主营产品，VIP用户最多添加6个"));
        clickText(popup(screen), "升级vip");
        assertStarted(PayActivity.class);
    }

    /** Limit rule: a VIP user at 6 products is refused with the code's toast. */
    @Test
    public void vipLimitRefused() {
        // Makes the user VIP: an order of length 1 is created, marked paid on the server, and the
        // vip value the paid order reports is copied into the "user_vip" preference so the app
        // sees the user as VIP locally as well.
        String payNo = JSON.parseObject(call("pay/createOrder", me, "length", 1)).getString("pay_no");
        server.markPaid(payNo);
        ZSpUtils.putInt("user_vip", JSON.parseObject(call("pay/getOrder", me, "pay_no", payNo)).getIntValue("vip"));
        openWith(101, 102, 103, 104, 105, 106);
        screen.findViewById(R.id.custom_right_text).performClick();
        assertEquals("最多只能添加6个主营产品", ShadowToast.getTextOfLatestToast());
        // At six products the add action shows only the toast and starts no screen.
        assertNull(nextStarted());
    }
}
