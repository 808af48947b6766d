package com.lanterel.yishibao.ali;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PushRegisterService extends IntentService {

    private static final String ACTION_REGISTER_AGAIN = "com.lanterel.yishibao.ali.action.register_again";

    private static final String EXTRA_PRE_DEVICE_ID = "com.lanterel.yishibao.ali.extra.PARAM1";
    private static final String EXTRA_CUR_DEVICE_ID = "com.lanterel.yishibao.ali.extra.PARAM2";

    public PushRegisterService() {
        super("PushRegisterService");
    }

    /**
     * Starts this service to bind the current device id to the user in place of the previous one. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startService(Context context, String preDeviceId, String curDeviceId) {
        Intent intent = new Intent(context, PushRegisterService.class);
        intent.setAction(ACTION_REGISTER_AGAIN);
        intent.putExtra(EXTRA_PRE_DEVICE_ID, preDeviceId);
        intent.putExtra(EXTRA_CUR_DEVICE_ID, curDeviceId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_REGISTER_AGAIN.equals(action)) {
                final String preDeviceId = intent.getStringExtra(EXTRA_PRE_DEVICE_ID);
                final String curDeviceId = intent.getStringExtra(EXTRA_CUR_DEVICE_ID);
                handleRegisterAgain(preDeviceId, curDeviceId);
            }
        }
    }

    /**
     * Handle the re-registration in the provided background thread with the provided
     * device ids.
     */
    private void handleRegisterAgain(String preDeviceId, String curDeviceId) {
        Map<String, Object> paramMap = new HashMap<>();
        // Null or empty ids are sent as "", so the request map never holds null.
        paramMap.put("pre_device_id", TextUtils.isEmpty(preDeviceId) ? "" : preDeviceId);
        paramMap.put("cur_device_id", TextUtils.isEmpty(curDeviceId) ? "" : curDeviceId);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/user/rebindDid", paramMap, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String responseStr) {
                if (!TextUtils.isEmpty(responseStr)) {
                    JSONObject object = JSON.parseObject(responseStr);
                    if (object == null) return;
                    // This local variable hides the method parameter. The id stored is the one the
                    // server returns, not the one that was sent.
                    String curDeviceId = object.getString("curDeviceId");
                    // device_id is updated only when the response has a non-empty curDeviceId; an
                    // empty or null response leaves it unchanged.
                    if (TextUtils.isEmpty(curDeviceId)) return;
                    ZSpUtils.putString("device_id", curDeviceId);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure is only logged; the stored device_id keeps its old value and no retry
                // is scheduled here.
                ZLog.i(errorMsg);
            }
        });
    }
}
