/*
 * Holds one company member's id, nickname, avatar and status, plus a pair of int fields for each
 * of four buttons: agree, ignore, dismiss and resign. Accessors read and write the fields directly
 * without checks, so unset ints read 0 and unset strings read null.
 */
package com.lanterel.yishibao.bean;

public class CompanyMemberBean {

    private int id;
    private String nickname;
    private String avatar;
    /**
     * Each button comes as a pair of ints, here btnAgree and btnAgreeValue; the two are set
     * independently, nothing links their values, and both default to 0.
     */
    private int btnAgree;
    private int btnAgreeValue;
    private int btnIgnore;
    private int btnIgnoreValue;
    private int btnDismiss;
    private int btnDismissValue;
    private int btnResign;
    private int btnResignValue;
    /**
     * Kept as a free-form String rather than an enum, so any text, or null, can be stored.
     */
    private String status;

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

    public int getBtnAgree() {
        return btnAgree;
    }

    public void setBtnAgree(int btnAgree) {
        this.btnAgree = btnAgree;
    }

    public int getBtnAgreeValue() {
        return btnAgreeValue;
    }

    public void setBtnAgreeValue(int btnAgreeValue) {
        this.btnAgreeValue = btnAgreeValue;
    }

    public int getBtnIgnore() {
        return btnIgnore;
    }

    public void setBtnIgnore(int btnIgnore) {
        this.btnIgnore = btnIgnore;
    }

    public int getBtnIgnoreValue() {
        return btnIgnoreValue;
    }

    public void setBtnIgnoreValue(int btnIgnoreValue) {
        this.btnIgnoreValue = btnIgnoreValue;
    }

    public int getBtnDismiss() {
        return btnDismiss;
    }

    public void setBtnDismiss(int btnDismiss) {
        this.btnDismiss = btnDismiss;
    }

    public int getBtnDismissValue() {
        return btnDismissValue;
    }

    public void setBtnDismissValue(int btnDismissValue) {
        this.btnDismissValue = btnDismissValue;
    }

    public int getBtnResign() {
        return btnResign;
    }

    public void setBtnResign(int btnResign) {
        this.btnResign = btnResign;
    }

    public int getBtnResignValue() {
        return btnResignValue;
    }

    public void setBtnResignValue(int btnResignValue) {
        this.btnResignValue = btnResignValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
