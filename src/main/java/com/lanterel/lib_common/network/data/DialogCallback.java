/*
 * Kalle request callback that shows a ProgressDialog while a request runs and turns any transport
 * exception into a failed response. onStart shows the dialog and onEnd dismisses it. onException
 * maps the exception to a localized String and feeds it to onResponse, so subclasses handle
 * network errors and server failures in one place. The success type comes from the subclass's
 * generic argument, and the failure type is always String.
 */
package com.lanterel.lib_common.network.data;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.lanterel.lib_common.R;
import com.lanterel.lib_common.utils.ZLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DialogCallback<S> extends Callback<S, String> {

    private Dialog mDialog;
    private Context mContext;

    public DialogCallback(Context context) {
        mContext = context;
        mDialog = new ProgressDialog(mContext);
    }

    @Override
    public Type getSucceed() {
        // Reads S from the direct superclass of the runtime class, so this works only when a
        // subclass fixes S; for example, new DialogCallback<User>(ctx) {} yields User. A subclass
        // whose superclass is not parameterized makes the cast throw ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return type.getActualTypeArguments()[0];
    }

    @Override
    public Type getFailed() {
        return String.class;
    }

    @Override
    public void onStart() {
        // The isShowing guards stop a second show or dismiss if a callback fires more than once.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onException(Exception e) {
        String message;
        // The first matching branch wins, and any exception not listed falls to the unknown-error
        // message.
        if (e instanceof NetworkError) {
            message = mContext.getString(R.string.http_exception_network);
        } else if (e instanceof URLError) {
            message = mContext.getString(R.string.http_exception_url);
        } else if (e instanceof HostError) {
            message = mContext.getString(R.string.http_exception_host);
        } else if (e instanceof ConnectTimeoutError) {
            message = mContext.getString(R.string.http_exception_connect_timeout);
        } else if (e instanceof WriteException) {
            message = mContext.getString(R.string.http_exception_write);
        } else if (e instanceof ReadTimeoutError) {
            message = mContext.getString(R.string.http_exception_read_timeout);
        } else if (e instanceof ParseError) {
            message = mContext.getString(R.string.http_exception_parse_error);
        } else {
            message = mContext.getString(R.string.http_exception_unknow_error);
        }
        ZLog.e(e);
        // Builds a response that holds only the failure text and no success value, so the error
        // reaches the same onResponse path as a server failure.
        onResponse(SimpleResponse.<S, String>newBuilder()
                .failed(message)
                .build());
    }

    @Override
    public void onEnd() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
