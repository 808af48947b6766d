// Stand-in for Kalle's Request (Kalle is not served): URL, method, headers, parameters, files and body of one request.
package com.yanzhenjie.kalle;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Request {
    private final String mUrl;
    private final RequestMethod mMethod;
    private final Headers mHeaders = new Headers();
    private final List<Map.Entry<String, Object>> mParams;
    private final JsonBody mBody;
    private final Object mTag;

    protected Request(String url, RequestMethod method, List<Map.Entry<String, Object>> params, JsonBody body, Object tag) {
        mUrl = url;
        mMethod = method;
        mParams = new ArrayList<>(params);
        mBody = body;
        mTag = tag;
        for (Map.Entry<String, List<String>> e : Kalle.getConfig().getHeaders().entrySet()) {
            mHeaders.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    /** The full URL; for GET the parameters are appended as the query. */
    public String url() {
        if (mMethod != RequestMethod.GET || mParams.isEmpty()) return mUrl;
        return mUrl + (mUrl.contains("?") ? "&" : "?") + formEncoded();
    }

    public RequestMethod method() { return mMethod; }

    /** Mutable: interceptors may change the headers before the request is sent. */
    public Headers headers() { return mHeaders; }

    /** Parameters in order; a value is a String or a File (a File makes the body multipart). */
    public List<Map.Entry<String, Object>> params() { return mParams; }

    public JsonBody body() { return mBody; }

    public Object tag() { return mTag; }

    /** The String parameters as application/x-www-form-urlencoded text (UTF-8). */
    public String formEncoded() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : mParams) {
                if (e.getValue() instanceof File) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException impossible) {
            throw new IllegalStateException(impossible);
        }
        return sb.toString();
    }
}
