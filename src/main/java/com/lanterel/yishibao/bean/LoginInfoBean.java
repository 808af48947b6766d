/*
 * Bundles a token string, an isNew int, a myProvider string and a nested UserInfoBean, each with a
 * plain getter and setter; user stays null until set, so callers reading its fields must check it
 * first.
 */
package com.lanterel.yishibao.bean;

public class LoginInfoBean {

    private String token;
    private int isNew;
    private String myProvider;
    private UserInfoBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getMyProvider() {
        return myProvider;
    }

    public void setMyProvider(String myProvider) {
        this.myProvider = myProvider;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
