// Stand-in for Kalle's SimpleUrlRequest (Kalle is not served): a GET whose parameters go into the query.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.BodyRequest;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.simple.cache.CacheMode;

public final class SimpleUrlRequest {
    private SimpleUrlRequest() {}

    public static final class Api {
        private final BodyRequest.Builder mBuilder;

        public Api(String url) { mBuilder = BodyRequest.newBuilder(url, RequestMethod.GET); }

        /** Accepted; no cache is kept. */
        public Api cacheMode(CacheMode mode) { return this; }

        public Api param(String key, String value) {
            mBuilder.param(key, value);
            return this;
        }

        public <S, F> void perform(Callback<S, F> callback) { Performer.perform(mBuilder.build(), null, callback); }
    }
}
