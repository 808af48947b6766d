/*
 * Holds one stone entry: id, name, alias_name, url, province, city, a float hot value, a sellers
 * string, parent_id and kind_id, and a selected flag, all through plain getters and setters.
 */
package com.lanterel.yishibao.bean;

public class StonesBean {

    private int id;
    private String name;
    private String alias_name;
    private String url;
    private String province;
    private String city;
    /**
     * A float, unlike the other numeric fields here, so fractional values are kept.
     */
    private float hot;
    /**
     * Kept as one String rather than a list; any splitting is left to callers.
     */
    private String sellers;
    /**
     * parent_id and kind_id are separate ints that default to 0 when unset, so a 0 here cannot be
     * told apart from a missing value.
     */
    private int parent_id;
    private int kind_id;
    /**
     * Changed only through setSelected; nothing in this class ties it to the other fields, so it
     * keeps whatever value was last set.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public float getHot() {
        return hot;
    }

    public void setHot(float hot) {
        this.hot = hot;
    }

    public String getSellers() {
        return sellers;
    }

    public void setSellers(String sellers) {
        this.sellers = sellers;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getKind_id() {
        return kind_id;
    }

    public void setKind_id(int kind_id) {
        this.kind_id = kind_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
