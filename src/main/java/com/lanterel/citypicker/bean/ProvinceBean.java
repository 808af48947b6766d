/*
 * Plain holder for a province's string id and name plus its CityBean list; getCityList returns the
 * stored list reference itself, null until setCityList is called.
 */
package com.lanterel.citypicker.bean;

import java.util.List;

public class ProvinceBean {

    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
