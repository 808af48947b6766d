/*
 * Tests the self-introduction card on the home tab. Empty text is refused by toast; then text and
 * a picture are submitted, the card hides, and the profile is read back from the server with
 * user/getUserInfo.
 */
package com.lanterel.yishibao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends HomeTestSupport {

    /** Job 3: the self-introduction with a picture, kept over a feed reload, uploaded and sent with user/updateUserInfo; empty text refused. */
    @Test
    public void introWithPicture() throws Exception {
        String token = signIn("intro-me").getString("token");
        Activity host = home();
        View card = host.findViewById(R.id.ll_user_info);
        // The card only shows after the home data has loaded.
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        host.findViewById(R.id.tvCommit).performClick();
        // Nothing is sent while the text is empty.
        assertEquals("请输入个人/公司简介，快速入驻市场", ShadowToast.getTextOfLatestToast());

        ((EditText) host.findViewById(R.id.et_user_info)).setText("专营芝麻白荒料");
        pickPicture(host.findViewById(R.id.rv_img));
        post(333333, true); // the feed reloads from the store while the card is filled in
        host.findViewById(R.id.tvCommit).performClick();
        // The card hides once the submit succeeds.
        waitFor(() -> card.getVisibility() == View.GONE);
        assertEquals("信息提交成功！", ShadowToast.getTextOfLatestToast());
        JSONObject user = JSON.parseObject(call("user/getUserInfo", token, "user_id", ZSpUtils.getInt("user_id", 0)));
        assertEquals("专营芝麻白荒料", user.getString("intro"));
        assertEquals(1, user.getJSONArray("imgs").size());
        // The stored picture URL lies under the server's user upload path, so it was uploaded
        // rather than sent as a local path.
        assertTrue(user.getJSONArray("imgs").getString(0).startsWith(HttpUtil.server + "/oss/user/"));
    }
}
