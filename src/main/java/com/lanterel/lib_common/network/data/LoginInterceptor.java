/*
 * Interceptor that retries a request once after logging in, whenever the server answers 401.
 */
package com.lanterel.lib_common.network.data;

import com.yanzhenjie.kalle.BodyRequest;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Call;
import com.yanzhenjie.kalle.connect.http.Chain;
import com.yanzhenjie.kalle.util.IOUtils;
import com.lanterel.lib_common.utils.ZLog;

import java.io.IOException;

public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            ZLog.w("Need login: " + request.url().toString());

            // On a 401 it sends a POST to a fixed login path with fixed parameters, run
            // synchronously through its own Call.
            BodyRequest bodyRequest = BodyRequest.newBuilder("login", RequestMethod.POST)
                    .param("name", 123)
                    .param("password", 456)
                    .build();
            Response logResponse = new Call(bodyRequest).execute();
            // A 200 login closes both earlier responses and proceeds the original request once
            // more, returning that result without checking it, so a second 401 comes back as is.
            // Any other login status returns the original 401 response, still open.
            if (logResponse.code() == 200) {
                ZLog.i("Re-Request: " + request.url().toString());
                IOUtils.closeQuietly(response);
                IOUtils.closeQuietly(logResponse);
                return chain.proceed(request);
            } else {
                IOUtils.closeQuietly(logResponse);
            }
        }
        return response;
    }
}
