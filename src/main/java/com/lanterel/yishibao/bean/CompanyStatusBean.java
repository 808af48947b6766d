/*
 * Carries an int type, a String value and an int showAds, each with a plain getter and setter; the
 * ints default to 0 and the string to null until set.
 */
package com.lanterel.yishibao.bean;

public class CompanyStatusBean {

    private int type;
    private String value;
    private int showAds;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getShowAds() {
        return showAds;
    }

    public void setShowAds(int showAds) {
        this.showAds = showAds;
    }
}
