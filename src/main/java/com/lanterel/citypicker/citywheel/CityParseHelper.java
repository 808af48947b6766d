/*
 * Loads a JSON array of provinces from an asset file and keeps two views of it: the province list
 * in file order, and a map from each province name to its cities. initData must run before the
 * getters return anything. The getters hand out the live collections, which a later successful
 * initData clears and refills.
 */
package com.lanterel.citypicker.citywheel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanterel.citypicker.bean.CityBean;
import com.lanterel.citypicker.bean.ProvinceBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析assets中的省市区数据：省 -> 市 -> 区县，每级带名称和6位行政区划代码
 */
public class CityParseHelper {

    /** 省份 */
    private ArrayList<ProvinceBean> mProvinceBeanArrayList = new ArrayList<>();

    /** key - 省名称，value - 该省的城市 */
    private Map<String, List<CityBean>> mPro_CityMap = new HashMap<>();

    public ArrayList<ProvinceBean> getProvinceBeanArrayList() {
        return mProvinceBeanArrayList;
    }

    public Map<String, List<CityBean>> getPro_CityMap() {
        return mPro_CityMap;
    }

    /**
     * 读取assets中的城市数据
     *
     * @param fileName assets中的json文件名
     */
    public void initData(Context context, String fileName) {
        String json = readAssets(context, fileName);
        // A failed read or a null parse result returns early, so data from an earlier load stays
        // untouched.
        if (json == null) {
            return;
        }
        List<ProvinceBean> provinceList = JSON.parseArray(json, ProvinceBean.class);
        if (provinceList == null) {
            return;
        }
        mProvinceBeanArrayList.clear();
        mPro_CityMap.clear();
        mProvinceBeanArrayList.addAll(provinceList);
        for (ProvinceBean province : provinceList) {
            List<CityBean> cityList = province.getCityList();
            // Provinces that share a name overwrite earlier map entries. A province without cities
            // gets an empty list, so looking up a loaded name never yields a null list.
            mPro_CityMap.put(province.getName(), cityList != null ? cityList : new ArrayList<CityBean>());
        }
    }

    private String readAssets(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName);
             ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            // Decoding happens once on the full byte array, so a UTF-8 character split across two
            // 8192-byte reads still decodes correctly.
            return new String(os.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
