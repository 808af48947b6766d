/*
 * Pairs a description string with a list of ShowsBean results; both start null and are stored and
 * returned by reference without copying.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class HpShowsBean {
    private String des;
    private List<ShowsBean> result;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<ShowsBean> getResult() {
        return result;
    }

    public void setResult(List<ShowsBean> result) {
        this.result = result;
    }
}
