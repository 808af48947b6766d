/*
 * Holds one entry with its own id, a stone_id and stone_name, an alias_name, a url, and a province
 * and city, all set and read through plain accessors without checks.
 */
package com.lanterel.yishibao.bean;

public class MyProductBean {

    private int id;
    /**
     * Distinct from id; both keys are kept side by side, so code that looks something up by one
     * must not pass the other.
     */
    private int stone_id;
    private String stone_name;
    private String alias_name;
    private String url;
    private String province;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStone_id() {
        return stone_id;
    }

    public void setStone_id(int stone_id) {
        this.stone_id = stone_id;
    }

    public String getStone_name() {
        return stone_name;
    }

    public void setStone_name(String stone_name) {
        this.stone_name = stone_name;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
