/*
 * Write-only holder: province, city, district and adCode have setters but no getters, so the shown
 * code can fill an instance but cannot read its fields back.
 */
package com.lanterel.yishibao.bean;

public class LocationBean {

    private String province;
    private String city;
    private String district;
    private String adCode;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
