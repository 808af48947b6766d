// Stand-in for Kalle's interceptor Chain (Kalle is not served): the request so far and the rest of the chain.
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;

import java.io.IOException;

public interface Chain {
    Request request();

    Response proceed(Request request) throws IOException;
}
