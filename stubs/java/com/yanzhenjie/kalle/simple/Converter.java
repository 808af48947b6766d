// Stand-in for Kalle's Converter (Kalle is not served): turns a Response into a SimpleResponse.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Response;

import java.lang.reflect.Type;

public interface Converter {
    <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) throws Exception;

    /** Used when no converter is configured: the body text is the success (2xx) or the failure. */
    Converter DEFAULT = new Converter() {
        @Override
        @SuppressWarnings("unchecked")
        public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) {
            String text = response.body().string();
            boolean ok = response.code() >= 200 && response.code() < 300;
            return SimpleResponse.<S, F>newBuilder().code(response.code()).headers(response.headers())
                    .fromCache(fromCache).succeed(ok ? (S) text : null).failed(ok ? null : (F) text).build();
        }
    };
}
