/*
 * Pairs a user_avatar string with a content string, both null until set and exposed only through a
 * plain getter and setter each.
 */
package com.lanterel.yishibao.bean;

public class PushNewCustomerBean {

    private String user_avatar;
    private String content;

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
