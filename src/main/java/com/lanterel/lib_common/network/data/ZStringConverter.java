/*
 * Turns a raw HTTP response into Kalle's SimpleResponse. It reads the whole body as a string and
 * parses it with fastjson into ZHttpEntity. For 2xx statuses the entity's own code decides the
 * result: 200 gives its body as succeed data, and any other code gives its message as failed data.
 * Unparseable or null results become code -1 with a format-error text. 4xx and 5xx statuses get
 * fixed localized messages, and the status, headers and cache flag are copied through unchanged.
 */
package com.lanterel.lib_common.network.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.ResponseBody;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.lanterel.lib_common.R;
import com.lanterel.lib_common.utils.ZLog;

import java.lang.reflect.Type;
import java.util.Objects;

public class ZStringConverter implements Converter {

    private Context mContext;

    public ZStringConverter(Context context) {
        mContext = context;
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean cached) throws Exception {
        S succeedData = null;
        F failedData = null;//失败
        int responseCode = response.code();
        ResponseBody body = response.body();
        String serverData = body.string();//服务端现场的数据
        ZLog.i("http", "Server Data: " + serverData);
        // Statuses below 200 and from 300 to 399 match no branch, so both succeed and failed data
        // stay null.
        if (responseCode >= 200 && responseCode < 300) {//请求成功
            ZHttpEntity httpEntity;
            try {
                // requireNonNull turns a null parse result, such as from an empty body, into an
                // exception, so it takes the same catch path as malformed JSON.
                httpEntity = Objects.requireNonNull(JSON.parseObject(serverData, ZHttpEntity.class));//解析成功，空内容按格式错误处理
            } catch (Exception e) {
                httpEntity = new ZHttpEntity();
                httpEntity.setCode(-1);
                httpEntity.setMessage(mContext.getString(R.string.http_server_data_format_error));
            }
            ZLog.i("http", "httpEntity Data: " + httpEntity.toString());
            // Only the entity's own code 200 counts as success. An HTTP 200 whose entity code is
            // 500 ends in the failed branch with the entity's message.
            if (httpEntity.getCode() == 200) {//正常情况
                try {
                    succeedData = (S) httpEntity.getBody();
                } catch (Exception e) {
                    ZLog.d("http", e.getMessage());
                    failedData = (F) mContext.getString(R.string.http_server_data_format_error);
                }
            } else {
                // The server's message is passed through as is and may be null if the JSON had
                // none.
                failedData = (F) httpEntity.getMessage();
            }
        } else if (responseCode >= 400 && responseCode < 500) {
            // Every 4xx status shares one generic message; the entity body is not parsed for
            // these.
            failedData = (F) mContext.getString(R.string.http_unknow_error);
        } else if (responseCode >= 500) {
            failedData = (F) mContext.getString(R.string.http_server_error);
        }


        // The real HTTP status is reported, not the entity code, so callers see 200 even when
        // failedData is set.
        return SimpleResponse.<S, F>newBuilder()
                .code(response.code())
                .headers(response.headers())
                .fromCache(cached)
                .succeed(succeedData)
                .failed(failedData)
                .build();
    }
}
