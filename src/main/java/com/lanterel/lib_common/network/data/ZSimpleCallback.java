/*
 * Adapts Kalle's request callback so that the success type comes from the subclass's generic
 * argument and every failure is a String message. getSucceed reads the type argument of the direct
 * generic superclass, so a subclass must name S itself, as in an anonymous new
 * ZSimpleCallback<User>(ctx) {...}. Transport exceptions become localized messages and are sent
 * back through onResponse as failed responses. Callers then handle network errors and server
 * failures in one place.
 */
package com.lanterel.lib_common.network.data;

import android.content.Context;

import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.lanterel.lib_common.R;
import com.lanterel.lib_common.utils.ZLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ZSimpleCallback<S> extends Callback<S, String> {
    private Context mContext;

    public ZSimpleCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public Type getSucceed() {
        // Throws ClassCastException when the runtime class's direct superclass is not
        // parameterized. That happens with a raw subclass, or a subclass of a subclass that does
        // not restate the type argument.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return parameterizedType.getActualTypeArguments()[0];
    }

    @Override
    public Type getFailed() {
        return String.class;
    }

    @Override
    public void onException(Exception e) {
        // Any exception type outside the six checked below gets the unknown-error text.
        String msg = null;
        if (e instanceof NetworkError) {
            msg = mContext.getString(R.string.http_exception_network);
        } else if (e instanceof URLError) {
            msg = mContext.getString(R.string.http_exception_url);
        } else if (e instanceof HostError) {
            msg = mContext.getString(R.string.http_exception_host);
        } else if (e instanceof ConnectTimeoutError) {
            msg = mContext.getString(R.string.http_exception_connect_timeout);
        } else if (e instanceof WriteException) {
            msg = mContext.getString(R.string.http_exception_write);
        } else if (e instanceof ReadTimeoutError) {
            msg = mContext.getString(R.string.http_exception_read_timeout);
        } else {
            msg = mContext.getString(R.string.http_exception_unknow_error);
        }
        // The exception is logged before the callback sees it, because the response passed on
        // keeps only the message.
        ZLog.e(e);
        // This failed response carries no status code, headers or succeed value, only the
        // localized text.
        onResponse(SimpleResponse.<S, String>newBuilder()
                .failed(msg).build());

    }
}
