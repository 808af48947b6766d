/*
 * Turns a raw HTTP response into a SimpleResponse. It reads a JSON envelope carrying a code, a
 * message and a body, then parses that body into the requested success type. The HTTP status
 * decides whether the envelope is read at all, and the envelope's own code decides whether the
 * body is parsed.
 */
package com.lanterel.lib_common.network.data;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.lanterel.lib_common.R;
import com.lanterel.lib_common.utils.ZLog;

import java.lang.reflect.Type;

public class JsonConverter implements Converter {

    private Context mContext;

    public JsonConverter(Context context) {
        this.mContext = context;
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean
            isFromCache) throws Exception {
        ZHttpEntity httpEntity = null;
        int responseCode = response.code();
        int resultCode = -1;
        String message = null;
        String responseBody = response.body().string();
        Log.i("http", "Server Data: " + responseBody);
        // Only a 2xx response is read as an envelope, and one that fails to parse becomes an
        // envelope with code -1 and the format-error text. A 1xx or 3xx status leaves message null
        // and resultCode -1, so the result carries neither a value nor failure text.
        if (responseCode >= 200 && responseCode < 300) {
            try{
                httpEntity = JSON.parseObject(responseBody, ZHttpEntity.class);
            }catch (Exception e){
                httpEntity = new ZHttpEntity();
                httpEntity.setCode(-1);
                httpEntity.setMessage(mContext.getString(R.string.http_server_data_format_error));
            }
            ZLog.i("http", "httpEntity Data: " + httpEntity.toString());
            resultCode = httpEntity.getCode();
            message = httpEntity.getMessage();
        } else if (responseCode >= 400 && responseCode < 500) {
            message = mContext.getString(R.string.http_unknow_error);
        } else if (responseCode >= 500) {
            message = mContext.getString(R.string.http_server_error);
        }

        S s = null;
        // Only envelope code 200 parses the body. For example, HTTP 200 with envelope code 500
        // returns no value plus the envelope's message. A successful parse clears message, so the
        // response carries only the value.
        if (resultCode == 200){
            try{
                s = JSON.parseObject(httpEntity.getBody(), succeed);
                message = null;
            }catch (Exception e){
                ZLog.d("zylll", e.getMessage());
                message = mContext.getString(R.string.http_server_data_format_error);
            }
        }
        // The code set here is the HTTP status, not the envelope code.
        return SimpleResponse.<S, F>newBuilder()
                .code(response.code())
                .headers(response.headers())
                .fromCache(isFromCache)
                .succeed(s)
                .failed(message)
                .build();
    }

}
