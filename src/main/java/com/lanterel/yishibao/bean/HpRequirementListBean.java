/*
 * Groups home-page list data: a list of RequirementBean orders, ids of deleted orders, a refresh
 * interval, advertisement and guide strings, two display flags, new-customer info and vip info.
 * All accessors pass values straight through, so lists are shared by reference and any reference
 * field may be null before its setter runs.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class HpRequirementListBean {

    /**
     * Plain int with no unit fixed here; it reads 0 when unset.
     */
    private int refreshTime;

    /**
     * Entries are boxed Integers, so comparing them with == instead of equals can fail for values
     * outside the small cached range.
     */
    private List<Integer> deletedOrderIds;

    private String adsUrl;
    private String adsSkip;
    private String pubOrderGuide;
    private String redPacketGuideStr;

    /**
     * Shared by reference with whoever called setOrders; nothing here filters out orders whose ids
     * appear in deletedOrderIds.
     */
    private List<RequirementBean> orders;

    private HpNewCustomerBean newCustomerInfo;

    /**
     * Both flags default to false until set.
     */
    private boolean showUserInfo;
    private boolean showRedPacket;

    private HpVipInfo vip;

    public String getRedPacketGuideStr() {
        return redPacketGuideStr;
    }

    public void setRedPacketGuideStr(String redPacketGuideStr) {
        this.redPacketGuideStr = redPacketGuideStr;
    }

    public boolean isShowUserInfo() {
        return showUserInfo;
    }

    public void setShowUserInfo(boolean showUserInfo) {
        this.showUserInfo = showUserInfo;
    }

    public boolean isShowRedPacket() {
        return showRedPacket;
    }

    public void setShowRedPacket(boolean showRedPacket) {
        this.showRedPacket = showRedPacket;
    }

    public String getAdsSkip() {
        return adsSkip;
    }

    public void setAdsSkip(String adsSkip) {
        this.adsSkip = adsSkip;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getPubOrderGuide() {
        return pubOrderGuide;
    }

    public void setPubOrderGuide(String pubOrderGuide) {
        this.pubOrderGuide = pubOrderGuide;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public List<Integer> getDeletedOrderIds() {
        return deletedOrderIds;
    }

    public void setDeletedOrderIds(List<Integer> deletedOrderIds) {
        this.deletedOrderIds = deletedOrderIds;
    }

    public List<RequirementBean> getOrders() {
        return orders;
    }

    public void setOrders(List<RequirementBean> orders) {
        this.orders = orders;
    }

    public HpNewCustomerBean getNewCustomerInfo() {
        return newCustomerInfo;
    }

    public void setNewCustomerInfo(HpNewCustomerBean newCustomerInfo) {
        this.newCustomerInfo = newCustomerInfo;
    }

    public HpVipInfo getVip() {
        return vip;
    }

    public void setVip(HpVipInfo vip) {
        this.vip = vip;
    }
}
