/*
 * Activity that the WeChat SDK opens to deliver results. Each incoming Intent, first or reused,
 * goes to IWXAPI.handleIntent, which calls back onReq or onResp. The activity finishes after
 * either callback, or at once when the Intent is not handled.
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调：授权登录的结果以 MessageEvent(111111, code) 交给登录页，取消或失败时 code 为空
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // setIntent keeps getIntent() pointing at the newest WeChat callback when this activity
        // instance is reused.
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
        ZLog.i("WXEntryActivity onResp type==" + resp.getType() + " errCode==" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = "";
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because the type check above lets only auth responses in here.
                code = ((SendAuth.Resp) resp).code;
            }
            EventBus.getDefault().post(new MessageEvent<>(111111, code));
        }
        // Runs for every response type, including those not forwarded, so the entry activity never
        // stays on the back stack.
        finish();
    }
}
