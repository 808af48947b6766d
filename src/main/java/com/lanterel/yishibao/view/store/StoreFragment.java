/*
 * Lists providers 20 at a time, filtered by a search keyword and a region code, and opens a
 * provider's detail screen on tap. Every reload goes through refreshData, which resets pageInfo
 * and calls loadData, while scrolling to the end calls nextPage before loadData. loadData's
 * callback then replaces or appends rows depending on whether the page is the first. The keyword
 * comes from the search field and the region code from preferences or the city picker result.
 * providerInfo comes from preferences or an event bus message, and it decides which toolbar icons
 * are shown.
 */
package com.lanterel.yishibao.view.store;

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
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.StoreAdapter;
import com.lanterel.yishibao.bean.HpStoreBean;
import com.lanterel.yishibao.bean.StoreBean;
import com.lanterel.yishibao.databinding.StoreFragmentBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseFragment;
import com.lanterel.yishibao.widget.CityPickActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class StoreFragment extends BaseFragment<ViewModel, StoreFragmentBinding> {

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    private RecyclerView rvMain;
    private StoreAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Empty means the toolbar shows the add icon; non-empty shows refresh and edit instead, and
     * the value is passed to StoreReleaseActivity when editing.
     */
    private String providerInfo = "";
    /**
     * Only updated on the search action or the clear icon, so typing alone does not change the
     * query sent.
     */
    private String mSearchWord = "";
    private String mAdcode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.store_fragment;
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
                if (!TextUtils.isEmpty(s)) {
                    mBinding.ivDeleteSearchWord.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // field does not shift as it appears and disappears.
                    mBinding.ivDeleteSearchWord.setVisibility(View.INVISIBLE);
                }
            }
        });

        mBinding.etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; returning false for other actions leaves them
                // to the default handling.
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
        // Shows the spinner before the first request from initData; loadData's callbacks are what
        // turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter = new StoreAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<StoreBean> datas = mAdapter.getData();
                if (datas != null && datas.size() > 0) {
                    StoreBean bean = datas.get(position);
                    // Passes both the row's id and its user_id; the detail screen loads its data
                    // by the user id.
                    StoreDetailActivity.start(mCxt, bean.getId(), bean.getUser_id());
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before loading; onFailure in loadData steps it back so a retry
                // asks for the same page.
                pageInfo.nextPage();
                loadData();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page that does not fill the screen does not trigger load more on its own.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        rvMain = mBinding.recyclerView;
        rvMain.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view_data);
    }

    @Override
    protected void initData() {
        providerInfo = ZSpUtils.getString("user_provider_info", "");
        if (!TextUtils.isEmpty(providerInfo)) {
            mBinding.ivAdd.setVisibility(View.GONE);
            mBinding.ivRefresh.setVisibility(View.VISIBLE);
            mBinding.ivEdit.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivAdd.setVisibility(View.VISIBLE);
            mBinding.ivRefresh.setVisibility(View.GONE);
            mBinding.ivEdit.setVisibility(View.GONE);
        }

        mAdcode = ZSpUtils.getString("address_adcode", "");
        // With no stored code the query uses "000000" with the label 全国. Otherwise the label is
        // the most specific stored name, district before city before province; for example, an
        // empty district and city "A" show "A".
        if (TextUtils.isEmpty(mAdcode)) {
            mAdcode = "000000";
            mBinding.tvAddress.setText("全国");
        } else {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only event type 5113 is handled. Its data is taken as a String and replaces providerInfo
        // both in memory and in preferences, then the icons are toggled exactly as in initData.
        if (event != null && event.getType() == 5113) {
            // 刷新当前页面
            refreshData();
            providerInfo = (String) event.getData();
            ZSpUtils.putString("user_provider_info", providerInfo);

            if (!TextUtils.isEmpty(providerInfo)) {
                mBinding.ivAdd.setVisibility(View.GONE);
                mBinding.ivRefresh.setVisibility(View.VISIBLE);
                mBinding.ivEdit.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivAdd.setVisibility(View.VISIBLE);
                mBinding.ivRefresh.setVisibility(View.GONE);
                mBinding.ivEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Declared below the methods but initialised with the instance, so it exists before the
     * load-more listener or initData use it.
     */
    private PageInfo pageInfo = new PageInfo();

    public void refreshData() {
        // Load more is switched off while page one reloads so a scroll cannot request a later page
        // in the meantime; loadData's callbacks switch it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        loadData();
    }

    public void loadData() {
        Map<String, Object> param = new HashMap<>();
        // start is a row offset derived from the page: page 1 sends 0 and page 3 sends 40, always
        // with count 20.
        param.put("start", (pageInfo.page - 1) * 20);
        param.put("count", 20);
        param.put("keyword", mSearchWord);
        param.put("adcode", mAdcode);
        HttpUtil.newInstance().postRequest("http://api.shop.example/wx/v1/provider/getProviders", param, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                HpStoreBean beanData = HttpUtil.parseToObject(result, HpStoreBean.class);
                List<StoreBean> beans = beanData.getResult();

                String des = beanData.getDes();

                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // The description text is only updated with the first page; later pages are
                // appended and leave it as it is.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(beans);
                    if (!TextUtils.isEmpty(des)) {
                        mBinding.tvDes.setVisibility(View.VISIBLE);
                        mBinding.tvDes.setText(des);
                    } else {
                        mBinding.tvDes.setVisibility(View.GONE);
                        mBinding.tvDes.setText("");
                    }
                } else {
                    mAdapter.addData(beans);
                }
                // A short page ends paging: a full 20 rows leave load more available, while 7 rows
                // mark the end so scrolling requests nothing further.
                if (beans.size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Rolls back the page advanced by onLoadMore so the retry offered after
                // loadMoreFail asks for the same offset.
                pageInfo.prevPage();
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.ivAdd:
                // Passes an empty string where ivEdit passes the stored providerInfo.
                StoreReleaseActivity.start(mCxt, "");
                break;
            case R.id.tvAddress:
                intent = new Intent(mCxt, CityPickActivity.class);
                intent.putExtra("IS_DISPLAY_HISTORY", false);
                // Request code 1161 is matched in onActivityResult, which reads the chosen city
                // from the result.
                startActivityForResult(intent, 1161);
                break;
            case R.id.ivEdit:
                StoreReleaseActivity.start(mCxt, providerInfo);
                break;
            case R.id.ivRefresh:
                // Posts with no parameters; on success the list reloads from page one with the
                // spinner shown.
                HttpUtil.newInstance().postRequest("http://api.shop.example/wx/v1/provider/refreshProvider", null, new ZHttpListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissDialog();
                        mSwipeRefreshLayout.setRefreshing(true);
                        refreshData();
                        ZToast.toast(mCxt, "刷新成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissDialog();
                        ZToast.toast(mCxt, msg);
                    }
                });
                break;
            case R.id.ivDeleteSearchWord:
                // Clearing the text also fires afterTextChanged, which hides this icon;
                // mSearchWord is cleared separately because only it is sent with the request.
                mBinding.etSearchWord.setText("");
                mSearchWord = "";
                refreshData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the picker, keeps the current
        // region.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1161:
                    ArrayList<CitySelectBean> result = data.getParcelableArrayListExtra("result_data_city_list");
                    if (result != null && result.size() > 0) {
                        // Takes the last entry of the returned list, using its name as the label
                        // and its id as the region code sent by loadData.
                        CitySelectBean bean = result.get(result.size() - 1);
                        mBinding.tvAddress.setText(bean.getName());
                        mAdcode = bean.getId();

                        // 根据最新城市编码重新刷新列表
                        refreshData();
                    }
                    break;
            }
        }
    }
}
