// Stand-in for Kalle's Response (Kalle is not served): status code, headers and the fully read body.
package com.yanzhenjie.kalle;

import java.io.Closeable;

public final class Response implements Closeable {
    private final int mCode;
    private final Headers mHeaders;
    private final ResponseBody mBody;

    public Response(int code, Headers headers, ResponseBody body) {
        mCode = code;
        mHeaders = headers;
        mBody = body;
    }

    public int code() { return mCode; }

    public Headers headers() { return mHeaders; }

    public ResponseBody body() { return mBody; }

    /** The body is read when the response arrives, so there is nothing left open. */
    @Override
    public void close() {}
}
