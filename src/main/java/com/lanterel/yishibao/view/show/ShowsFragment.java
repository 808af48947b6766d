/*
 * Shows the post feed with keyword search, a region filter and paged loading. Each getCircles
 * request is built from mSearchWord, mAdcode and pageInfo. refreshData resets to page one and
 * disables load-more until the response arrives. Load-more advances the page, and a failure steps
 * it back so the retry asks for the same page. The region comes from shared preferences at startup
 * and from the city picker afterwards, and the search word is cleared either by the delete icon or
 * by a bus event. Tapping an item opens ShowsDetailActivity, and an item's child buttons dial its
 * phone number or open its VR page.
 */
package com.lanterel.yishibao.view.show;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.ShowsAdapter;
import com.lanterel.yishibao.bean.HpShowsBean;
import com.lanterel.yishibao.bean.ShowsBean;
import com.lanterel.yishibao.databinding.ShowsFragmentBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseFragment;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.widget.CityPickActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秀
 */
@BindEventBus
public class ShowsFragment extends BaseFragment<ViewModel, ShowsFragmentBinding> {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ShowsAdapter mAdapter;
    private RecyclerView rvMain;
    /**
     * Holds the committed search word, which changes only on the keyboard search action, the
     * delete icon or the bus event, not on each keystroke.
     */
    private String mSearchWord = "";
    /**
     * Region code sent as adcode; initData sets "000000" when none is stored, which the code marks
     * as nationwide.
     */
    private String mAdcode = "";

    /**
     * Holds a 1-based page number that loadData turns into a row offset.
     */
    private PageInfo pageInfo = new PageInfo();

    public static ShowsFragment newInstance() {
        return new ShowsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shows_fragment;
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
        mBinding.etSearchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the delete icon's space, so the field does not
                // shift when text appears.
                if (!TextUtils.isEmpty(s)) {
                    mBinding.ivDeleteSearchWord.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivDeleteSearchWord.setVisibility(View.INVISIBLE);
                }
            }
        });
        mBinding.etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action commits the word and reloads; returning true
                // consumes it, and other actions fall through unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchWord = v.getText().toString().trim();
                    refreshData();
                    ZDisplayUtil.hideSoftInput(mBinding.etSearchWord);
                    return true;
                }
                return false;
            }
        });

        mSwipeRefreshLayout = mBinding.swipeLayout;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The spinner is turned on before the first request from initData; both request callbacks
        // turn it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mAdapter = new ShowsAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<ShowsBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    ShowsBean bean = data.get(position);
                    // Passes userId 0 so the detail screen looks the post up by its id.
                    ShowsDetailActivity.start(mCxt, bean.getId(), 0);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ShowsBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    ShowsBean bean = data.get(position);
                    if (bean != null) {
                        int viewId = view.getId();
                        // A phone tap dials only when the item has a number and otherwise shows a
                        // toast; a VR tap opens vr_url titled with the item's name.
                        if (viewId == R.id.ivPhone) {
                            if (!TextUtils.isEmpty(bean.getTelephone())) {
                                ZTools.callDial(mCxt, bean.getTelephone());
                            } else {
                                ZToast.toast(mCxt, "电话号码为空！");
                            }
                        } else if (viewId == R.id.ivVr) {
                            CommonWebViewActivity.start(mCxt, bean.getName(), bean.getVr_url(), "");
                        }
                    }
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onFailure calls prevPage so a retry
                // requests the same page again.
                pageInfo.nextPage();
                loadData();
            }
        });
        // Load-more fires automatically as the list end is reached.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //当数据不满一页时，不主动上拉加载
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        rvMain = mBinding.recyclerView;
        rvMain.setAdapter(mAdapter);
        // The empty layout appears whenever the adapter holds no items.
        mAdapter.setEmptyView(R.layout.empty_view_data);
    }

    @Override
    protected void initData() {
        //获取地址编码
        mAdcode = ZSpUtils.getString("address_adcode", "");
        //如果不存在，默认为全国
        if (TextUtils.isEmpty(mAdcode)) {
            // With no stored region, the label reads 全国 and all regions are queried.
            mAdcode = "000000";
            mBinding.tvAddress.setText("全国");
        } else {
            // The label takes the most specific stored name: district, then city, then province
            // (default 全国); for example, an empty district and a non-empty city shows the city.
            String province = ZSpUtils.getString("address_province", "全国");
            String city = ZSpUtils.getString("address_city", "");
            String district = ZSpUtils.getString("address_district", "");
            if (TextUtils.isEmpty(district)) {
                if (TextUtils.isEmpty(city)) {
                    mBinding.tvAddress.setText(province);
                } else {
                    mBinding.tvAddress.setText(city);
                }
            } else {
                mBinding.tvAddress.setText(district);
            }
        }
        loadData();
    }

    public void refreshData() {
        // Load-more stays disabled while a refresh is in flight and is re-enabled in both
        // callbacks, so a page-two request cannot start while page one is still loading.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        loadData();
    }

    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Converts the page into a row offset with 20 rows per page, so page 3 asks for rows
        // starting at 40.
        map.put("start", (pageInfo.page - 1) * 20);
        map.put("count", 20);
        map.put("keyword", mSearchWord);
        map.put("adcode", mAdcode);
        HttpUtil.newInstance().postRequest("https://api.showhub.example/wx/v1/circle/getCircles", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                HpShowsBean bean = HttpUtil.parseToObject(data, HpShowsBean.class);
                List<ShowsBean> infoList = bean.getResult();
                String des = bean.getDes();
                mSwipeRefreshLayout.setRefreshing(false);
                // Load-more is re-enabled after each response, undoing the disable done by
                // refreshData.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                ZLog.i("-------data.size==" + infoList.size());
                // The first page replaces the list and refreshes the description banner; later
                // pages are appended and leave the banner as it is.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(infoList);
                    if (!TextUtils.isEmpty(des)) {
                        mBinding.tvDes.setVisibility(View.VISIBLE);
                        mBinding.tvDes.setText(des);
                    } else {
                        mBinding.tvDes.setVisibility(View.GONE);
                        mBinding.tvDes.setText("");
                    }
                } else {
                    mAdapter.addData(infoList);
                }
                //当返回列表小于一页时，加载完毕
                if (infoList.size() < 20) {
                    // For example, 20 rows returned allows another load, while 7 rows marks the
                    // end so no further load-more request fires.
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                //加载失败，显示重试
                pageInfo.prevPage();
                // Shows the load-more failure state in the list footer.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvAddress: {
                Intent intent = new Intent(mCxt, CityPickActivity.class);
                // Opens the city picker with its history section turned off; request code 1161 is
                // matched in onActivityResult.
                intent.putExtra("IS_DISPLAY_HISTORY", false);
                startActivityForResult(intent, 1161);
                break;
            }
            case R.id.ivDeleteSearchWord: {
                // Setting empty text also runs afterTextChanged, which hides the delete icon.
                mBinding.etSearchWord.setText("");
                mSearchWord = "";
                refreshData();
                break;
            }
            case R.id.ivRelease: {
                ShowsReleaseActivity.start(mCxt);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored, so the current region is kept.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1161:
                    ArrayList<CitySelectBean> cityList =
                            data.getParcelableArrayListExtra("result_data_city_list");
                    if (cityList != null && cityList.size() > 0) {
                        // The last entry of the returned list supplies both the label and the new
                        // adcode, and an empty or missing list changes nothing.
                        CitySelectBean bean = cityList.get(cityList.size() - 1);
                        mBinding.tvAddress.setText(bean.getName());
                        mAdcode = bean.getId();
                        refreshData();
                    }
                    break;
            }
        }
    }

    //事件总线，按事件类型清空搜索词并刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 5712) {
            // Performs the same reset as the delete icon: it clears the field and the stored word,
            // then reloads from page one.
            mBinding.etSearchWord.setText("");
            mSearchWord = "";
            refreshData();
        }
    }
}
