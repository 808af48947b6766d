// Stand-in for Kalle's ResponseBody (Kalle is not served): the response bytes, decoded with the charset of Content-Type.
package com.yanzhenjie.kalle;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class ResponseBody {
    private final byte[] mData;
    private final String mContentType;

    public ResponseBody(byte[] data, String contentType) {
        mData = data;
        mContentType = contentType;
    }

    public String string() {
        Charset charset = StandardCharsets.UTF_8;
        if (mContentType != null) {
            int i = mContentType.toLowerCase(Locale.ROOT).indexOf("charset=");
            if (i >= 0) {
                String name = mContentType.substring(i + 8).split(";")[0].replace("\"", "").trim();
                try {
                    charset = Charset.forName(name);
                } catch (RuntimeException ignored) {
                    // unknown charset: keep UTF-8
                }
            }
        }
        return new String(mData, charset);
    }
}
