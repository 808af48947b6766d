/*
 * One requirement entry: the poster's id, name, avatar, vip and telephone, text and images, an int
 * create_time, from province, city and county, two avatar lists, a list of LeaveMessageBean offers
 * and a call count. DaoUtils stores each instance as fastjson text in a table keyed by id and
 * create_time and rebuilds it from that text, so the fields reachable through getters and setters
 * are what gets saved. As a MultiItemEntity it reports a layout type chosen only by whether images
 * are present.
 */
package com.lanterel.yishibao.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RequirementBean implements MultiItemEntity {

    private int id;
    private int user_id;
    private String user_name;
    private String user_avatar;
    private int vip;
    private String telephone;
    private String content;
    private List<String> imgs;
    /**
     * Written to the create_time column by DaoUtils, which sorts and expires rows by it, so it
     * must use the same unit as the sinceTime passed to queryInvaildModel.
     */
    private int create_time;
    private String from_province;
    private String from_city;
    private String from_county;
    private List<String> offer_avatars;
    /**
     * Nested LeaveMessageBean items are saved inside this bean's JSON text, not in a table of
     * their own.
     */
    private List<LeaveMessageBean> offers;
    private List<String> telephone_avatars;
    private int call_times;

    /**
     * Keeps the derived type out of the JSON that DaoUtils writes to the local table, so only real
     * fields are stored.
     */
    @JSONField(serialize = false)
    @Override
    public int getItemType() {
        // Returns 2 when imgs holds at least one entry and 1 when it is null or empty; e.g. a post
        // with three images gives 2 and one with imgs null gives 1. The null check comes first so
        // a missing list does not throw.
        return imgs != null && imgs.size() > 0 ? 2 : 1;
    }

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getFrom_province() {
        return from_province;
    }

    public void setFrom_province(String from_province) {
        this.from_province = from_province;
    }

    public String getFrom_city() {
        return from_city;
    }

    public void setFrom_city(String from_city) {
        this.from_city = from_city;
    }

    public String getFrom_county() {
        return from_county;
    }

    public void setFrom_county(String from_county) {
        this.from_county = from_county;
    }

    public List<String> getOffer_avatars() {
        return offer_avatars;
    }

    public void setOffer_avatars(List<String> offer_avatars) {
        this.offer_avatars = offer_avatars;
    }

    public List<LeaveMessageBean> getOffers() {
        return offers;
    }

    public void setOffers(List<LeaveMessageBean> offers) {
        this.offers = offers;
    }

    public List<String> getTelephone_avatars() {
        return telephone_avatars;
    }

    public void setTelephone_avatars(List<String> telephone_avatars) {
        this.telephone_avatars = telephone_avatars;
    }

    public int getCall_times() {
        return call_times;
    }

    public void setCall_times(int call_times) {
        this.call_times = call_times;
    }
}
