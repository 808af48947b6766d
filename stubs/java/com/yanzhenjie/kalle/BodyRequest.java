// Stand-in for Kalle's BodyRequest (Kalle is not served): a request built with parameters, files or a JSON body.
package com.yanzhenjie.kalle;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BodyRequest extends Request {
    private BodyRequest(Builder builder) {
        super(builder.mUrl, builder.mMethod, builder.mParams, builder.mBody, builder.mTag);
    }

    public static Builder newBuilder(String url, RequestMethod method) { return new Builder(url, method); }

    public static final class Builder {
        private final String mUrl;
        private final RequestMethod mMethod;
        private final List<Map.Entry<String, Object>> mParams = new ArrayList<>();
        private JsonBody mBody;
        private Object mTag;

        private Builder(String url, RequestMethod method) {
            mUrl = url;
            mMethod = method;
        }

        public Builder param(String key, Object value) {
            mParams.add(new AbstractMap.SimpleEntry<>(key, String.valueOf(value)));
            return this;
        }

        public Builder file(String key, File file) {
            mParams.add(new AbstractMap.SimpleEntry<String, Object>(key, file));
            return this;
        }

        public Builder body(JsonBody body) {
            mBody = body;
            return this;
        }

        public Builder tag(Object tag) {
            mTag = tag;
            return this;
        }

        public BodyRequest build() { return new BodyRequest(this); }
    }
}
