// Stand-in for the Aliyun phone-number login TokenRet (not served): the result the listener gets as JSON (parse with fastjson).
package com.mobile.auth.gatewayauth.model;

import com.alibaba.fastjson.JSON;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String toJsonString() { return JSON.toJSONString(this); }
}
