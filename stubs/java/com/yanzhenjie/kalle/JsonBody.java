// Stand-in for Kalle's JsonBody (Kalle is not served): a UTF-8 JSON request body.
package com.yanzhenjie.kalle;

import java.nio.charset.StandardCharsets;

public class JsonBody {
    private final String mJson;

    public JsonBody(String json) { mJson = json; }

    public String contentType() {
        return "application/json; charset=utf-8";
    }

    public byte[] bytes() { return mJson.getBytes(StandardCharsets.UTF_8); }
}
