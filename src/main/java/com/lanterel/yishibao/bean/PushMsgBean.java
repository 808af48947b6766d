/*
 * Carries a type int, a data string, an interval with its intervalType string, and a refreshTime
 * int, each through plain accessors. data stays a raw String here; this class does no parsing of
 * it.
 */
package com.lanterel.yishibao.bean;

public class PushMsgBean {

    private int type;
    private String data;
    private int interval;
    private String intervalType;
    private int refreshTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(String intervalType) {
        this.intervalType = intervalType;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
