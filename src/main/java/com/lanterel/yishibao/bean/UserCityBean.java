/*
 * Holds one CitySelectBean as city plus a list of them; nothing here requires city to be one of
 * the list entries, and both start null.
 */
package com.lanterel.yishibao.bean;

import com.lanterel.citypicker.bean.CitySelectBean;

import java.util.List;

public class UserCityBean {

    private CitySelectBean city;
    private List<CitySelectBean> list;

    public List<CitySelectBean> getList() {
        return list;
    }

    public void setList(List<CitySelectBean> list) {
        this.list = list;
    }

    public CitySelectBean getCity() {
        return city;
    }

    public void setCity(CitySelectBean city) {
        this.city = city;
    }
}
