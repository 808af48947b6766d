/*
 * Lists goods page by page, filtered by a search keyword and a region code, with pull-to-refresh
 * and automatic load-more. Every fetch goes through loadData. That method builds the offset from
 * pageInfo and either replaces the list for the first page or appends for later pages, and
 * refreshData resets the page before calling it. The keyword comes from the search box, the region
 * code starts from stored preferences, and the city picker result can replace it. A bus event of
 * one type also triggers a refresh. The header label shows the most specific stored region name.
 */
package com.lanterel.yishibao.view.goods;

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
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.GoodsAdapter;
import com.lanterel.yishibao.bean.GoodsBean;
import com.lanterel.yishibao.bean.HpGoodsBean;
import com.lanterel.yishibao.databinding.GoodsFragmentBinding;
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

/**
 * 货源列表界面
 */
@BindEventBus
public class GoodsFragment extends BaseFragment<ViewModel, GoodsFragmentBinding> {

    /**
     * Changed only by an IME search action or by the clear icon, so typing alone does not alter
     * the query.
     */
    private String mSearchWord = "";
    /**
     * Region code sent with every query. It is read from preferences at start and replaced by the
     * city picker's choice.
     */
    private String mAdcode = "";

    private GoodsAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rvMain;

    /**
     * Holds the current page number, which loadData turns into a request offset.
     */
    private PageInfo pageInfo = new PageInfo();

    public static GoodsFragment newInstance() {
        return new GoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_fragment;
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
                    mBinding.ivDeleteSearchWord.setVisibility(View.INVISIBLE);
                }
            }
        });
        mBinding.etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key submits the query. Returning false for other actions leaves
                // them to the default handling.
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
                GoodsFragment.this.refreshData();
            }
        });
        // Shows the spinner before the first load, which initData starts. Both loadData callbacks
        // turn the spinner off.
        mSwipeRefreshLayout.setRefreshing(true);


        mAdapter = new GoodsAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the detail screen with the tapped item's id.
                List<GoodsBean> list = mAdapter.getData();
                if (list != null && list.size() > 0) {
                    GoodsBean bean = list.get(position);
                    GoodsDetailActivity.start(mCxt, bean.getId());
                }
            }
        });
        // Advances the page before requesting it. If the request fails, onFailure steps back, so
        // the next attempt asks for the same page again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageInfo.nextPage();
                loadData();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire on its own when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        rvMain = mBinding.recyclerView;
        rvMain.setAdapter(mAdapter);
        // This view is shown whenever the adapter's list is empty.
        mAdapter.setEmptyView(R.layout.empty_view_data);
    }

    @Override
    protected void initData() {
        // An empty stored code is replaced by a fixed default and labelled 全国.
        mAdcode = ZSpUtils.getString("address_adcode", "");
        if (TextUtils.isEmpty(mAdcode)) {
            mAdcode = "000000";
            mBinding.tvAddress.setText("全国");
        } else {
            // The label uses the most specific stored name: the district, else the city, else the
            // province, which itself defaults to 全国.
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

    /**
     * Load-more is switched off first so it cannot advance the page counter while the refresh
     * runs. Either callback in loadData switches it back on.
     */
    public void refreshData() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivAdd:
                GoodsReleaseActivity.start(mCxt);
                break;
            case R.id.ivDeleteSearchWord:
                // Clearing the box also clears the active keyword and reloads the unfiltered first
                // page.
                mBinding.etSearchWord.setText("");
                mSearchWord = "";
                refreshData();
                break;
            case R.id.tvAddress:
                Intent intent = new Intent(mCxt, CityPickActivity.class);
                // The 1161 request code is the one onActivityResult checks.
                intent.putExtra("IS_DISPLAY_HISTORY", false);
                startActivityForResult(intent, 1161);
                break;
        }
    }

    public void loadData() {
        Map<String, Object> param = new HashMap<>();
        // Offset paging at 20 items per page: with page 3, start is 40.
        param.put("start", (pageInfo.page - 1) * 20);
        param.put("count", 20);
        param.put("keyword", mSearchWord);
        param.put("adcode", mAdcode);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/good/getGoods", param, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                HpGoodsBean bean = HttpUtil.parseToObject(data, HpGoodsBean.class);
                List<GoodsBean> goodsList = bean.getResult();
                String des = bean.getDes();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // The first page replaces the list and also updates or hides the description
                // banner. Later pages are appended, and the banner is left as it is.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(goodsList);

                    if (!TextUtils.isEmpty(des)) {
                        mBinding.tvDes.setVisibility(View.VISIBLE);
                        mBinding.tvDes.setText(des);
                    } else {
                        mBinding.tvDes.setVisibility(View.GONE);
                        mBinding.tvDes.setText("");
                    }
                } else {
                    mAdapter.addData(goodsList);
                }

                // A short page marks the end. For example, 7 items stops load-more, while a full
                // 20 keeps it open for another request.
                if (goodsList.size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Undoes the nextPage from onLoadMore, so the page number matches what has
                // actually loaded.
                pageInfo.prevPage();
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1161) {
            // The picker returns a list, and its last entry is taken as the chosen region: its
            // name becomes the label and its id the new code. Only the in-memory code changes
            // here; preferences are not written.
            ArrayList<CitySelectBean> list = data.getParcelableArrayListExtra("result_data_city_list");
            if (list != null && list.size() > 0) {
                CitySelectBean bean = list.get(list.size() - 1);
                mBinding.tvAddress.setText(bean.getName());
                mAdcode = bean.getId();
                refreshData();
            }
        }
    }

    /**
     * Delivered on the main thread, so the refresh can update views directly. Only type 5114
     * triggers it, and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 5114) {
            refreshData();
        }
    }
}
