/*
 * Plain holder for a province, city, county and adcode string, each read and written only through
 * its own getter and setter with no checks; every field stays null until its setter is called.
 */
package com.lanterel.yishibao.bean;

public class AddressBean {

    private String province;
    private String city;
    private String county;
    private String adcode;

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

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }
}
