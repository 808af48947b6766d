/*
 * Pairs a description string with a list of StoreBean results; both start null and are stored and
 * returned by reference without copying.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class HpStoreBean {
    private String des;
    private List<StoreBean> result;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<StoreBean> getResult() {
        return result;
    }

    public void setResult(List<StoreBean> result) {
        this.result = result;
    }
}
