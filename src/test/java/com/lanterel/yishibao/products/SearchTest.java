/*
 * Tests the home search screen and its three "more" list screens for stones, vendors and purchase
 * requests, with data seeded by direct server calls. signInUser signs in the searching user and
 * logs in a second account whose token and id are kept in vendor and vendorId, so seeded data and
 * opened screens can be checked against them. One test walks a search from the home page through
 * every row and "more" link; the others check hidden empty sections, the empty view, and paging by
 * 20 with one failed page retried through pageThrough.
 */
package com.lanterel.yishibao.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.OtherRequirementActivity;
import com.lanterel.yishibao.view.homepage.SearchActivity;
import com.lanterel.yishibao.view.homepage.SearchMoreOrderActivity;
import com.lanterel.yishibao.view.homepage.SearchMoreStoneActivity;
import com.lanterel.yishibao.view.homepage.SearchMoreStoreActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {
    private String vendor;
    private int vendorId;

    @Before
    public void signInUser() {
        // The app's user; the vendor's token below is used here only for direct server calls.
        signIn("search-me");
        JSONObject login = wxLogin("search-vendor");
        vendor = login.getString("token");
        // Kept to compare with the USER_ID extra a vendor row passes to StoreDetailActivity.
        vendorId = login.getJSONObject("user").getIntValue("id");
    }

    /** Job 4: from the home page's search, stones, vendors and requests for a word, each list opening its screen, each "more" its list. */
    @Test
    public void searchAllOpensEachScreen() {
        // Gives the vendor one stone, and with the request published below the search word is
        // meant to find one stone, one vendor and one request.
        call("stone/createUserStone", vendor, "stone_id", 103, "adcode", "350600");
        int orderId = publish(vendor, "求购黄锈石光面板").getIntValue("id");
        MainActivity main = open(new Intent(), MainActivity.class);
        main.findViewById(R.id.tvSearch).performClick();
        SearchActivity screen = follow(SearchActivity.class);
        EditText word = screen.findViewById(R.id.etSearchWord);
        word.setText("黄锈石");
        // The clear button shows as soon as a word is typed, before any search.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivDeleteSearchWord).getVisibility());
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView stones = screen.findViewById(R.id.rvStone);
        RecyclerView stores = screen.findViewById(R.id.rvStore);
        RecyclerView orders = screen.findViewById(R.id.rvOrder);
        // The keyboard's search action runs the search; the wait needs each of the three sections
        // to hold exactly one row.
        waitFor(() -> data(stones).size() == 1 && data(stores).size() == 1 && data(orders).size() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llRoot).getVisibility());
        assertEquals("黄锈石", text(item(stones, 0), R.id.tvName));
        assertEquals("G682", text(item(stones, 0), R.id.tvDes));
        assertEquals("求购黄锈石光面板", text(item(orders, 0), R.id.tvName));
        item(stones, 0).performClick();
        // A stone row opens SearchMoreStoreActivity with the stone's name as MSG, not the stone
        // list.
        assertEquals("黄锈石", assertStarted(SearchMoreStoreActivity.class).getStringExtra("MSG"));
        item(stores, 0).performClick();
        assertEquals(vendorId, assertStarted(StoreDetailActivity.class).getIntExtra("USER_ID", 0));
        item(orders, 0).performClick();
        assertEquals(orderId, assertStarted(OtherRequirementActivity.class).getIntExtra(OtherRequirementActivity.REQUIRE_ID, 0));
        screen.findViewById(R.id.tvStoneMore).performClick();
        assertEquals("黄锈石", assertStarted(SearchMoreStoneActivity.class).getStringExtra("MSG"));
        screen.findViewById(R.id.tvStoreMore).performClick();
        assertStarted(SearchMoreStoreActivity.class);
        screen.findViewById(R.id.tvOrderMore).performClick();
        assertStarted(SearchMoreOrderActivity.class);
    }

    /** Search rule: a section with nothing found is hidden. */
    @Test
    public void emptySectionsHidden() {
        // Two requests exist before the search; the first wait shows the order list holds both
        // before the search action, so the later count of one comes from the search itself.
        publish(vendor, "求购鱼肚白");
        publish(vendor, "求购芝麻黑");
        SearchActivity screen = open(new Intent(), SearchActivity.class);
        EditText word = screen.findViewById(R.id.etSearchWord);
        word.setText("鱼肚白");
        RecyclerView orders = screen.findViewById(R.id.rvOrder);
        waitFor(() -> data(orders).size() == 2);
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the matching request stays; sections with no result are GONE while the order
        // section stays visible.
        waitFor(() -> data(orders).size() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.llStone).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llStore).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llOrder).getVisibility());
    }

    /** List rule: a search that finds nothing shows the empty view instead of a blank list. */
    @Test
    public void nothingFoundShowsTheEmptyView() {
        // A word matching no vendor. The adapter then holds one item, the empty view, so
        // getItemCount is counted rather than data.
        RecyclerView list = open(new Intent().putExtra("MSG", "无此厂商"), SearchMoreStoreActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(findText(item(list, 0), "暂无数据"));
    }

    /** Opens a "more" list for a word and pages it to the end, the next page failing once and fetched again from the footer; answers the list. */
    private RecyclerView pageThrough(Class<? extends Activity> type, String word, int total) {
        Activity more = open(new Intent().putExtra("MSG", word), type);
        // The word passed as MSG is put into the screen's own search box.
        assertEquals(word, ((EditText) more.findViewById(R.id.etSearchWord)).getText().toString());
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // With 21 seeded rows the first page brings 20 and exactly one more page is needed;
        // reaching the total after the forced failure shows that page was asked for again.
        waitFor(() -> data(list).size() == 20);
        failThenRetryMore(list);
        waitFor(() -> data(list).size() == total);
        return list;
    }

    /** Job 5: the three "more" lists page by 20; a failed page is asked again, not skipped. */
    @Test
    public void moreListsPage() {
        // Seeds 21 of each kind, one more than a page: stones created and requests published by
        // the vendor, and 21 new users whose intro carries the vendor word.
        for (int i = 1; i <= 21; i++) {
            call("stone/createStone", vendor, "name", "测试石" + i, "address", "福建", "imgs", "[]");
            publish(vendor, "测试求购" + i);
            String user = wxLogin("search-user" + i).getString("token");
            call("user/updateUserInfo", user, "intro", "测试厂商" + i);
        }
        RecyclerView stones = pageThrough(SearchMoreStoneActivity.class, "测试石", 21);
        RecyclerView stores = pageThrough(SearchMoreStoreActivity.class, "测试厂商", 21);
        RecyclerView orders = pageThrough(SearchMoreOrderActivity.class, "测试求购", 21);
        // Only the prefix is compared for the stone and vendor rows, as the test does not fix
        // their order; the order list shows the last request published, number 21, first.
        assertEquals("测试石", text(item(stones, 20), R.id.tvName).substring(0, 3));
        assertEquals("测试厂商", text(item(stores, 20), R.id.tvDes).substring(0, 4));
        assertEquals("测试求购21", text(item(orders, 0), R.id.tvName));
    }
}
