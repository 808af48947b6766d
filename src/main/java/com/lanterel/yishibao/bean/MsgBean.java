/*
 * Wraps a list of LeaveMessageBean offers with a msgRefreshTime int; the list is shared by
 * reference and may be null, and the int reads 0 until set.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class MsgBean {

    private List<LeaveMessageBean> offers;

    private int msgRefreshTime;

    public int getMsgRefreshTime() {
        return msgRefreshTime;
    }

    public void setMsgRefreshTime(int msgRefreshTime) {
        this.msgRefreshTime = msgRefreshTime;
    }

    public List<LeaveMessageBean> getOffers() {
        return offers;
    }

    public void setOffers(List<LeaveMessageBean> offers) {
        this.offers = offers;
    }
}
