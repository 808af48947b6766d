/*
 * Pairs a payment number string with a WXPayBean signature object; both are null until set and
 * returned as stored.
 */
package com.lanterel.yishibao.bean;

public class OrderBean {
    private String pay_no;
    private WXPayBean signature;

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public WXPayBean getSignature() {
        return signature;
    }

    public void setSignature(WXPayBean signature) {
        this.signature = signature;
    }
}
