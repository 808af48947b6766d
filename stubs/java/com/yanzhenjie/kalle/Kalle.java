// Stand-in for the Kalle HTTP client (not served): real requests over HttpURLConnection, only the members the app calls.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.http.Call;
import com.yanzhenjie.kalle.download.UrlDownload;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

public final class Kalle {
    private static volatile KalleConfig sConfig;

    private Kalle() {}

    public static void setConfig(KalleConfig config) { sConfig = config; }

    public static KalleConfig getConfig() {
        if (sConfig == null) {
            synchronized (Kalle.class) {
                if (sConfig == null) sConfig = KalleConfig.newBuilder().build();
            }
        }
        return sConfig;
    }

    public static SimpleUrlRequest.Api get(String url) { return new SimpleUrlRequest.Api(url); }

    public static SimpleBodyRequest.Api post(String url) { return new SimpleBodyRequest.Api(url); }

    /** Cancels the running requests and downloads that were given this tag. */
    public static void cancel(Object tag) { Call.cancel(tag); }

    public static final class Download {
        private Download() {}

        public static UrlDownload.Api get(String url) { return new UrlDownload.Api(url); }
    }
}
