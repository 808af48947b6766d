/*
 * Carries totalCount and newCount integers, a list of image strings and a vip int, exposed only
 * through plain getters and setters.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class HpNewCustomerBean {

    private int totalCount;
    private int newCount;
    /**
     * Null until set; the getter returns the same list object that was passed to the setter.
     */
    private List<String> imgs;
    private int vip;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
