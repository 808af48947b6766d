package com.lanterel.lib_common.network.data;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

public class NetInterceptor implements Interceptor {

    /**
     * Sets Connection: close on every request passing through, the same header initNetConfig adds
     * globally.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // This is request object.
        Request request = chain.request();
        // Add some info to your request is allowed.
        // 此行代码的意思是在每个请求的请求头中都加上后面的请求头
        // 若需要可在这加入更多配置
        request.headers().set("Connection", "close");
        // Proceed request.
        return chain.proceed(request);
    }
}
