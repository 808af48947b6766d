/*
 * Carries an app-update response as mutable state: a version number and name, a download URL,
 * several update flags, a refresh interval, a list of description lines, and a nested ParamsBean
 * of settings. Every accessor reads or writes one field directly, with no validation, copying or
 * cross-field checks, so callers see exactly what was stored and any combination of flags is
 * possible. Until a setter runs, int fields read 0, booleans false and references null, so callers
 * must null-check params, sdkUrl, versionName and updateDescription.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class AppUpdateBean {

    private int version;
    private String versionName;
    private String sdkUrl;
    /**
     * isUpdate, needUpdate and forceUpdate are independent booleans and nothing here keeps them
     * consistent, so forceUpdate may be true while needUpdate is false.
     */
    private boolean isUpdate;
    private boolean needUpdate;
    private boolean forceUpdate;
    /**
     * Null until setParams is called; getParams hands back the same instance, so changes made
     * through it show up in this bean.
     */
    private ParamsBean params;
    private boolean isParamsUpdate;
    /**
     * Plain int with no unit or range check; it reads 0 both when unset and when set to 0, so the
     * two cases can't be told apart.
     */
    private int paramsRefreshTime;
    /**
     * Stored and returned by reference, so the list a caller passes in is the one later getters
     * return, and it may be null or empty.
     */
    private List<String> updateDescription;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSdkUrl() {
        return sdkUrl;
    }

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }

    /**
     * Named isIsUpdate rather than isUpdate; under JavaBeans naming this pair exposes a property
     * called isUpdate, matching the field, so renaming either method changes that property name.
     */
    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Same double-prefix pattern as isIsUpdate, giving a bean property named isParamsUpdate.
     */
    public boolean isIsParamsUpdate() {
        return isParamsUpdate;
    }

    public void setIsParamsUpdate(boolean isParamsUpdate) {
        this.isParamsUpdate = isParamsUpdate;
    }

    public int getParamsRefreshTime() {
        return paramsRefreshTime;
    }

    public void setParamsRefreshTime(int paramsRefreshTime) {
        this.paramsRefreshTime = paramsRefreshTime;
    }

    public List<String> getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(List<String> updateDescription) {
        this.updateDescription = updateDescription;
    }

    /**
     * Static nested, so it can be created without an AppUpdateBean; its normal and vip limits and
     * times are separate ints that are never checked against each other.
     */
    public static class ParamsBean {
        private String service;
        private int callOverTime;
        private int callVipTime;
        private int normalStoneCountLimit;
        private int vipStoneCountLimit;
        private String shareTitle;
        private String shareContent;
        /**
         * Held as an int rather than a boolean, so any integer is accepted, not only 0 and 1.
         */
        private int beTelShare;

        private int minCountForFinish;
        private int noticeProtectTimes;

        private boolean showNotifySet;
        private boolean showHomeShare;

        /**
         * Plain int with no unit given here; it reads 0 until set.
         */
        private int orderExpireIn;

        public int getOrderExpireIn() {
            return orderExpireIn;
        }

        public void setOrderExpireIn(int orderExpireIn) {
            this.orderExpireIn = orderExpireIn;
        }

        public boolean isShowHomeShare() {
            return showHomeShare;
        }

        public void setShowHomeShare(boolean showHomeShare) {
            this.showHomeShare = showHomeShare;
        }

        public boolean isShowNotifySet() {
            return showNotifySet;
        }

        public void setShowNotifySet(boolean showNotifySet) {
            this.showNotifySet = showNotifySet;
        }

        public int getBeTelShare() {
            return beTelShare;
        }

        public void setBeTelShare(int beTelShare) {
            this.beTelShare = beTelShare;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public int getCallOverTime() {
            return callOverTime;
        }

        public void setCallOverTime(int callOverTime) {
            this.callOverTime = callOverTime;
        }

        public int getNormalStoneCountLimit() {
            return normalStoneCountLimit;
        }

        public void setNormalStoneCountLimit(int normalStoneCountLimit) {
            this.normalStoneCountLimit = normalStoneCountLimit;
        }

        public int getVipStoneCountLimit() {
            return vipStoneCountLimit;
        }

        public void setVipStoneCountLimit(int vipStoneCountLimit) {
            this.vipStoneCountLimit = vipStoneCountLimit;
        }

        public int getCallVipTime() {
            return callVipTime;
        }

        public void setCallVipTime(int callVipTime) {
            this.callVipTime = callVipTime;
        }

        public int getMinCountForFinish() {
            return minCountForFinish;
        }

        public void setMinCountForFinish(int minCountForFinish) {
            this.minCountForFinish = minCountForFinish;
        }

        public int getNoticeProtectTimes() {
            return noticeProtectTimes;
        }

        public void setNoticeProtectTimes(int noticeProtectTimes) {
            this.noticeProtectTimes = noticeProtectTimes;
        }
    }
}
