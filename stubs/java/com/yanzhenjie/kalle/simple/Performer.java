// Part of the Kalle stand-in (Kalle is not served): runs a request in the background and reports to the Callback on the main thread.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.http.Call;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.util.Dispatch;

final class Performer {
    private Performer() {}

    /**
     * This stub reads and writes no cache, whatever the request's CacheMode, unlike Kalle, which
     * can answer from its cache.
     */
    static <S, F> void perform(final Request request, final Converter converter, final Callback<S, F> callback) {
        Dispatch.main(callback::onStart);
        Dispatch.background(() -> {
            Call call = new Call(request);
            try {
                Response response = call.execute();
                Converter c = converter != null ? converter : Kalle.getConfig().getConverter();
                SimpleResponse<S, F> result;
                try {
                    result = c.convert(callback.getSucceed(), callback.getFailed(), response, false);
                } catch (Exception e) {
                    throw new ParseError("Cannot convert the response of " + request.url(), e);
                }
                Dispatch.main(() -> callback.onResponse(result));
            } catch (Exception e) {
                if (call.isCanceled()) Dispatch.main(callback::onCancel);
                else Dispatch.main(() -> callback.onException(e));
            }
            Dispatch.main(callback::onEnd);
        });
    }
}
