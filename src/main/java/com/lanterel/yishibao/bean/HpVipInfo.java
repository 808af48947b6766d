/*
 * Holds a vip order count and a text description; the count is neither derived from nor checked
 * against the text, and reads 0 until set.
 */
package com.lanterel.yishibao.bean;

public class HpVipInfo {
    private int ordersCount;
    private String ordersDes;

    public int getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

    public String getOrdersDes() {
        return ordersDes;
    }

    public void setOrdersDes(String ordersDes) {
        this.ordersDes = ordersDes;
    }
}
