/*
 * Holds the server's common response envelope of code, message and body, with body kept as raw
 * text for callers to parse further. The setters let a JSON parser fill it, and toString prints
 * all three fields for logging.
 */
package com.lanterel.lib_common.network.data;

/**
 * 服务端返回的统一数据结构：{"code":200,"message":"...","body":"..."}
 * body无论是对象、数组还是数值，都以字符串保存，由调用方再解析
 */
public class ZHttpEntity {

    private int code;
    private String message;
    private String body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "ZHttpEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
