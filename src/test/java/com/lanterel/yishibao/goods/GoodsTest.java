/*
 * Tests the goods list page reached from the mine tab: browsing and searching, opening a post and
 * its seller, publishing with a picture and refreshing one's own post, retrying a failed page, and
 * the checks made before publishing. Setup logs in one seller who posts two goods, so each test
 * starts from a list of two rows. Tests sign in as a separate buyer, so those posts belong to
 * someone else. Each screen is driven by clicks and followed into the activities it starts, and
 * results are checked after waiting on list data or on a toast.
 */
package com.lanterel.yishibao.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.goods.GoodsDetailActivity;
import com.lanterel.yishibao.view.goods.GoodsFragment;
import com.lanterel.yishibao.view.goods.GoodsReleaseActivity;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends PagesTestSupport {
    /**
     * The seller's login answer, kept so tests can compare its user nickname and id with what the
     * detail screens show.
     */
    private JSONObject seller;

    @Before
    public void postGoods() {
        seller = wxLogin("goods-seller");
        String token = seller.getString("token");
        call("good/publicGood", token, "content", "芝麻白荒料现货", "imgs", "[]");
        call("good/publicGood", token, "content", "黄锈石板材特价", "imgs", "[]");
    }

    /** Job 1: the goods list by word, a post with the seller's other posts, the seller's page. */
    @Test
    public void browseSearchAndOpenSeller() {
        signIn("goods-buyer");
        FragmentHostActivity host = host(GoodsFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 2);
        // The count label is checked after the first load, when it reports both posts.
        assertEquals("共2条货源", ((TextView) host.findViewById(R.id.tv_des)).getText().toString());
        EditText search = host.findViewById(R.id.etSearchWord);
        search.setText("芝麻白");
        // The search runs from the keyboard's search action, not a button. Only one of the two
        // posts contains the word, so the list must drop to one row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> data(list).size() == 1);
        item(list, 0).performClick();
        GoodsDetailActivity detail = follow(GoodsDetailActivity.class);
        TextView content = detail.findViewById(R.id.tvContent);
        RecyclerView others = detail.findViewById(R.id.recyclerView);
        // The detail's list of the seller's other posts leaves out the open post, so one of the
        // seller's two remains.
        waitFor(() -> data(others).size() == 1);
        assertEquals("芝麻白荒料现货", content.getText().toString());
        assertEquals(seller.getJSONObject("user").getString("nickname"), ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("黄锈石板材特价", ((TextView) item(others, 0).findViewById(R.id.tv_content)).getText().toString());
        detail.findViewById(R.id.tvName).performClick();
        // The store page's USER_ID extra must equal the seller's id; the 0 default makes a missing
        // extra fail the match.
        assertEquals(seller.getJSONObject("user").getIntValue("id"),
                assertStarted(StoreDetailActivity.class).getIntExtra("USER_ID", 0));
    }

    /** Job 1: publishing text and a picture, then my posts with their refresh. */
    @Test
    public void publishWithPictureAndRefresh() throws Exception {
        // Publishing is refused without a bound phone, so this sign-in binds one. The returned
        // user id is used to read this user's posts from the server.
        int me = signInWithPhone("goods-buyer", "13900000001");
        FragmentHostActivity host = host(GoodsFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 2);
        host.findViewById(R.id.ivAdd).performClick();
        GoodsReleaseActivity release = follow(GoodsReleaseActivity.class);
        ((EditText) release.findViewById(R.id.etRequirement)).setText("山西黑台面板");
        pickPicture(release.findViewById(R.id.rv_img));
        release.findViewById(R.id.custom_right_text).performClick();
        // The release screen finishing marks the publish as done; only then is the server read.
        waitFor(release::isFinishing);
        // Index 0 is this user's only post; the one picked picture must be stored as a single
        // image.
        JSONObject stored = JSON.parseArray(call("good/getUserGoods", null, "user_id", me)).getJSONObject(0);
        assertEquals("山西黑台面板", stored.getString("content"));
        assertEquals(1, stored.getJSONArray("imgs").size());
        // The host's list is expected to pick up the new post by itself, going from 2 to 3 rows.
        waitFor(() -> data(list).size() == 3);

        host.findViewById(R.id.ivAdd).performClick();
        // Opening the release screen again also lists the user's own posts; its one row is the
        // post just made.
        RecyclerView mine = follow(GoodsReleaseActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> data(mine).size() == 1);
        item(mine, 0).findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** List rule: a next page that fails to load comes on the retry, none skipped. */
    @Test
    public void failedPageComesOnRetry() {
        // With the setup's two, this makes 21 posts, the same total the other list rule tests
        // build, so the list has to load them across pages.
        for (int i = 1; i <= 19; i++) {
            call("good/publicGood", seller.getString("token"), "content", "板材" + i, "imgs", "[]");
        }
        signIn("goods-buyer");
        retryFailedPage(host(GoodsFragment.class).findViewById(R.id.recyclerView));
    }

    /** Publishing needs content, then a bound phone. */
    @Test
    public void publishRefusedWithoutContentOrPhone() {
        signIn("goods-buyer");
        FragmentHostActivity host = host(GoodsFragment.class);
        host.findViewById(R.id.ivAdd).performClick();
        GoodsReleaseActivity release = follow(GoodsReleaseActivity.class);
        // No text is entered yet. The content check comes before the phone check, so the first
        // toast concerns content.
        release.findViewById(R.id.custom_right_text).performClick();
        assertEquals("请输入您的产品或服务", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.etRequirement)).setText("芝麻灰");
        // With text present, the buyer, who signed in without a phone, is stopped at the phone
        // check.
        release.findViewById(R.id.custom_right_text).performClick();
        assertEquals("请先绑定您的手机号码", ShadowToast.getTextOfLatestToast());
        // The bind-phone screen is expected to start after a delay; running one second of
        // main-looper time lets that delayed step happen before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(BindPhoneActivity.class);
    }
}
