/*
 * Robolectric tests of the company feature that drive the app's screens against the stub server
 * and then check both what the screens show and what the server recorded, through `call`. Each
 * test first puts a user in a known role: `signIn` for the user of the app, `wxLogin` for other
 * users who exist only on the server, `payVip` for a paid order, and `ownCompany` for an approved
 * company. `start` opens a plain activity only to run a screen's static start method, then builds
 * the screen that was asked for. The asserted counts (five companies listed, two in the picked
 * region, one matching the word) are what the tests expect from the server's starting data.
 */
package com.lanterel.yishibao.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.CompanyMemberBean;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.company.CompanyActivity;
import com.lanterel.yishibao.view.company.CompanyDetailActivity;
import com.lanterel.yishibao.view.company.CompanyReleaseActivity;
import com.lanterel.yishibao.view.company.VRApplyActivity;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.PayActivity;
import com.lanterel.yishibao.widget.CityPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends AppTestSupport {

    /** Job 1: from the home page's guide ad, without a company, companies by region and word, then applying to join one. */
    @Test
    public void searchByRegionAndWordThenApplyToJoin() {
        // The token is kept for the server-side check at the end, after the app has sent the join
        // request.
        String token = signIn("company-seeker").getString("token");
        MainActivity main = open(new Intent(), MainActivity.class);
        // The guide ad appears only after the home page's network answer has been handled on the
        // main looper, so the click has to wait for it.
        waitFor(() -> main.findViewById(R.id.rlQgGuide).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ivQgGuide).performClick();
        CompanyActivity page = follow(CompanyActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // A user without a company sees the company search and the list of all companies, and the
        // title bar offers to create one.
        waitFor(() -> data(list).size() == 5);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSearchCompany).getVisibility());
        assertEquals("新建企业", text(page.getWindow().getDecorView(), R.id.custom_right_text));

        page.findViewById(R.id.tvAddress).performClick();
        // assertStarted takes the picker's intent from the queue. The page asks for the city
        // picker without its history section.
        Intent pick = assertStarted(CityPickActivity.class);
        assertFalse(pick.getBooleanExtra("IS_DISPLAY_HISTORY", true));
        CitySelectBean fujian = new CitySelectBean();
        fujian.setId("350000");
        fujian.setName("福建");
        // This hands back the picked region the way the picker's result would arrive in
        // onActivityResult: a list holding one CitySelectBean whose id is 350000.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("result_data_city_list", new ArrayList<>(Collections.singletonList(fujian))));
        // The picked region reloads the list, which goes from five companies to two.
        waitFor(() -> data(list).size() == 2);
        assertEquals("福建", text(page.getWindow().getDecorView(), R.id.tvAddress));
        EditText search = page.findViewById(R.id.etSearchWord);
        search.setText("华源");
        // The keyboard's search action runs the query, narrowing the two regional companies to
        // one.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> data(list).size() == 1);

        // A join request from the only row makes the page switch to the my-company section with a
        // pending status.
        item(list, 0).findViewById(R.id.tv_join).performClick();
        waitFor(() -> page.findViewById(R.id.llMyCompany).getVisibility() == View.VISIBLE);
        assertEquals("申请加入成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("南安市华源石业有限公司", text(page.getWindow().getDecorView(), R.id.tvCompany));
        assertEquals("已申请加入，等待企业管理员审核", text(page.getWindow().getDecorView(), R.id.tvCompanyStatus));
        // The server ties the applicant to company 1 even before review, so the my-company section
        // is built from the server and not only from the tapped row.
        assertEquals(1, JSON.parseObject(call("company/getUserCompanyInfos", token)).getJSONObject("company").getIntValue("id"));
    }

    /** The company list loads its next page at the end of the first; a failed page is asked again from the footer, not skipped. */
    @Test
    public void companiesPageByTwenty() {
        // 16 extra companies plus the five already listed give 21, which is one full first page of
        // 20 and a second page of one.
        for (int i = 0; i < 16; i++) {
            JSONObject owner = wxLogin("company-owner-" + i);
            ownCompany(owner.getString("token"), owner.getJSONObject("user").getIntValue("id"), "石材企业" + i);
        }
        signIn("company-seeker");
        CompanyActivity page = start(CompanyActivity::start, CompanyActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 20);
        // The server is down while the second page is asked for, so the footer fails. The server
        // comes back before the footer is tapped.
        failThenRetryMore(list);
        // 21 rows show that the failed page was asked for again and not skipped to a later one.
        waitFor(() -> data(list).size() == 21);
    }

    /** The owner agrees to one applicant, ignores another and dismisses the member. */
    @Test
    public void ownerAgreesIgnoresAndDismisses() {
        // signIn also stores the token in YishiApp.mApp, which is why ownCompany can take
        // YishiApp.mApp.token.
        int ownerId = signIn("company-owner").getJSONObject("user").getIntValue("id");
        int companyId = ownCompany(YishiApp.mApp.token, ownerId, "晋江市鸿达石材有限公司");
        String first = wxLogin("company-applicant-1").getString("token");
        // The first applicant's token is kept to ask the server about that applicant's membership
        // later.
        call("company/applyCompanyMember", first, "company_id", companyId);
        call("company/applyCompanyMember", wxLogin("company-applicant-2").getString("token"), "company_id", companyId);
        CompanyActivity page = start(CompanyActivity::start, CompanyActivity.class);
        RecyclerView members = page.findViewById(R.id.rvCompanyMember);
        // There are three rows: the owner, then the two applicants in the order they applied.
        waitFor(() -> data(members).size() == 3);
        assertEquals("晋江市鸿达石材有限公司", text(page.getWindow().getDecorView(), R.id.tvCompany));
        assertEquals("管理员", text(page.getWindow().getDecorView(), R.id.tvCompanyStatus));
        // Row 1 is the first applicant. A pending row offers agree and hides the dismiss action.
        View applicant = item(members, 1);
        assertEquals(View.VISIBLE, applicant.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(View.GONE, applicant.findViewById(R.id.tv_departure).getVisibility());

        applicant.findViewById(R.id.tv_agree).performClick();
        // After the agree, the list is reordered from [owner, applicant 1, applicant 2] to [owner,
        // applicant 2, member 1]. That is why the member's status is read at position 2 and the
        // ignore tap at position 1 hits the second applicant.
        waitFor(() -> "成员".equals(((CompanyMemberBean) data(members).get(2)).getStatus()));
        item(members, 1).findViewById(R.id.tv_ignore).performClick();
        waitFor(() -> data(members).size() == 2);
        // Ignoring the other applicant leaves the agreed member in the company.
        assertEquals(companyId, JSON.parseObject(call("company/getUserCompanyInfos", first)).getJSONObject("company").getIntValue("id"));
        // Row 1 is now the agreed member, so this tap dismisses that member.
        item(members, 1).findViewById(R.id.tv_departure).performClick();
        waitFor(() -> data(members).size() == 1);
        // An empty body "{}" is how the server answers for a user without a company.
        assertEquals("{}", call("company/getUserCompanyInfos", first));
    }

    /** A member resigns and is back at the company search. */
    @Test
    public void memberResigns() {
        // The owner is signed in on the server only. The app's user is the member.
        JSONObject owner = wxLogin("company-owner");
        int companyId = ownCompany(owner.getString("token"), owner.getJSONObject("user").getIntValue("id"), "晋江市鸿达石材有限公司");
        int me = signIn("company-member").getJSONObject("user").getIntValue("id");
        call("company/applyCompanyMember", YishiApp.mApp.token, "company_id", companyId);
        // Behavior 1 accepts the application directly on the server, so the screen opens with the
        // user already a member.
        call("company/parseCompanyUser", owner.getString("token"), "company_user_id", me, "behavior", 1);
        CompanyActivity page = start(CompanyActivity::start, CompanyActivity.class);
        RecyclerView members = page.findViewById(R.id.rvCompanyMember);
        // There are two rows: the owner and the user.
        waitFor(() -> data(members).size() == 2);
        assertEquals("成员", text(page.getWindow().getDecorView(), R.id.tvCompanyStatus));
        // The exit action on the user's own row leaves the company.
        item(members, 1).findViewById(R.id.tv_exit).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The page falls back to the search list: the five companies from before plus this owner's
        // company make six.
        waitFor(() -> data(list).size() == 6);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSearchCompany).getVisibility());
        assertEquals("{}", call("company/getUserCompanyInfos", YishiApp.mApp.token));
    }

    /** Job 2: a company of the list opens with its name as title and its VR page. */
    @Test
    public void viewCompanyFromList() {
        signIn("company-seeker");
        CompanyActivity page = start(CompanyActivity::start, CompanyActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 5);
        item(list, 0).performClick();
        CompanyDetailActivity detail = follow(CompanyDetailActivity.class);
        assertEquals("南安市华源石业有限公司", text(detail.getWindow().getDecorView(), R.id.custom_title_text));
        WebView web = detail.findViewById(R.id.common_web);
        // The detail screen loads the server's VR example page into its web view.
        assertEquals(HttpUtil.server + "/wx/v1/index/vrExample", shadowOf(web).getLastLoadedUrl());
    }

    /** Job 3: a VIP with a phone fills the form with a picture; the application waits in review, then makes the company. */
    @Test
    public void applyToCreateCompany() throws Exception {
        // The user id is needed later for the staff approval on the server.
        int me = signIn("company-founder").getJSONObject("user").getIntValue("id");
        bindPhone(YishiApp.mApp.token, "13900000021");
        // The phone is bound on the server and also saved locally. The form checks the local
        // value, as the missing-phone test shows.
        ZSpUtils.putString("user_phone_number", "13900000021");
        // Without VIP the page shows the buy offer instead of the form.
        payVip(YishiApp.mApp.token);
        CompanyActivity page = start(CompanyActivity::start, CompanyActivity.class);
        // The title action appears only once the page has learned the user's state.
        waitFor(() -> "新建企业".equals(text(page.getWindow().getDecorView(), R.id.custom_right_text)));
        page.findViewById(R.id.custom_right_text).performClick();
        CompanyReleaseActivity release = follow(CompanyReleaseActivity.class);
        // The form shows only after the server reports no application on file.
        waitFor(() -> release.findViewById(R.id.llCreateCompany).getVisibility() == View.VISIBLE);
        assertEquals("提交", text(release.getWindow().getDecorView(), R.id.custom_right_text));
        fillForm(release);
        // One picture is chosen through the picture selector. The form refuses to submit without
        // one.
        pickPicture(release.findViewById(R.id.rvImg));
        release.findViewById(R.id.custom_right_text).performClick();
        waitFor(() -> release.findViewById(R.id.tv_review).getVisibility() == View.VISIBLE);
        assertEquals("企业资料已提交，正在审核中", text(release.getWindow().getDecorView(), R.id.tv_review));
        // The server reports a pending application as type 2. The untouched and re-applied cases
        // answer 0.
        assertEquals(2, JSON.parseObject(call("company/preApplyCompany", YishiApp.mApp.token)).getIntValue("type"));

        // This stands in for the staff review. The company's picture address then lies under
        // /oss/company/.
        server.approveCompany(me, "泉州市鸿石石材有限公司");
        JSONObject company = JSON.parseObject(call("company/getUserCompanyInfos", YishiApp.mApp.token)).getJSONObject("company");
        assertEquals("泉州市鸿石石材有限公司", company.getString("name"));
        assertTrue(company.getString("url").startsWith(HttpUtil.server + "/oss/company/"));
    }

    /** Without VIP the page offers the payment. */
    @Test
    public void unpaidLeadsToPay() {
        signIn("company-founder");
        // Without payVip this user is not a VIP.
        CompanyReleaseActivity release = start(CompanyReleaseActivity::start, CompanyReleaseActivity.class);
        TextView buyVip = release.findViewById(R.id.tv_buy_vip);
        waitFor(() -> buyVip.getVisibility() == View.VISIBLE);
        assertEquals("开通VIP会员后即可创建企业", buyVip.getText().toString());
        assertEquals(View.GONE, release.findViewById(R.id.llCreateCompany).getVisibility());
        buyVip.performClick();
        // The buy offer leads to PayActivity.
        assertStarted(PayActivity.class);
    }

    /** A refused application shows the reason; applying again opens the form. */
    @Test
    public void refusedShowsReasonAndReapplies() {
        int me = signIn("company-founder").getJSONObject("user").getIntValue("id");
        payVip(YishiApp.mApp.token);
        // The application is sent straight to the server so that a refusal can be recorded against
        // it.
        call("company/applyCompany", YishiApp.mApp.token, "content", "石材加工", "imgs", "[\"" + picture("a.png") + "\"]");
        server.refuseCompany(me, "营业执照不清晰");
        CompanyReleaseActivity release = start(CompanyReleaseActivity::start, CompanyReleaseActivity.class);
        // The page opens on the failure section with the staff's reason.
        waitFor(() -> release.findViewById(R.id.rlFail).getVisibility() == View.VISIBLE);
        assertEquals("营业执照不清晰", text(release.getWindow().getDecorView(), R.id.tvReason));
        release.findViewById(R.id.tvRecommit).performClick();
        waitFor(() -> release.findViewById(R.id.llCreateCompany).getVisibility() == View.VISIBLE);
        // Recommitting leaves the server's state at type 0, with no application pending.
        assertEquals(0, JSON.parseObject(call("company/preApplyCompany", YishiApp.mApp.token)).getIntValue("type"));
    }

    /** Submitting needs a bound phone, then each field in turn, then a picture. */
    @Test
    public void formRefusesMissingPhoneFieldsAndPictures() {
        signIn("company-founder");
        payVip(YishiApp.mApp.token);
        CompanyReleaseActivity release = start(CompanyReleaseActivity::start, CompanyReleaseActivity.class);
        waitFor(() -> release.findViewById(R.id.llCreateCompany).getVisibility() == View.VISIBLE);
        View submit = release.findViewById(R.id.custom_right_text);
        // signIn saves no phone locally, so the first submit is refused with a toast.
        submit.performClick();
        assertEquals("请先绑定您的手机号码", ShadowToast.getTextOfLatestToast());
        // BindPhoneActivity is started with a delay, so the looper is advanced one second before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(BindPhoneActivity.class);

        // Only the local preference is set. That is enough to pass the phone check.
        ZSpUtils.putString("user_phone_number", "13900000022");
        String[] toasts = {"请输入企业简介", "请输入厂区占地面积", "请输入经营办公面积", "请输入员工数量", "请输入主要固定设备数量", "请输入主要产品的年供货量"};
        int[] fields = {R.id.etRequirement, R.id.inputCompanyArea, R.id.inputOfficeArea, R.id.inputEmployees, R.id.inputDevices, R.id.inputCapacity};
        // Each submit names the first empty field and then that field is filled with "1", so the
        // two arrays must list the fields in the order the app checks them.
        for (int i = 0; i < fields.length; i++) {
            submit.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            input(release, fields[i]).setText("1");
        }
        // With every field filled, the missing picture is the last refusal.
        submit.performClick();
        assertEquals("请务必上传营业执照/宣传图/工厂实拍图", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server.
        assertEquals(0, JSON.parseObject(call("company/preApplyCompany", YishiApp.mApp.token)).getIntValue("type"));
    }

    /** Job 4: from my company, the example page, then booking a VR shoot, which gives the company its showroom. */
    @Test
    public void bookVrShoot() {
        int me = signIn("company-owner").getJSONObject("user").getIntValue("id");
        int company = ownCompany(YishiApp.mApp.token, me, "晋江市鸿达石材有限公司");
        CompanyActivity page = start(CompanyActivity::start, CompanyActivity.class);
        // The VR entry is shown in the my-company section.
        waitFor(() -> page.findViewById(R.id.tvVr).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.tvVr).performClick();
        VRApplyActivity vr = follow(VRApplyActivity.class);
        vr.findViewById(R.id.tvDisplay).performClick();
        // The example page is started asynchronously, so the test waits until an intent is queued
        // before taking it.
        waitFor(() -> shadowOf(vr).peekNextStartedActivity() != null);
        assertEquals(HttpUtil.server + "/wx/v1/index/vrExample",
                assertStarted(CommonWebViewActivity.class).getStringExtra("WEB_URL"));

        ((EditText) vr.findViewById(R.id.etPhone)).setText("13900000023");
        ((EditText) vr.findViewById(R.id.etCompany)).setText("晋江市鸿达石材有限公司");
        // A successful booking closes the screen with a toast that repeats both fields.
        vr.findViewById(R.id.custom_right_text).performClick();
        waitFor(vr::isFinishing);
        assertEquals("已收到晋江市鸿达石材有限公司的VR展厅预约，我们将尽快致电13900000023与您联系", ShadowToast.getTextOfLatestToast());
        JSONObject mine = JSON.parseObject(call("company/getUserCompanyInfos", YishiApp.mApp.token));
        // After the booking, the company gets a showroom address and the server sends 0 for
        // showAds.
        assertEquals(0, mine.getIntValue("showAds"));
        assertEquals(HttpUtil.server + "/wx/v1/index/vrShowroom?company_id=" + company, mine.getJSONObject("company").getString("vr_url"));
    }

    /** Booking needs the phone, then the company name. */
    @Test
    public void bookVrRefusesEmptyFields() {
        signIn("company-owner");
        VRApplyActivity vr = start(VRApplyActivity::start, VRApplyActivity.class);
        // With both fields empty, the phone is checked first.
        vr.findViewById(R.id.custom_right_text).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) vr.findViewById(R.id.etPhone)).setText("13900000023");
        vr.findViewById(R.id.custom_right_text).performClick();
        assertEquals("请输入企业全称", ShadowToast.getTextOfLatestToast());
        // A refused booking keeps the screen open.
        assertFalse(vr.isFinishing());
    }

    /** Makes the user a VIP: a paid order of one month. */
    private void payVip(String token) {
        // A one-month order is created and marked paid on the server, with no payment screen
        // involved.
        server.markPaid(JSON.parseObject(call("pay/createOrder", token, "length", 1)).getString("pay_no"));
    }

    /** Gives the user a company of their own through the application and the staff review; answers its id. */
    private int ownCompany(String token, int userId, String name) {
        // The user pays first because creating a company is offered only to VIPs.
        payVip(token);
        call("company/applyCompany", token, "content", name, "imgs", "[\"" + picture("company.png") + "\"]");
        // The staff approval is looked up by user id and company name.
        server.approveCompany(userId, name);
        return JSON.parseObject(call("company/getUserCompanyInfos", token)).getJSONObject("company").getIntValue("id");
    }

    /**
     * Fills the company introduction and sets each of the five numeric fields to 120, so only the
     * picture is left before a submit.
     */
    private void fillForm(Activity release) {
        ((EditText) release.findViewById(R.id.etRequirement)).setText("专业生产芝麻白、芝麻灰板材");
        int[] fields = {R.id.inputCompanyArea, R.id.inputOfficeArea, R.id.inputEmployees, R.id.inputDevices, R.id.inputCapacity};
        for (int field : fields) {
            input(release, field).setText("120");
        }
    }

    private static EditText input(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Some form ids name a compound input whose EditText is its et_input child. Others name
        // the EditText itself.
        return view instanceof EditText ? (EditText) view : view.findViewById(R.id.et_input);
    }

    /** Starts a screen from another one the way the app does (X.start(context)) and builds it, checking its class. */
    private <T extends Activity> T start(Consumer<Activity> starter, Class<T> type) {
        // A throwaway activity serves as the context for the screen's static start, which only
        // queues an intent. follow then builds the screen from it.
        starter.accept(open(new Intent(), Activity.class));
        return follow(type);
    }

}
