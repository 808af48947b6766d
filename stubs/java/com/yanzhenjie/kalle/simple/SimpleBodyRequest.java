// Stand-in for Kalle's SimpleBodyRequest (Kalle is not served): a POST with a form, multipart files or a JSON body.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.BodyRequest;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.simple.cache.CacheMode;

import java.io.File;
import java.util.List;

public final class SimpleBodyRequest {
    private SimpleBodyRequest() {}

    public static final class Api {
        private final BodyRequest.Builder mBuilder;
        private Converter mConverter;

        public Api(String url) { mBuilder = BodyRequest.newBuilder(url, RequestMethod.POST); }

        /** Accepted; no cache is kept. */
        public Api cacheMode(CacheMode mode) { return this; }

        /** This request's converter instead of the configured one. */
        public Api converter(Converter converter) {
            mConverter = converter;
            return this;
        }

        public Api param(String key, String value) {
            mBuilder.param(key, value);
            return this;
        }

        public Api file(String key, File file) {
            mBuilder.file(key, file);
            return this;
        }

        public Api files(String key, List<File> files) {
            for (File file : files) mBuilder.file(key, file);
            return this;
        }

        /** Sent instead of the form parameters. */
        public Api body(JsonBody body) {
            mBuilder.body(body);
            return this;
        }

        public <S, F> void perform(Callback<S, F> callback) {
            Performer.perform(mBuilder.build(), mConverter, callback);
        }
    }
}
