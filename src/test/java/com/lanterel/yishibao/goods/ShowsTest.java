/*
 * Tests the shows page. In setup one seller binds a phone, has a paid order, gets an approved
 * company with a booked VR showroom and posts a show with a picture; a second user, with no phone,
 * posts another show. As a buyer, the tests check the list's call and VR buttons against those two
 * rows, follow a show into its company page, retry a failed page, and publish a show of their own.
 * Setup goes through server calls and test-server hooks (markPaid, approveCompany) rather than
 * screens, so only the screens under test are driven.
 */
package com.lanterel.yishibao.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.company.CompanyDetailActivity;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.view.show.ShowsDetailActivity;
import com.lanterel.yishibao.view.show.ShowsFragment;
import com.lanterel.yishibao.view.show.ShowsReleaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ShowsTest extends PagesTestSupport {
    private JSONObject seller;
    /**
     * The showroom address the server gives the company after the VR booking; every VR button and
     * the company page must open this same address.
     */
    private String showroom;

    @Before
    public void postShows() {
        seller = wxLogin("shows-seller");
        String token = seller.getString("token");
        // This is the number the call buttons later dial.
        bindPhone(token, "13800000002");
        // The order is marked paid through the test server instead of a payment, ahead of the
        // company application.
        server.markPaid(JSON.parseObject(call("pay/createOrder", token, "length", 12)).getString("pay_no"));
        call("company/applyCompany", token, "content", "石材加工", "imgs", "[\"" + picture("license.png") + "\"]");
        // Approval on the test server sets the company name that the show detail and the showroom
        // page later show.
        server.approveCompany(seller.getJSONObject("user").getIntValue("id"), "泉州华石石材厂");
        call("user/bookVr", token, "telephone", "13800000002", "company", "泉州华石石材厂");
        // Read after the booking, when the company info carries the VR address.
        showroom = JSON.parseObject(call("company/getUserCompanyInfos", token)).getJSONObject("company").getString("vr_url");
        call("circle/publicCircle", token, "content", "新到一批芝麻白大板", "imgs", "[\"" + picture("slab.png") + "\"]");
        // The test expects this later show at row 0 and the seller's at row 1.
        call("circle/publicCircle", wxLogin("shows-other").getString("token"), "content", "工厂直销", "imgs", "[\"" + picture("a.png") + "\"]");
    }

    /** Job 2: the shows list, a call, the show with its company card and the company's VR showroom. */
    @Test
    public void browseCallAndOpenCompany() throws Exception {
        signIn("shows-buyer");
        FragmentHostActivity host = host(ShowsFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 2);
        item(list, 0).findViewById(R.id.ivPhone).performClick();
        // Row 0's user has no phone, so the call button gives only the empty-number toast.
        assertEquals("电话号码为空！", ShadowToast.getTextOfLatestToast());
        item(list, 1).findViewById(R.id.ivPhone).performClick();
        // Row 1's call starts an intent whose data is a tel: address with the seller's bound
        // number.
        assertEquals("tel:13800000002", nextStarted().getData().toString());
        item(list, 1).findViewById(R.id.ivVr).performClick();
        assertEquals(showroom, assertStarted(CommonWebViewActivity.class).getStringExtra("WEB_URL"));
        item(list, 1).performClick();
        ShowsDetailActivity detail = follow(ShowsDetailActivity.class);
        TextView company = detail.findViewById(R.id.tvCompanyName);
        // The company name arrives after the detail's own load, so the test waits on that text
        // before reading the other fields.
        waitFor(() -> "泉州华石石材厂".contentEquals(company.getText()));
        assertEquals("新到一批芝麻白大板", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(seller.getJSONObject("user").getString("nickname"), ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        detail.findViewById(R.id.ivCompanyVr).performClick();
        assertEquals(showroom, assertStarted(CommonWebViewActivity.class).getStringExtra("WEB_URL"));
        detail.findViewById(R.id.llCompany).performClick();
        CompanyDetailActivity page = follow(CompanyDetailActivity.class);
        // The company card opens a page whose web view loads the showroom address directly.
        assertEquals(showroom, shadowOf((WebView) page.findViewById(R.id.common_web)).getLastLoadedUrl());
        // Fetches the showroom address and checks that its page names the company, so the address
        // resolves to a page for this booking.
        try (InputStream in = new URL(showroom).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("泉州华石石材厂 VR全景展厅"));
        }
        detail.findViewById(R.id.ivPhone).performClick();
        assertEquals("tel:13800000002", nextStarted().getData().toString());
    }

    /** List rule: a next page that fails to load comes on the retry, none skipped. */
    @Test
    public void failedPageComesOnRetry() {
        // With the setup's two, 21 shows.
        for (int i = 1; i <= 19; i++) {
            call("circle/publicCircle", seller.getString("token"), "content", "大板" + i, "imgs", "[]");
        }
        signIn("shows-buyer");
        retryFailedPage(host(ShowsFragment.class).findViewById(R.id.recyclerView));
    }

    /** Job 2: a show needs a picture; published with one (a failed upload is told), then my shows with their refresh. */
    @Test
    public void publishNeedsPictureThenRefresh() throws Exception {
        // Signs in with a phone, since publishing is refused without one; the id is used to read
        // this user's shows from the server.
        int me = signInWithPhone("shows-buyer", "13900000002");
        FragmentHostActivity host = host(ShowsFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 2);
        host.findViewById(R.id.ivRelease).performClick();
        ShowsReleaseActivity release = follow(ShowsReleaseActivity.class);
        ((EditText) release.findViewById(R.id.etRequirement)).setText("荒料场实拍");
        release.findViewById(R.id.custom_right_text).performClick();
        // Text alone is refused with a toast until a picture is picked.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPicture(release.findViewById(R.id.rv_img));
        // The first publish runs with the server down and must end in the upload-failure toast;
        // the second, with the server back, must close the screen.
        publishAfterFailedUpload(release);
        // Index 0 is this user's only show, stored with the one picture.
        JSONObject stored = JSON.parseArray(call("circle/getUserCircles", null, "user_id", me)).getJSONObject(0);
        assertEquals("荒料场实拍", stored.getString("content"));
        assertEquals(1, stored.getJSONArray("imgs").size());
        waitFor(() -> data(list).size() == 3);

        host.findViewById(R.id.ivRelease).performClick();
        // Opening the release screen again lists the user's own shows; its one row is the show
        // just made.
        RecyclerView mine = follow(ShowsReleaseActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> data(mine).size() == 1);
        item(mine, 0).findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
