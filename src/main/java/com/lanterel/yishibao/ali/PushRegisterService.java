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

    private static final String ACTION_FOO = "com.lanterel.yishibao.ali.action.register_again";

    private static final String EXTRA_PARAM1 = "com.lanterel.yishibao.ali.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.lanterel.yishibao.ali.extra.PARAM2";

    public PushRegisterService() {
        super("PushRegisterService");
    }

    /**
     * Starts this service to perform action Foo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startService(Context context, String param1, String param2) {
        Intent intent = new Intent(context, PushRegisterService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_FOO.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleActionFoo(param1, param2);
            }
        }
    }

    /**
     * Handle action Foo in the provided background thread with the provided
     * parameters.
     */
    private void handleActionFoo(String param1, String param2) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pre_device_id", TextUtils.isEmpty(param1) ? "" : param1);
        paramMap.put("cur_device_id", TextUtils.isEmpty(param2) ? "" : param2);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/user/rebindDid", paramMap, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String responseStr) {
                if (!TextUtils.isEmpty(responseStr)) {
                    JSONObject object = JSON.parseObject(responseStr);
                    if (object == null) return;
                    String curDeviceId = object.getString("curDeviceId");
                    if (TextUtils.isEmpty(curDeviceId)) return;
                    ZSpUtils.putString("device_id", curDeviceId);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ZLog.i(errorMsg);
            }
        });
    }
}
