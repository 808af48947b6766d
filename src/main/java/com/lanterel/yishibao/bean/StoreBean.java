/*
 * Holds an entry with its own id and a separate user_id, nickname, avatar, vip, telephone, intro
 * and content, a list of image strings, and province, city and county, all set and read through
 * plain accessors with no checks.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class StoreBean {

    private int id;
    /**
     * Separate from id; the two are kept side by side and neither is derived from the other.
     */
    private int user_id;
    private String nickname;
    private String avatar;
    private int vip;
    private String telephone;
    /**
     * intro and content are independent strings; setting one leaves the other unchanged.
     */
    private String intro;
    private String content;
    /**
     * Null until set; the getter returns the same list object given to the setter, so edits to it
     * show up in this bean.
     */
    private List<String> imgs;
    /**
     * province, city and county are plain strings with no check that they agree with each other.
     */
    private String province;
    private String city;
    private String county;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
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
}
