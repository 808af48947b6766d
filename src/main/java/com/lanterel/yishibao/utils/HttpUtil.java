/*
 * Routes the app's POST requests through ZHttpUtil after two changes. The url's scheme and host
 * are replaced by server, and the login token is added to a copy of the parameters.
 */
package com.lanterel.yishibao.utils;

import android.text.TextUtils;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.network.data.ZHttpUtil;
import com.lanterel.yishibao.YishiApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 易石宝的网络请求，每个请求带上登录凭证 token
 */
public class HttpUtil extends ZHttpUtil {
    /**
     * 服务器地址（协议、主机和端口），替换接口地址中的协议与主机，默认本机，可由系统属性 yishibao.server 指定
     */
    public static String server = System.getProperty("yishibao.server", "http://127.0.0.1:8080");

    public static HttpUtil newInstance() {
        // Returns a new instance on each call; no state is kept between requests.
        return new HttpUtil();
    }

    /**
     * 接口地址（路径 /wx/v1/...）指向 {@link #server}，其它地址不变
     */
    public static String toServer(String url) {
        int index = url == null ? -1 : url.indexOf("/wx/v1/");
        return index < 0 ? url : server + url.substring(index);
    }

    @Override
    public <T> void postRequest(String url, Map<String, Object> params, ZHttpListener<T> listener) {
        // Copies params so the caller's map is never changed; a null map becomes an empty one.
        Map<String, Object> map = params == null ? new HashMap<>() : new HashMap<>(params);
        // The token is sent only when the app instance exists and holds a non-empty token, and it
        // replaces any token key the caller passed.
        if (YishiApp.mApp != null && !TextUtils.isEmpty(YishiApp.mApp.token)) {
            map.put("token", YishiApp.mApp.token);
        }
        super.postRequest(toServer(url), map, listener);
    }
}
