/*
 * Tests the screens behind four mine-tab entries: promotion pictures from the server, the
 * suggestion form, and the about page with its legal pages. CommonWebViewActivity is also tested
 * on its own, for an empty title and for HTML text shown without a URL. @Before signs in and opens
 * the mine tab for each test.
 */
package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.main.LoginActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.AboutActivity;
import com.lanterel.yishibao.view.mine.SharedIntroduceActivity;
import com.lanterel.yishibao.view.mine.SuggestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends MineTestSupport {
    /**
     * The mine tab opened before each test; the entries are tapped on it.
     */
    private MainActivity main;

    @Before
    public void mine() {
        signIn("pages-user");
        main = mineTab();
    }

    /** Job 7: the promotion pictures from the server and its login button. */
    @Test
    public void promotion() {
        SharedIntroduceActivity shared = openFromMine(main, R.id.tv_shared_introduce, SharedIntroduceActivity.class);
        RecyclerView pictures = shared.findViewById(R.id.rv_img);
        // The expected count comes from the server itself, asked without a credential.
        int count = JSON.parseArray(call("soft/netCompanyImg", null)).size();
        waitFor(() -> data(pictures).size() == count);
        // Guards against a vacuous pass where both counts are 0.
        assertTrue(count > 0);
        shared.findViewById(R.id.tv_login).performClick();
        assertStarted(LoginActivity.class);
    }

    /** Job 8: an empty suggestion is refused; a suggestion is sent and the screen closes. */
    @Test
    public void suggestion() {
        SuggestActivity suggest = openFromMine(main, R.id.tv_suggest, SuggestActivity.class);
        suggest.findViewById(R.id.custom_right_text).performClick();
        assertEquals("投诉建议不能为空", ShadowToast.getTextOfLatestToast());
        // A refused suggestion leaves the screen open.
        assertFalse(suggest.isFinishing());
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望增加石材样品图库");
        suggest.findViewById(R.id.custom_right_text).performClick();
        // Submitting is async; the screen closes only after success, and then the toast is read.
        waitFor(suggest::isFinishing);
        assertEquals("信息提交成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Job 9: the legal pages open (LauncherTest checks their titles and addresses); an empty title takes the page's own; text without an address is shown. */
    @Test
    public void aboutAndLegalPages() {
        AboutActivity about = openFromMine(main, R.id.tv_about, AboutActivity.class);
        about.findViewById(R.id.user_agreement).performClick();
        assertStarted(CommonWebViewActivity.class);
        about.findViewById(R.id.privacy_agreement).performClick();
        assertStarted(CommonWebViewActivity.class);

        // Empty title: the title bar should take the page's title. WebChromeClient.onReceivedTitle
        // is called by hand because the test's WebView loads nothing.
        CommonWebViewActivity.start(about, "", HttpUtil.server + "/wx/v1/index/userPrivacy", "");
        CommonWebViewActivity untitled = follow(CommonWebViewActivity.class);
        WebView web = untitled.findViewById(R.id.common_web);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策");
        assertEquals("隐私政策", text(untitled.getWindow().getDecorView(), R.id.custom_title_text));

        // No URL, only HTML text: the text must be loaded as data, as the shadow's last
        // loadDataWithBaseURL shows.
        CommonWebViewActivity.start(about, "公告", "", "<p>今晚停机维护</p>");
        WebView notice = follow(CommonWebViewActivity.class).findViewById(R.id.common_web);
        assertEquals("<p>今晚停机维护</p>", shadowOf(notice).getLastLoadDataWithBaseURL().data);
    }
}
