/*
 * Shows either the user's own company with its member list or, when the user has none, a
 * searchable, paged list of companies to join. initData asks the server for the user's company and
 * picks which panel to show; the no-company branch reads the saved area code from preferences and
 * starts the paged list through loadData. Search, swipe-refresh and city picking restart paging
 * via refreshData, while scrolling appends pages through nextPage and loadData; pageInfo,
 * mSearchWord and mAdcode are the state every list request reads. Member actions, join requests
 * and event type 5137 all end in initData, so the screen is rebuilt from the server.
 */
package com.lanterel.yishibao.view.company;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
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
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.adapter.CompanyAdapter;
import com.lanterel.yishibao.adapter.CompanyMemberAdapter;
import com.lanterel.yishibao.bean.CompanyBean;
import com.lanterel.yishibao.bean.CompanyLinkBean;
import com.lanterel.yishibao.bean.CompanyMemberBean;
import com.lanterel.yishibao.databinding.ActivityCompanyBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.show.ShowsDetailActivity;
import com.lanterel.yishibao.widget.CityPickActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CompanyActivity extends BaseActivity<ViewModel, ActivityCompanyBinding> {

    /**
     * Starts the screen with no extras; all data is fetched from the server after launch.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CompanyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company;
    }

    /**
     * Returns null: this screen keeps no ViewModel and calls HttpUtil directly from its listeners.
     */
    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    private CompanyMemberAdapter mMemberAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CompanyAdapter mCompanyAdapter;
    /**
     * Keyword sent with every list request; changed only by the search action, the clear icon and
     * a successful join request.
     */
    private String mSearchWord = "";
    /**
     * Area code sent with every list request; set from preferences in initCompanyData or from the
     * city picker result.
     */
    private String mAdcode = "";
    /**
     * Set only when initData finds the user's company; the llCompany click passes it to the detail
     * screen.
     */
    private CompanyBean mCompanyBean;
    /**
     * Page counter shared by loadData, refreshData and the load-more listener; the list request
     * derives its start offset from it.
     */
    private final PageInfo pageInfo = new PageInfo();

    @Override
    protected void initView() {

        // Routes binding clicks and both title-bar buttons to onClick, where super handles the
        // title bar first.
        mBinding.setViewClick(this);
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.titleBar.setRightTextClickListener(this);

        initCompanyView();
        initSearchView();
    }

    private void initCompanyView() {

        mMemberAdapter = new CompanyMemberAdapter();
        mBinding.rvCompanyMember.setAdapter(mMemberAdapter);

        mMemberAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position comes from the adapter, so it indexes straight into the member list
                // shown.
                List<CompanyMemberBean> datas = mMemberAdapter.getData();
                if (datas == null) {
                    return;
                }

                CompanyMemberBean memberBean = datas.get(position);
                if (memberBean == null) {
                    return;
                }

                // Each action button sends the member's id with the behavior value the bean
                // carries for that button; the portrait opens the member's detail page instead.
                switch (view.getId()) {
                    case R.id.iv_portrait:
                        ShowsDetailActivity.start(mCxt,0,memberBean.getId());
                        break;
                    case R.id.tv_ignore:
                        memberManager(memberBean.getId(), memberBean.getBtnIgnoreValue());
                        break;
                    case R.id.tv_agree:
                        memberManager(memberBean.getId(), memberBean.getBtnAgreeValue());
                        break;
                    case R.id.tv_exit:
                        memberManager(memberBean.getId(), memberBean.getBtnResignValue());
                        break;
                    case R.id.tv_departure:
                        memberManager(memberBean.getId(), memberBean.getBtnDismissValue());
                        break;
                }

            }
        });

    }

    private void initSearchView() {

        mBinding.etSearchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is INVISIBLE rather than GONE when the text is empty, so it keeps
                // its space in the layout.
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
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text becomes the keyword, and refreshData restarts from the
                    // first page so the new results replace the old ones instead of being
                    // appended.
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
        // Shows the spinner at start; only loadData's success and failure callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mCompanyAdapter = new CompanyAdapter();
        mCompanyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                List<CompanyBean> datas = mCompanyAdapter.getData();
                if (datas == null) {
                    return;
                }

                // A tap on a child view of a row sends a join request for that row's company.
                CompanyBean companyBean = datas.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("company_id", companyBean.getId());
                HttpUtil.newInstance().postRequest("http://app-api.example/wx/v1/company/applyCompanyMember", map, new ZHttpListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ZToast.toast(mCxt, "申请加入成功，等待审核");
                        mBinding.etSearchWord.setText("");
                        mSearchWord = "";
                        // Calls initData rather than only reloading the list, so the screen
                        // re-checks whether the user now has a company before choosing which panel
                        // to show.
                        initData();
                    }

                    @Override
                    public void onFailure(String reason) {
                        ZToast.toast(YishiApp.getInstance(), reason);
                    }
                });

            }
        });
        mCompanyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                List<CompanyBean> datas = mCompanyAdapter.getData();
                if (datas == null) {
                    return;
                }

                CompanyBean companyBean = datas.get(position);
                CompanyDetailActivity.start(mCxt, companyBean);

            }
        });

        mCompanyAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before loading; if the request fails, loadData's failure
                // branch steps it back.
                pageInfo.nextPage();
                loadData();
            }
        });
        mCompanyAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, a first page shorter than the screen does not trigger an extra load on
        // its own.
        mCompanyAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mBinding.recyclerView.setAdapter(mCompanyAdapter);
        mCompanyAdapter.setEmptyView(R.layout.empty_view_data);
    }

    @Override
    protected void initData() {

        HttpUtil.newInstance().postRequest("http://app-api.example/wx/v1/company/getUserCompanyInfos", null, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {

                CompanyLinkBean linkBean = HttpUtil.parseToObject(data, CompanyLinkBean.class);
                // A non-null company means the user already belongs to one: the own-company panel
                // is shown, the search panel hidden and the right title text cleared.
                if (linkBean != null && linkBean.getCompany() != null) {
                    mBinding.llMyCompany.setVisibility(View.VISIBLE);
                    mBinding.llSearchCompany.setVisibility(View.GONE);
                    mBinding.titleBar.setRightText("");
                    mCompanyBean = linkBean.getCompany();
                    mBinding.tvCompany.setText(mCompanyBean.getName());
                    mBinding.tvCompanyStatus.setText(linkBean.getStatus());
                    // Only the value 1 shows the VR entry; any other value hides it.
                    if (linkBean.getShowAds() == 1){
                        mBinding.tvVr.setVisibility(View.VISIBLE);
                    }else {
                        mBinding.tvVr.setVisibility(View.GONE);
                    }
                    mMemberAdapter.setList(linkBean.getCompanyUsers());
                } else {
                    // No company: the search panel is shown, the right title text is set, and
                    // initCompanyData loads the company list.
                    mBinding.llMyCompany.setVisibility(View.GONE);
                    mBinding.llSearchCompany.setVisibility(View.VISIBLE);
                    mBinding.titleBar.setRightText("新建企业");
                    initCompanyData();
                }

            }

            @Override
            public void onFailure(String reason) {
                ZToast.toast(YishiApp.getInstance(), reason);
            }
        });

    }

    private void initCompanyData() {

        // An empty saved area code falls back to the fixed code 000000 with a fixed label;
        // otherwise the label shows the most specific saved level.
        mAdcode = ZSpUtils.getString("address_adcode", "");
        if (TextUtils.isEmpty(mAdcode)) {
            mAdcode = "000000";
            mBinding.tvAddress.setText("全国");
        } else {
            String province = ZSpUtils.getString("address_province", "全国");
            String city = ZSpUtils.getString("address_city", "");
            String district = ZSpUtils.getString("address_district", "");

            // The label picks the district if one is saved, else the city, else the province; for
            // example, with a city saved and no district, the city is shown.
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
     * userId is the company-user id from the member bean and behavior is the value of the tapped
     * button; on success initData reloads the company and its member list.
     */
    private void memberManager(int userId, int behavior) {
        Map<String, Object> map = new HashMap<>();
        map.put("company_user_id", userId);
        map.put("behavior", behavior);
        HttpUtil.newInstance().postRequest("http://app-api.example/wx/v1/company/parseCompanyUser", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                initData();
            }

            @Override
            public void onFailure(String reason) {
                ZToast.toast(YishiApp.getInstance(), reason);
            }
        });
    }

    public void refreshData() {
        // Load more is switched off while the first page is fetched, so a scroll to the bottom
        // cannot advance the page mid-refresh; both callbacks switch it back on.
        mCompanyAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        loadData();
    }

    public void loadData() {

        Map<String, Object> map = new HashMap<>();
        // The offset is derived from the page with a page size of 20; for page 3, start is (3 - 1)
        // * 20 = 40.
        map.put("start", (pageInfo.page - 1) * 20);
        map.put("count", 20);
        map.put("keyword", mSearchWord);
        map.put("adcode", mAdcode);
        HttpUtil.newInstance().postRequest("http://app-api.example/wx/v1/company/getCompanies", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<CompanyBean> beans = HttpUtil.parseToList(data, CompanyBean.class);
                mSwipeRefreshLayout.setRefreshing(false);
                mCompanyAdapter.getLoadMoreModule().setEnableLoadMore(true);

                // The first page replaces the list and later pages append, so a new search or area
                // never mixes with old results.
                if (pageInfo.isFirstPage()) {
                    mCompanyAdapter.setList(beans);
                } else {
                    mCompanyAdapter.addData(beans);
                }

                // A page shorter than 20 marks the end: 12 items, for example, stops further
                // loads, while a full page of 20 allows another.
                if (beans.size() < 20) {
                    mCompanyAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mCompanyAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String reason) {
                // Undoes the nextPage step so the next load-more asks for the same page again.
                pageInfo.prevPage();
                mSwipeRefreshLayout.setRefreshing(false);
                mCompanyAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mCompanyAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // super runs first, so the back icon and the right title text keep the base handling.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ivDeleteSearchWord:
                // Clearing also resets the keyword and reloads from the first page.
                mBinding.etSearchWord.setText("");
                mSearchWord = "";
                refreshData();
                break;
            case R.id.llCompany:
                CompanyDetailActivity.start(mCxt, mCompanyBean);
                break;
            case R.id.tvAddress:
                Intent intent = new Intent(mCxt, CityPickActivity.class);
                intent.putExtra("IS_DISPLAY_HISTORY", false);
                // Request code 1161 is matched in onActivityResult; the picker is told not to show
                // its history.
                startActivityForResult(intent, 1161);
                break;
            case R.id.tvVr:
                VRApplyActivity.start(mCxt);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1161 is handled.
        if (RESULT_OK == resultCode) {
            if (1161 == requestCode) {
                ArrayList<CitySelectBean> list = data.getParcelableArrayListExtra("result_data_city_list");
                if (list != null && list.size() > 0) {
                    // The last entry of the returned list supplies both the label and the new area
                    // code, and then paging restarts.
                    CitySelectBean selectBean = list.get(list.size() - 1);
                    mBinding.tvAddress.setText(selectBean.getName());
                    mAdcode = selectBean.getId();
                    refreshData();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }

        // Only event type 5137 triggers a reload, and any other type is ignored; the subscription
        // runs on the main thread, so initData can update views.
        if (event.getType() == 5137) {
            initData();
        }
    }

    @Override
    public void onTitleBarRightListener() {
        CompanyReleaseActivity.start(mCxt);
    }

}
