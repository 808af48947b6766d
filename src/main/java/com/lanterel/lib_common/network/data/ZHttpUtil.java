/*
 * Request helpers on top of Kalle. initNetConfig installs the global config and the default
 * converter. Each request method builds a GET or POST, adds map entries as text parameters plus an
 * optional JSON body or file parts, and performs it with an anonymous ZSimpleCallback. Every
 * callback routes the converted response the same way: a success value goes to the listener's
 * onSuccess, while failure text goes first to showMsg and then to onFailure. Static helpers cancel
 * requests by Activity or Fragment and parse JSON text with fastjson; since the class is abstract,
 * initNetConfig needs a subclass instance.
 */
package com.lanterel.lib_common.network.data;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;
import com.yanzhenjie.kalle.simple.cache.CacheMode;
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory;
import com.lanterel.lib_common.BaseApp;
import com.lanterel.lib_common.utils.ZLog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class ZHttpUtil {
    /**
     * 根据Activity取消网络请求
     *
     * @param activity activity
     */
    public static void cancleNetRequest(Activity activity) {
        // Passes the Activity to Kalle.cancel as the key of the requests to cancel; the Fragment
        // overload does the same with the Fragment.
        Kalle.cancel(activity);
    }

    /**
     * 根据Fragment取消网络请求
     *
     * @param fragment Fragment
     */
    public static void cancleNetRequest(Fragment fragment) {
        Kalle.cancel(fragment);
    }

    /**
     * 设置全局网络配置
     */
    public void initNetConfig(BaseApp context, Converter converter) {
        // Replaces Kalle's global config, so it has to run before requests that rely on it. Every
        // request then gets the Connection: close header, 60-second connect and read timeouts, a
        // URLConnection-based connection and this converter, unless the request sets its own
        // converter as postConverterRequest does.
        Kalle.setConfig(KalleConfig.newBuilder()
                // 设置全局Header信息
                .addHeader("Connection", "close")
                // 设置全局连接超时时间
                .connectionTimeout(60, TimeUnit.SECONDS)
                // 设置全局传递超时时间
                .readTimeout(60, TimeUnit.SECONDS)
                .connectFactory(URLConnectionFactory.newBuilder()
                        .build())
                .converter(converter)
                .build()
        );
    }

    /**
     * get请求
     */
    public <T> void getHttp(String url, Map<String, Object> params, final ZHttpListener<T> listener) {
        // Uses NETWORK_NO_THEN_READ_CACHE, as do postJson, postRequest and postConverterRequest;
        // postSubmit and the three upload methods use plain NETWORK instead.
        SimpleUrlRequest.Api api = Kalle.get(url)
                .cacheMode(CacheMode.NETWORK_NO_THEN_READ_CACHE);

        // A null map sends no parameters. Each value goes through String.valueOf, so Integer 5
        // becomes "5" and a null value becomes the text "null"; every method that takes params
        // converts them the same way.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                api.param(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // The callback is built with BaseApp's application instance, not a caller's screen
        // context.
        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            // These four overrides only call the ZSimpleCallback versions and change nothing; the
            // other request methods leave them out.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                // A null listener skips only the listener calls, and showMsg still receives the
                // failure text. The same branching recurs in every request method below.
                if (response.isSucceed()) {
                    if (listener != null) {
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null) {
                        listener.onFailure(response.failed());
                    }
                }
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    /**
     * post 发送json格式数据
     */
    public <T> void postJson(String url, String json, final ZHttpListener<T> listener) {
        // Sends the JSON text as the request body; this method adds no form parameters.
        SimpleBodyRequest.Api api = Kalle.post(url)
                .cacheMode(CacheMode.NETWORK_NO_THEN_READ_CACHE);

        // A null or empty json sends the POST with no body; only a non-empty string is attached as
        // JsonBody and logged.
        if (!TextUtils.isEmpty(json)) {
            api.body(new JsonBody(json));
            ZLog.i("-----url ==" + url + "-----jsonStr ==" + json);
        }

        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                if (response.isSucceed()) {
                    if (listener != null) {
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null) {
                        listener.onFailure(response.failed());
                    }
                }
            }
        });
    }

    /**
     * 自定义的post请求，CacheMode为NETWORK时返回实体不为String时需要自己自定义实体类，统一模块中的返回格式
     */
    public <T> void postSubmit(String url, Map<String, Object> params, final ZHttpListener<T> listener) {
        // Differs from postRequest only in using cache mode NETWORK and in logging the success
        // value before onSuccess.
        SimpleBodyRequest.Api api = Kalle.post(url)
                .cacheMode(CacheMode.NETWORK);

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                api.param(entry.getKey(), String.valueOf(entry.getValue()));
            }
            ZLog.i("-----url ==" + url + "-----param ==" + params.toString());
        }

        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                if (response.isSucceed()) {
                    if (listener != null) {
                        // Logs the success value through its string form before delivering it.
                        ZLog.i("-----response.succeed()==" + response.succeed());
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null) {
                        listener.onFailure(response.failed());
                    }
                }
            }
        });
    }

    /**
     * post请求
     */
    public <T> void postRequest(String url, Map<String, Object> params, final ZHttpListener<T> listener) {
        // Form-parameter POST: the map becomes request parameters, unlike the JSON body in
        // postJson.
        SimpleBodyRequest.Api api = Kalle.post(url)
                .cacheMode(CacheMode.NETWORK_NO_THEN_READ_CACHE);

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                api.param(entry.getKey(), String.valueOf(entry.getValue()));
            }
            ZLog.i("-----url ==" + url + "-----param ==" + params.toString());
        }

        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                if (response.isSucceed()) {
                    if (listener != null) {
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null) {
                        listener.onFailure(response.failed());
                    }
                }
            }
        });
    }

    /**
     * post请求(此请求在客户端验证服务端数据正确性，可选用是参照此类进行自定义验证方式，常用于加密数据)
     */
    public <T> void postConverterRequest(String url, Map<String, Object> params, final ZHttpListener<T> listener, Converter converter) {
        // The converter passed here replaces the global one from initNetConfig for this request
        // only, so it decides what succeed and failed hold.
        SimpleBodyRequest.Api api = Kalle.post(url)
                .cacheMode(CacheMode.NETWORK_NO_THEN_READ_CACHE)
                .converter(converter);

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                api.param(entry.getKey(), String.valueOf(entry.getValue()));
            }
            ZLog.i("-----url ==" + url + "-----param ==" + params.toString());
        }

        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                if (response.isSucceed()) {
                    if (listener != null) {
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null) {
                        listener.onFailure(response.failed());
                    }
                }
            }
        });
    }

    /**
     * 单文件上传
     */
    public <T> void singleFileUpload(String url, String fileKey, String filePath, Map<String, Object> params, final ZHttpListener<T> listener) {
        SimpleBodyRequest.Api api = Kalle.post(url)
                .cacheMode(CacheMode.NETWORK);

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                api.param(entry.getKey(), String.valueOf(entry.getValue()));
            }

            ZLog.i("-----url ==" + url + "-----param ==" + params.toString());
        }

        // An empty or null filePath sends the request with parameters only; fileKey becomes the
        // form field name of the file part.
        if (!TextUtils.isEmpty(filePath)) {
            api.file(fileKey, new File(filePath));
            ZLog.i("-----key ==" + fileKey + "--file ==" + filePath);
        }
        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                if (response.isSucceed()) {
                    if (listener != null){
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null){
                        listener.onFailure(response.failed());
                    }
                }
            }
        });
    }

    /**
     * 多文件上传(方式一，此种方式可单独指定每个文件)
     */
    public <T> void multipleFilesUpload(String url, String fileKey, List<File> fileList, Map<String, Object> params,
                                        final ZHttpListener<T> listener) {
        // Takes File objects directly, while multipleFileUpload takes path strings and wraps each
        // one in a File.
        SimpleBodyRequest.Api api = Kalle.post(url)
                .cacheMode(CacheMode.NETWORK);

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                api.param(entry.getKey(), String.valueOf(entry.getValue()));
            }
            ZLog.i("-----url ==" + url + "-----param ==" + params.toString());
        }

        // api.files adds the whole list under one fileKey, and a null or empty list adds no file
        // part; the log shows the key but no paths.
        if ((fileList != null) && (fileList.size() > 0)) {
            api.files(fileKey, fileList);
            ZLog.i("-----key ==" + fileKey + "--filePaths ==");
        }

        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                if (response.isSucceed()) {
                    if (listener != null){
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null){
                        listener.onFailure(response.failed());
                    }
                }
            }
        });
    }

    /**
     * 多文件上传(方式二，此种方式是使用一个自定义的文件上传列表，集合中每个文件使用同一个KEY)
     */
    public <T> void multipleFileUpload(String url, String fileKey, List<String> filePaths, Map<String, Object> params,
                                       final ZHttpListener<T> listener) {
        SimpleBodyRequest.Api api = Kalle.post(url)
                .cacheMode(CacheMode.NETWORK);

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                api.param(entry.getKey(), String.valueOf(entry.getValue()));
            }
            ZLog.i("-----url ==" + url + "-----param ==" + params.toString());
        }

        if ((filePaths != null) && (filePaths.size() > 0)) {
            // Each path becomes its own file part under the same fileKey, so two paths give two
            // parts both named fileKey. Individual paths are not checked for emptiness here,
            // unlike in singleFileUpload.
            for (String filePath : filePaths) {
                api.file(fileKey, new File(filePath));
            }
            ZLog.i("-----key ==" + fileKey + "--filePaths ==");
        }

        api.perform(new ZSimpleCallback<T>(BaseApp.getInstance()) {
            @Override
            public void onResponse(SimpleResponse<T, String> response) {
                if (response.isSucceed()) {
                    if (listener != null){
                        listener.onSuccess(response.succeed());
                    }
                } else {
                    showMsg(response.failed());
                    if (listener != null){
                        listener.onFailure(response.failed());
                    }
                }
            }
        });
    }

    /**
     * json对象转成具体JavaBean
     */
    public static <T> T parseToObject(String response, Class<T> clazz) {
        return JSON.parseObject(response, clazz);
    }

    /**
     * json对象转成数组
     */
    public static <T> Object[] parseToArray(String response, Class<T> clazz) {
        // Converts fastjson's typed list to Object[], so callers must cast each element back to T.
        return JSON.parseArray(response, clazz).toArray();
    }

    /**
     * json对象转成具体JavaBean集合
     */
    public static <T> List<T> parseToList(String response, Class<T> clazz) {
        // Expects a JSON array text; parseToObject instead expects a single JSON object.
        return JSON.parseArray(response, clazz);
    }

    /**
     * Only passes msg to ZLog.i; every failed request in this class goes through it before
     * onFailure.
     */
    public static void showMsg(String msg) {
        ZLog.i(msg);
    }

    public static void loadFile() {
    }
}
