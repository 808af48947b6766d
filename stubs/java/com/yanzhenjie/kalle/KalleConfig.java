// Stand-in for Kalle's global configuration (Kalle is not served): headers, timeouts, connection factory, converter.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory;

import java.util.concurrent.TimeUnit;

public final class KalleConfig {
    private final Headers mHeaders = new Headers();
    private int mConnectTimeout = 10000;
    private int mReadTimeout = 10000;
    private URLConnectionFactory mConnectFactory = URLConnectionFactory.newBuilder().build();
    private Converter mConverter = Converter.DEFAULT;

    private KalleConfig() {}

    public static Builder newBuilder() { return new Builder(); }

    public Headers getHeaders() { return mHeaders; }

    public int getConnectTimeout() { return mConnectTimeout; }

    public int getReadTimeout() { return mReadTimeout; }

    public URLConnectionFactory getConnectFactory() { return mConnectFactory; }

    public Converter getConverter() { return mConverter; }

    public static final class Builder {
        /**
         * Every setter writes into this one KalleConfig, which build() hands out as it is, so
         * Builder calls made after build() still change the built config; Kalle's own build()
         * returns a new KalleConfig.
         */
        private final KalleConfig mConfig = new KalleConfig();

        private Builder() {}

        public Builder addHeader(String key, String value) {
            mConfig.mHeaders.add(key, value);
            return this;
        }

        public Builder connectionTimeout(int timeout, TimeUnit unit) {
            mConfig.mConnectTimeout = (int) Math.min(unit.toMillis(timeout), Integer.MAX_VALUE);
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            mConfig.mReadTimeout = (int) Math.min(unit.toMillis(timeout), Integer.MAX_VALUE);
            return this;
        }

        public Builder connectFactory(URLConnectionFactory factory) {
            mConfig.mConnectFactory = factory;
            return this;
        }

        public Builder converter(Converter converter) {
            mConfig.mConverter = converter;
            return this;
        }

        /** Each Builder makes one configuration; use a new Builder for another. */
        public KalleConfig build() { return mConfig; }
    }
}
