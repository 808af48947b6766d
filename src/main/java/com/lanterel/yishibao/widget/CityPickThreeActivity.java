/*
 * Three-step list picker: provinces first, then a "whole province" row followed by its cities,
 * then a "whole city" row followed by districts. mLevel tracks the step shown, and the chosen
 * province and city are kept in fields. Each pick either goes down a level or ends through
 * finishWith. finishWith returns the path as a JSON list of CitySelectBean under RESULT_DATA, with
 * only the last entry selected. The tv_china button returns the nationwide entry alone, and the
 * header texts and back key step back up without finishing.
 */
package com.lanterel.yishibao.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.lanterel.citypicker.bean.CityBean;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.citypicker.bean.DistrictBean;
import com.lanterel.citypicker.bean.ProvinceBean;
import com.lanterel.citypicker.citywheel.CityParseHelper;
import com.lanterel.yishibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级地址选择，结果以json列表（省[,市[,区]]）返回，全国为getChinaBean()
 */
public class CityPickThreeActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String RESULT_DATA = "result_data_city_list_three";

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;

    private CityParseHelper mCityParseHelper;
    private ArrayAdapter<String> mAdapter;
    private TextView tvProvince;
    private TextView tvCity;

    /**
     * Index of the list shown. mProvince is valid from LEVEL_CITY on, and mCity only at
     * LEVEL_DISTRICT.
     */
    private int mLevel = LEVEL_PROVINCE;
    private ProvinceBean mProvince;
    private CityBean mCity;

    /**
     * 全国
     */
    public static CitySelectBean getChinaBean() {
        CitySelectBean china = new CitySelectBean();
        china.setId("000000");
        china.setName("全国");
        china.setIsSelected(true);
        return china;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_pick_three);
        TitleBarView titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImgClickListener(this);
        findViewById(R.id.tv_china).setOnClickListener(this);
        tvProvince = findViewById(R.id.tv_province);
        tvProvince.setOnClickListener(this);
        tvCity = findViewById(R.id.tv_city);
        tvCity.setOnClickListener(this);

        mCityParseHelper = new CityParseHelper();
        // Loads province, city and district data from the named JSON data.
        mCityParseHelper.initData(this, "china_city_data3.json");

        ListView listView = findViewById(R.id.lv_city);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(position);
            }
        });
        showLevel(LEVEL_PROVINCE);
    }

    private void onPick(int position) {
        switch (mLevel) {
            case LEVEL_PROVINCE:
                mProvince = mCityParseHelper.getProvinceBeanArrayList().get(position);
                showLevel(LEVEL_CITY);
                break;
            case LEVEL_CITY:
                // Row 0 is the "whole province" entry, so cities are offset by one. Row 3 maps to
                // cities().get(2), and row 0 returns the province alone.
                if (position == 0) {
                    finishWith(mProvince.getId(), mProvince.getName());
                } else {
                    mCity = cities().get(position - 1);
                    // A city with no districts finishes at once with [province, city] instead of
                    // showing a district list that would hold only the "whole city" row.
                    if (districts().isEmpty()) {
                        finishWith(mProvince.getId(), mProvince.getName(), mCity.getId(), mCity.getName());
                    } else {
                        showLevel(LEVEL_DISTRICT);
                    }
                }
                break;
            case LEVEL_DISTRICT:
                // Row 0 here returns the city itself, and later rows map to
                // districts().get(position - 1).
                if (position == 0) {
                    finishWith(mProvince.getId(), mProvince.getName(), mCity.getId(), mCity.getName());
                } else {
                    DistrictBean district = districts().get(position - 1);
                    finishWith(mProvince.getId(), mProvince.getName(), mCity.getId(), mCity.getName(),
                            district.getId(), district.getName());
                }
                break;
        }
    }

    private List<CityBean> cities() {
        // Cities are looked up by province name. A missing entry gives an empty list, so that
        // level shows only the "whole province" row.
        List<CityBean> list = mCityParseHelper.getPro_CityMap().get(mProvince.getName());
        return list == null ? new ArrayList<CityBean>() : list;
    }

    private List<DistrictBean> districts() {
        List<DistrictBean> list = mCity.getCityList();
        return list == null ? new ArrayList<DistrictBean>() : list;
    }

    private void showLevel(int level) {
        // mLevel is set first so that the next onPick reads the tap against this list.
        mLevel = level;
        List<String> names = new ArrayList<>();
        switch (level) {
            case LEVEL_PROVINCE:
                for (ProvinceBean bean : mCityParseHelper.getProvinceBeanArrayList()) {
                    names.add(bean.getName());
                }
                break;
            case LEVEL_CITY:
                names.add(getString(R.string.home_city_whole_province));
                for (CityBean bean : cities()) {
                    names.add(bean.getName());
                }
                break;
            case LEVEL_DISTRICT:
                names.add(getString(R.string.home_city_whole_city));
                for (DistrictBean bean : districts()) {
                    names.add(bean.getName());
                }
                break;
        }
        // The headers show chosen names only for levels already passed, and the city header is
        // hidden at the province level.
        tvProvince.setText(level > LEVEL_PROVINCE ? mProvince.getName() : getString(R.string.home_city_select_province));
        tvCity.setVisibility(level > LEVEL_PROVINCE ? View.VISIBLE : View.GONE);
        tvCity.setText(level > LEVEL_CITY ? mCity.getName() : getString(R.string.home_city_select_city));
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * idAndNames: 依次为省、市、区的id和名称
     */
    private void finishWith(String... idAndNames) {
        List<CitySelectBean> list = new ArrayList<>();
        for (int i = 0; i + 1 < idAndNames.length; i += 2) {
            CitySelectBean bean = new CitySelectBean();
            bean.setId(idAndNames[i]);
            bean.setName(idAndNames[i + 1]);
            list.add(bean);
        }
        list.get(list.size() - 1).setIsSelected(true);
        finishWith(list);
    }

    private void finishWith(List<CitySelectBean> list) {
        Intent intent = new Intent();
        // The list is sent as a JSON string under RESULT_DATA, with RESULT_OK.
        intent.putExtra(RESULT_DATA, JSON.toJSONString(list));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_ic_left:
                onBackPressed();
                break;
            case R.id.tv_china:
                List<CitySelectBean> list = new ArrayList<>();
                list.add(getChinaBean());
                finishWith(list);
                break;
            case R.id.tv_province:
                // A header tap only jumps back to a level already passed, and does nothing at or
                // above it.
                if (mLevel > LEVEL_PROVINCE) {
                    showLevel(LEVEL_PROVINCE);
                }
                break;
            case R.id.tv_city:
                if (mLevel > LEVEL_CITY) {
                    showLevel(LEVEL_CITY);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes up one level. Only at the province list does it close, which returns no
        // result.
        if (mLevel > LEVEL_PROVINCE) {
            showLevel(mLevel - 1);
        } else {
            super.onBackPressed();
        }
    }
}
