/*
 * Pairs a des string with a result list of GoodsBean items; both are kept exactly as given to
 * their setters and returned unchanged by their getters.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class HpGoodsBean {

    private String des;
    private List<GoodsBean> result;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<GoodsBean> getResult() {
        return result;
    }

    public void setResult(List<GoodsBean> result) {
        this.result = result;
    }
}
