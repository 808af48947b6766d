/*
 * Holds one price option: a length, a current price and an originPrice as ints, head and foot
 * message strings, and a selected flag that changes only through setSelected.
 */
package com.lanterel.yishibao.bean;

public class PayVipPrice {

    private int length;
    private int price;
    private int originPrice;
    private String headMsg;
    private String footMsg;
    private boolean selected;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public String getHeadMsg() {
        return headMsg;
    }

    public void setHeadMsg(String headMsg) {
        this.headMsg = headMsg;
    }

    public String getFootMsg() {
        return footMsg;
    }

    public void setFootMsg(String footMsg) {
        this.footMsg = footMsg;
    }

    /**
     * Uses the get prefix for a boolean, unlike StonesBean.isSelected, so code reading either bean
     * must call the matching name.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
