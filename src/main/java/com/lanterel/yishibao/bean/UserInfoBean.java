/*
 * Holds one user's id, nickname, avatar, vip, openid, telephone, adcode, province, city, county
 * and device_id, each through a plain getter and setter; LoginInfoBean nests one as its user
 * field.
 */
package com.lanterel.yishibao.bean;

public class UserInfoBean {

    private int id;
    private String nickname;
    private String avatar;
    /**
     * An int, as in the other beans' vip fields, defaulting to 0 when unset.
     */
    private int vip;
    private String openid;
    private String telephone;
    /**
     * adcode and the province, city and county strings are stored independently, so nothing here
     * keeps them consistent.
     */
    private String adcode;
    private String province;
    private String city;
    private String county;
    /**
     * Kept as a plain String; the bean neither fills nor checks it.
     */
    private String device_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
