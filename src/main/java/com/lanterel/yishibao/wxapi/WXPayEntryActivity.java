/*
 * Receives WeChat payment callbacks. Each Intent goes through IWXAPI.handleIntent, which calls
 * onReq or onResp, and the activity finishes after either, or at once when the Intent is not
 * handled.
 */
package com.lanterel.yishibao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.utils.ZLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：支付结果以 MessageEvent(PAY_RESULT, errCode) 交给支付页，由支付页向服务器查询会员状态
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Event code that subscribers match to tell a pay result from other MessageEvents; the payload
     * is the Integer errCode, for example 0 for ERR_OK.
     */
    public static final int PAY_RESULT = 938;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        ZLog.i("WXPayEntryActivity onResp type==" + resp.getType() + " errCode==" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is passed on unchanged, so success, cancel and failure all arrive as the
            // same event, and the receiver must branch on its value.
            EventBus.getDefault().post(new MessageEvent<>(PAY_RESULT, resp.errCode));
        }
        finish();
    }
}
