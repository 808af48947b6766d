/*
 * Plain data holder for one city: an id, a name and a list of DistrictBean entries, filled by JSON
 * parsing or by the setters and read through the matching getters.
 */
package com.lanterel.citypicker.bean;

import java.util.List;

public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> cityList;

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

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<DistrictBean> cityList) {
        this.cityList = cityList;
    }
}
