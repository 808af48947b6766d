/*
 * Tests SelectProductActivity as opened from MyProductActivity's add action: the region's hot
 * stones at first, a search paged by 20, picking a stone, the empty-word refusal and the offer
 * shown when nothing is found. The @Before sets the region preference and has a second account
 * create 22 stones sharing one word, so a search for it fills a page of 20 and a second page of 2.
 * Every test calls openSelect first, since it sets select and stones, which search and the
 * assertions use.
 */
package com.lanterel.yishibao.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.MyProductActivity;
import com.lanterel.yishibao.view.main.AddProductActivity;
import com.lanterel.yishibao.view.main.SelectProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectProductTest extends AppTestSupport {
    private String me;
    private SelectProductActivity select;
    private RecyclerView stones;

    @Before
    public void openFromMyProducts() {
        me = signIn("select-me").getString("token");
        // Set before any screen opens, so the first list shown is drawn for this region.
        ZSpUtils.putString("address_adcode", "371100");
        String maker = wxLogin("select-maker").getString("token");
        for (int i = 1; i <= 22; i++) {
            call("stone/createStone", maker, "name", "测试石" + i, "address", "福建", "imgs", "[]");
        }
    }

    private MyProductActivity openSelect() {
        MyProductActivity products = open(new Intent(), MyProductActivity.class);
        products.findViewById(R.id.custom_right_text).performClick();
        select = follow(SelectProductActivity.class);
        stones = select.findViewById(R.id.rv_product);
        // The first list shown also holds one full page of 20 rows.
        waitFor(() -> data(stones).size() == 20);
        return products;
    }

    /**
     * Types the word and fires the keyboard's search action as a user would.
     */
    private void search(String word) {
        EditText input = select.findViewById(R.id.et_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Job 2: the region's hot stones, a search paged by 20, and a stone of the second page picked. */
    @Test
    public void hotSearchPagedAndPick() {
        MyProductActivity products = openSelect();
        assertEquals("五莲花", text(item(stones, 0), R.id.tv_name));
        assertEquals("山东日照", text(item(stones, 0), R.id.tv_origin));
        assertEquals("0家供应商", text(item(stones, 0), R.id.tv_supplier));
        search("测试石");
        // The first row's name is checked too, since the hot list also has 20 rows and a count
        // alone would pass before the search answer arrives.
        waitFor(() -> data(stones).size() == 20 && text(item(stones, 0), R.id.tv_name).startsWith("测试石"));
        scrollToEnd(stones);
        // Scrolling to the end loads the second page, 20 + 2 = 22 rows.
        waitFor(() -> data(stones).size() == 22);
        String picked = text(item(stones, 21), R.id.tv_name);
        // Row 21 is the last row of the second page.
        item(stones, 21).performClick();
        assertTrue(select.isFinishing());
        RecyclerView mine = products.findViewById(R.id.rv_product);
        waitFor(() -> data(mine).size() == 1);
        // The picked stone is saved for the user and MyProductActivity's list shows it after the
        // select screen closes.
        assertEquals(picked, JSON.parseArray(call("stone/getMyStones", me)).getJSONObject(0).getString("stone_name"));
    }

    /** Paging rule: a search's load-more that fails is retried from the list's footer and brings the page that failed. */
    @Test
    public void failedLoadMoreRetried() {
        openSelect();
        search("测试石");
        // Waits on the name, not the count, for the same reason as in the paging test.
        waitFor(() -> text(item(stones, 0), R.id.tv_name).startsWith("测试石"));
        failThenRetryMore(stones);
        waitFor(() -> data(stones).size() == 22);
    }

    /** Search rule: an empty word is refused with the code's toast. */
    @Test
    public void emptySearchRefused() {
        openSelect();
        // A word of spaces counts as empty: no search runs and the 20 rows stay.
        search("  ");
        assertEquals("输入不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(20, data(stones).size());
    }

    /** Search rule: nothing found offers a new stone, which opens AddProductActivity. */
    @Test
    public void nothingFoundOffersNewStone() {
        openSelect();
        search("不存在的石头");
        // No result empties the data list, yet the adapter still shows one item, the offer row,
        // whose rbYes button opens AddProductActivity and closes the select screen.
        waitFor(() -> data(stones).isEmpty());
        item(stones, 0).findViewById(R.id.rbYes).performClick();
        assertStarted(AddProductActivity.class);
        assertTrue(select.isFinishing());
    }
}
