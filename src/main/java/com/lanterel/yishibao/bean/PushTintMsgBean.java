/*
 * Declares only a private intervalType String and no methods; it starts null.
 */
package com.lanterel.yishibao.bean;

public class PushTintMsgBean {
    private String intervalType;
}
