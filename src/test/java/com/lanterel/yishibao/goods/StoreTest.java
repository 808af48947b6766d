/*
 * Tests the vendors page. Setup gives one seller an intro, a vendor entry and a good, so the list
 * starts with one row and the vendor page has a profile and a goods list. The tests open that
 * vendor, retry a failed page over 21 vendors, and publish, edit and refresh the signed-in user's
 * own entry. After that user publishes, the page is expected to swap its add button for edit and
 * refresh buttons, which act on that entry.
 */
package com.lanterel.yishibao.goods;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;
import com.lanterel.yishibao.view.store.StoreFragment;
import com.lanterel.yishibao.view.store.StoreReleaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends PagesTestSupport {
    private JSONObject seller;

    @Before
    public void postVendor() {
        seller = wxLogin("store-seller");
        String token = seller.getString("token");
        // The vendor page's tvContent shows this intro, not the text of the vendor entry.
        call("user/updateUserInfo", token, "intro", "二十年石材加工经验");
        call("provider/publicProvider", token, "content", "专业石材加工厂家", "imgs", "[]");
        // The good is posted apart from the vendor entry; the vendor page lists it among the
        // seller's goods.
        call("good/publicGood", token, "content", "五莲花毛光板", "imgs", "[]");
    }

    /** Job 3: the vendors list, a vendor's page with the profile and goods. */
    @Test
    public void browseAndOpenVendor() {
        signIn("store-buyer");
        FragmentHostActivity host = host(StoreFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 1);
        assertEquals("专业石材加工厂家", ((TextView) item(list, 0).findViewById(R.id.tv_content)).getText().toString());
        item(list, 0).performClick();
        StoreDetailActivity detail = follow(StoreDetailActivity.class);
        RecyclerView goods = detail.findViewById(R.id.recyclerView);
        waitFor(() -> data(goods).size() == 1);
        assertEquals(seller.getJSONObject("user").getString("nickname"), ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("二十年石材加工经验", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("五莲花毛光板", ((TextView) item(goods, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    /** List rule: a next page that fails to load comes on the retry, none skipped. */
    @Test
    public void failedPageComesOnRetry() {
        for (int i = 1; i <= 20; i++) {
            // Each entry comes from a new user of its own, unlike the goods and shows tests where
            // one seller posts many. With the setup's entry this makes 21.
            call("provider/publicProvider", wxLogin("store-vendor" + i).getString("token"), "content", "石材加工" + i, "imgs", "[]");
        }
        signIn("store-buyer");
        retryFailedPage(host(StoreFragment.class).findViewById(R.id.recyclerView));
    }

    /** Job 3: my entry published with a picture (a failed upload is told), then edited and refreshed from the list. */
    @Test
    public void publishEditAndRefreshMyEntry() throws Exception {
        // A bound phone is needed to publish; the returned id is compared with the server's record
        // after the edit.
        int me = signInWithPhone("store-buyer", "13900000003");
        FragmentHostActivity host = host(StoreFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 1);
        host.findViewById(R.id.ivAdd).performClick();
        StoreReleaseActivity release = follow(StoreReleaseActivity.class);
        ((EditText) release.findViewById(R.id.etRequirement)).setText("石材养护翻新");
        pickPicture(release.findViewById(R.id.rv_img));
        // The first attempt fails its upload while the server is down; the second succeeds once it
        // is back.
        publishAfterFailedUpload(release);
        // The list grows from 1 to 2 rows by itself once the release screen closes.
        waitFor(() -> data(list).size() == 2);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ivAdd).getVisibility());

        // Edit opens the same release screen filled with the stored text, which is checked before
        // it is changed.
        host.findViewById(R.id.ivEdit).performClick();
        StoreReleaseActivity edit = follow(StoreReleaseActivity.class);
        EditText text = edit.findViewById(R.id.etRequirement);
        assertEquals("石材养护翻新", text.getText().toString());
        text.setText("石材养护翻新、结晶处理");
        edit.findViewById(R.id.custom_right_text).performClick();
        waitFor(edit::isFinishing);
        // Searches the server for a word found only in the edited text; the first result must be
        // this user's, which shows the edit replaced the stored content.
        JSONObject mine = JSON.parseObject(call("provider/getProviders", null, "start", 0, "count", 20, "keyword", "结晶", "adcode", "000000"))
                .getJSONArray("result").getJSONObject(0);
        assertEquals(me, mine.getIntValue("user_id"));
        // Refresh is tapped on the host page, not inside an entry row.
        host.findViewById(R.id.ivRefresh).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
