/*
 * Download callback that turns Kalle transport exceptions into a localized message and hands it to
 * the subclass's onException(String). The Exception overload is final, so subclasses only see the
 * text and never the exception object.
 */
package com.lanterel.lib_common.network.data;

import android.content.Context;

import com.yanzhenjie.kalle.download.SimpleCallback;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.lanterel.lib_common.R;
import com.lanterel.lib_common.utils.ZLog;

public abstract class DownloadCallback extends SimpleCallback {

    private Context mContext;

    public DownloadCallback(Context context) {
        mContext = context;
    }

    @Override
    public final void onException(Exception e) {
        String message;
        // Same mapping as DialogCallback but without a ParseError branch, so a parse failure here
        // gets the unknown-error message.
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
        } else {
            message = mContext.getString(R.string.http_exception_unknow_error);
        }
        ZLog.e(e);
        // Calls the abstract String overload, not itself; the argument type picks the overload.
        onException(message);
    }

    public abstract void onException(String message);
}
