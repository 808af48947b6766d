/*
 * Lets the user pick a region level by level (province, city, district) and returns the chosen
 * path as a list of CitySelectBean under "result_data_city_list". Region data comes from
 * CityParseHelper reading "china_city_data3.json"; one ListView shows one level at a time, while
 * mLevel, mProvince and mCity record where the user is. Picking the whole-country entry, a region
 * with no children, a district or a history label finishes with the result. Saved history under
 * "city_history_location" is shown as labels unless the IS_DISPLAY_HISTORY extra is false, and the
 * tabs above the list jump back to the province or city level.
 */
package com.lanterel.yishibao.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanterel.citypicker.bean.CityBean;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.citypicker.bean.DistrictBean;
import com.lanterel.citypicker.bean.ProvinceBean;
import com.lanterel.citypicker.citywheel.CityParseHelper;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.LabelCityAdapter;
import com.lanterel.yishibao.bean.UserCityBean;
import com.lanterel.yishibao.databinding.ActivityCityPickBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区：省、市、区县
 */
public class CityPickActivity extends BaseActivity<ViewModel, ActivityCityPickBinding> {

    private CityParseHelper mParseHelper = new CityParseHelper();
    private LabelCityAdapter mHistoryAdapter;
    private ArrayAdapter<String> mListAdapter;
    //0省份，1城市，2区县
    private int mLevel = 0;
    /**
     * mCity is cleared whenever a new province is picked, so a city from an earlier province never
     * ends up in the result.
     */
    private ProvinceBean mProvince;
    private CityBean mCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_pick;
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);
        // A missing extra counts as true. When it is false, mHistoryAdapter stays null, and
        // initData checks for that to skip loading history.
        if (getIntent().getBooleanExtra("IS_DISPLAY_HISTORY", true)) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mCxt);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            mBinding.rvLabelCity.setLayoutManager(manager);
            mHistoryAdapter = new LabelCityAdapter();
            // Each history item already holds a full path list, which is returned as it is.
            mHistoryAdapter.setOnItemClickListener((adapter, view, position) ->
                    finishWithResult(mHistoryAdapter.getData().get(position).getList()));
            mBinding.rvLabelCity.setAdapter(mHistoryAdapter);
        } else {
            mBinding.llCityHeader.setVisibility(View.GONE);
        }
        mListAdapter = new ArrayAdapter<>(mCxt, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mBinding.cityListview.setAdapter(mListAdapter);
        mBinding.cityListview.setOnItemClickListener((parent, view, position, id) -> onItemSelected(position));
        mBinding.provinceTv.setOnClickListener(this);
        mBinding.cityTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (mHistoryAdapter != null) {
            String history = ZSpUtils.getString("city_history_location", "");
            // An empty string skips parsing; no list or an empty list hides the history header.
            List<UserCityBean> historyList = TextUtils.isEmpty(history) ? null : HttpUtil.parseToList(history, UserCityBean.class);
            if (historyList != null && historyList.size() > 0) {
                mHistoryAdapter.setList(historyList);
            } else {
                mBinding.llCityHeader.setVisibility(View.GONE);
            }
        }
        // The region data must be loaded before showList(0), which reads the province list.
        mParseHelper.initData(mCxt, "china_city_data3.json");
        showList(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.province_tv:
                showList(0);
                break;
            case R.id.city_tv:
                // The city tab is visible only when mLevel is at least 1 (setTab hides deeper
                // levels), and reaching level 1 needs a chosen province, so mProvince is set
                // whenever this tab can be tapped.
                showList(1);
                break;
        }
    }

    @Override
    public void onTitleBarRightListener() {

    }

    /**
     * 显示某一级的列表，之前的标签显示已选名称
     */
    private void showList(int level) {
        mLevel = level;
        List<String> names = new ArrayList<>();
        // The province list gets an extra whole-country entry at index 0, so province i sits at
        // list position i + 1; onItemSelected subtracts 1 to match.
        if (level == 0) {
            names.add(getString(R.string.goods_all_china));
            for (ProvinceBean bean : mParseHelper.getProvinceBeanArrayList()) {
                names.add(bean.getName());
            }
        } else if (level == 1) {
            for (CityBean bean : mProvince.getCityList()) {
                names.add(bean.getName());
            }
        } else {
            for (DistrictBean bean : mCity.getCityList()) {
                names.add(bean.getName());
            }
        }
        mListAdapter.clear();
        mListAdapter.addAll(names);
        // Tabs for levels above the current one show the chosen name, the current level shows the
        // "choose" prompt, and deeper tabs are hidden. For example, at level 1 the province tab
        // shows its name, the city tab the prompt, and the area tab is hidden. The area tab is
        // never above mLevel, so its name is never shown and "" is passed.
        setTab(mBinding.provinceTv, 0, mProvince == null ? "" : mProvince.getName());
        setTab(mBinding.cityTv, 1, mCity == null ? "" : mCity.getName());
        setTab(mBinding.areaTv, 2, "");
        TextView selected = level == 0 ? mBinding.provinceTv : level == 1 ? mBinding.cityTv : mBinding.areaTv;
        // Posted so it runs after layout, when the selected tab's width and left edge are
        // measured; a tab that was just made visible has not been laid out yet. The underline is
        // then sized to that tab and moved under it.
        mBinding.selectedLine.post(() -> {
            ViewGroup.LayoutParams lp = mBinding.selectedLine.getLayoutParams();
            lp.width = selected.getWidth();
            mBinding.selectedLine.setLayoutParams(lp);
            mBinding.selectedLine.setTranslationX(selected.getLeft());
        });
    }

    private void setTab(TextView tab, int level, String name) {
        if (level < mLevel) {
            tab.setVisibility(View.VISIBLE);
            tab.setText(name);
        } else if (level == mLevel) {
            tab.setVisibility(View.VISIBLE);
            tab.setText(R.string.city_pick_choose);
        } else {
            tab.setVisibility(View.GONE);
        }
    }

    private void onItemSelected(int position) {
        if (mLevel == 0) {
            // Position 0 is the whole-country entry, returned as a single bean with id "000000".
            if (position == 0) {
                List<CitySelectBean> list = new ArrayList<>();
                list.add(toSelectBean("000000", getString(R.string.goods_all_china)));
                finishWithResult(list);
                return;
            }
            // Shifts past the extra first entry: list position 3 picks province index 2.
            mProvince = mParseHelper.getProvinceBeanArrayList().get(position - 1);
            mCity = null;
            // A province with no cities finishes right away with a one-entry result.
            if (mProvince.getCityList() == null || mProvince.getCityList().isEmpty()) {
                finishWithResult(selectedList(null));
            } else {
                showList(1);
            }
        } else if (mLevel == 1) {
            mCity = mProvince.getCityList().get(position);
            if (mCity.getCityList() == null || mCity.getCityList().isEmpty()) {
                finishWithResult(selectedList(null));
            } else {
                showList(2);
            }
        } else {
            // At district level the result holds three entries: province, city and district.
            finishWithResult(selectedList(mCity.getCityList().get(position)));
        }
    }

    /**
     * Builds the path: always the province, then the city if one is chosen, then the district if
     * given, so 1 to 3 entries; mProvince must be set.
     */
    private List<CitySelectBean> selectedList(DistrictBean district) {
        List<CitySelectBean> list = new ArrayList<>();
        list.add(toSelectBean(mProvince.getId(), mProvince.getName()));
        if (mCity != null) {
            list.add(toSelectBean(mCity.getId(), mCity.getName()));
        }
        if (district != null) {
            list.add(toSelectBean(district.getId(), district.getName()));
        }
        return list;
    }

    private CitySelectBean toSelectBean(String id, String name) {
        CitySelectBean bean = new CitySelectBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    private void finishWithResult(List<CitySelectBean> list) {
        Intent intent = new Intent();
        // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
        intent.putParcelableArrayListExtra("result_data_city_list", new ArrayList<>(list));
        setResult(RESULT_OK, intent);
        finish();
    }
}
