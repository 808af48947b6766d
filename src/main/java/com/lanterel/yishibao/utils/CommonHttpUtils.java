/*
 * Fire-and-forget POST helpers that each send one key-value pair through HttpUtil, so the token
 * and server rewrite there apply to both. Results are ignored on success and only logged on
 * failure.
 */
package com.lanterel.yishibao.utils;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 公共的网络请求
 */
public class CommonHttpUtils {

    /**
     * 记录用户行为
     *
     * @param behavior 10 分享，20 点击发布
     */
    public static void recordBehavior(int behavior) {
        record("https://api.example/wx/v1/user/recordBehavior", "behavior", behavior);
    }

    /**
     * 记录拨打了求购方的电话
     */
    public static void recordCall(int orderId) {
        record("http://app-server.example/wx/v1/order/call", "order_id", orderId);
    }

    /**
     * Both hosts above are replaced by HttpUtil.toServer, since each path contains /wx/v1/. The
     * pair goes into a fresh mutable map, which HttpUtil copies again before it may add the token.
     */
    private static void record(String url, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        HttpUtil.newInstance().postRequest(url, map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String msg) {
                // Failures are logged with the url; they are neither retried nor reported to the
                // caller.
                ZLog.i(url + ": " + msg);
            }
        });
    }
}
