/*
 * Drives the VIP purchase screen end to end against the test server, with WeChat faked.
 * installWeChat registers a WeChat package, and buy() taps buy and rebuilds the PayReq from the
 * intent the app starts toward WeChat. wechatPayAnswers then feeds a PayResp back through
 * WXPayEntryActivity. The server's paid flag, set or left unset before that answer, decides
 * whether VIP is granted, even when WeChat reports OK. Both tests start from openPay, which signs
 * in, opens the mine tab and follows its pay entry.
 */
package com.lanterel.yishibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.PayVipPrice;
import com.lanterel.yishibao.utils.DateUtils;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.PayActivity;
import com.lanterel.yishibao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends MineTestSupport {
    private String token;
    private MainActivity main;
    private PayActivity pay;

    /**
     * WeChat is installed before sign-in and before any screen opens, so the package is present
     * for every later step.
     */
    @Before
    public void openPay() {
        installWeChat();
        token = signIn("pay-user").getString("token");
        main = mineTab();
        pay = openFromMine(main, R.id.tv_pay, PayActivity.class);
    }

    /** Job 5: the header, the prices, a month bought through WeChat, marked paid, and the VIP shown everywhere. */
    @Test
    public void buyVipThroughWeChat() {
        assertEquals(ZSpUtils.getString("user_nick", ""), text(pay.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("未开通VIP", text(pay.getWindow().getDecorView(), R.id.tv_vip));
        RecyclerView prices = pay.findViewById(R.id.rv_price);
        // The price list loads asynchronously, and three entries must arrive before item 0 can be
        // read or tapped.
        waitFor(() -> data(prices).size() == 3);
        assertEquals("¥30", ((TextView) item(prices, 0).findViewById(R.id.tv_price)).getText().toString());
        item(prices, 0).performClick();
        assertTrue(((PayVipPrice) data(prices).get(0)).getSelected());

        PayReq req = buy();
        assertEquals("Sign=WXPay", req.packageValue);
        // The order number is the prepay id without its first two characters; pay/getOrder looks
        // the order up by it.
        String payNo = req.prepayId.substring(2);
        // The order is marked paid before WeChat answers, because the same OK answer without it
        // ends in the unpaid toast, as unpaidOrCancelled shows.
        server.markPaid(payNo);
        wechatPayAnswers(req.prepayId, BaseResp.ErrCode.ERR_OK);
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        int vip = ZSpUtils.getInt("user_vip", 0);
        // user_vip holds seconds. Multiplying by the long 1000L keeps the product in long
        // arithmetic, where an int product would overflow. The expiry must lie more than 29 days
        // (29 × 86,400,000 ms) past now, which a month bought now satisfies.
        assertTrue(vip * 1000L > System.currentTimeMillis() + 29 * 86400000L);
        assertEquals("VIP到期时间：" + DateUtils.getDateStr(vip), text(pay.getWindow().getDecorView(), R.id.tv_vip));
        // The mine tab behind shows the same expiry text, so it was refreshed too.
        assertEquals(text(pay.getWindow().getDecorView(), R.id.tv_vip), text(main.getWindow().getDecorView(), R.id.tv_vip));
        assertTrue(JSON.parseObject(call("pay/getOrder", token, "pay_no", payNo)).getBooleanValue("paid"));
    }

    /** An order WeChat reports paid but the server does not stays without VIP; a cancel only says so. */
    @Test
    public void unpaidOrCancelled() {
        RecyclerView prices = pay.findViewById(R.id.rv_price);
        waitFor(() -> data(prices).size() == 3);
        PayReq req = buy();
        wechatPayAnswers(req.prepayId, BaseResp.ErrCode.ERR_OK);
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ZSpUtils.getInt("user_vip", 0));
        assertEquals("未开通VIP", text(pay.getWindow().getDecorView(), R.id.tv_vip));

        // There is no waitFor here, so the cancel toast must already show once the answer has been
        // handled.
        wechatPayAnswers(buy().prepayId, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat on the phone, with the payment screen that the SDK hands a PayReq to. */
    private void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The metadata names the WeChat class meant to receive payment requests, which gives the
        // SDK's intent toward com.tencent.mm a target.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers the app's PayReq: it starts wxapi.WXPayEntryActivity through its message channel. */
    private void wechatPayAnswers(String prepayId, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        wechatAnswers(WXPayEntryActivity.class, resp);
    }

    /** Taps buy and answers the PayReq that the app hands to WeChat. */
    private PayReq buy() {
        pay.findViewById(R.id.tv_buy).performClick();
        // peek leaves the intent queued and getNextStartedActivity removes it, so a second buy()
        // in the same test sees only its own intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        PayReq req = new PayReq();
        // The PayReq the app sent travels as the intent's extras, and fromBundle restores its
        // fields for the asserts.
        req.fromBundle(toWeChat.getExtras());
        return req;
    }
}
