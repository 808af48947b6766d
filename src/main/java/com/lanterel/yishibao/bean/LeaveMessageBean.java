/*
 * Message entry tied to an order_id and offer_id, holding the poster's id, name, avatar, vip and
 * telephone, the text, images and reply, and two int times, all through plain accessors. It also
 * acts as a multi-type list item for the adapter library: getItemType compares user_id with the
 * app's current userId so the list can pick one of two layouts. RequirementBean holds a list of
 * these as its offers.
 */
package com.lanterel.yishibao.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanterel.yishibao.YishiApp;

import java.util.List;

public class LeaveMessageBean implements MultiItemEntity {

    private int id;
    private int order_id;
    private int offer_id;
    private int user_id;
    private String user_name;
    private String user_avatar;
    private int vip;
    private String telephone;
    private String content;
    private List<String> imgs;
    private String reply;
    private int create_time;
    private int update_time;
    private String order_content;

    /**
     * Kept out of fastjson serialization so the derived item type is not written into JSON
     * alongside the real fields.
     */
    @JSONField(serialize = false)
    @Override
    public int getItemType() {
        // Returns 1 when this message's user_id equals YishiApp.mApp.userId and 2 otherwise; e.g.
        // with userId 42, a message from user 42 gives 1 and one from user 7 gives 2. The result
        // follows the app's current userId at call time, not anything stored in the bean.
        return user_id == YishiApp.mApp.userId ? 1 : 2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getOrder_content() {
        return order_content;
    }

    public void setOrder_content(String order_content) {
        this.order_content = order_content;
    }
}
