/*
 * Shows order search results 20 rows at a time, with pull-to-refresh and load-more paging. The
 * keyword arrives in the "MSG" extra written by start, and initData shows it in the box. It goes
 * into every request. Submitting from the keyboard or clearing the box replaces it and refreshes.
 * pageInfo is the shared paging state: the load-more listener advances it, refreshData resets it,
 * a failure steps it back, and loadData turns it into the request offset. A first-page response
 * replaces the list, and later pages are appended.
 */
package com.lanterel.yishibao.view.homepage;

import android.content.Context;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.SearchOrderAdapter;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.databinding.ActivitySearchMoreBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMoreOrderActivity extends BaseActivity<ViewModel, ActivitySearchMoreBinding> {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SearchOrderAdapter mAdapter;

    /**
     * Paging state shared by the load-more listener, refreshData, loadData and both response
     * callbacks.
     */
    private PageInfo pageInfo = new PageInfo();
    private String mSearchWord = "";

    /**
     * The word may be empty; initData then shows a hint instead of text.
     */
    public static void start(Context mCxt, String word) {
        Intent it = new Intent(mCxt, SearchMoreOrderActivity.class);
        it.putExtra("MSG", word);
        mCxt.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more;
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
        // The spinner stays until loadData's first callback turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mAdapter = new SearchOrderAdapter(R.layout.item_search_more_order);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<RequirementBean> data = mAdapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                RequirementBean requirementBean = data.get(position);
                OtherRequirementActivity.start(mCxt, requirementBean.getId());
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before requesting; onFailure steps back so that a retry asks for the
                // same page.
                pageInfo.nextPage();
                loadData();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, the library does not trigger load-more while the rows do not fill the
        // list.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Shown when the adapter has no rows, for example after a first page with zero results.
        mAdapter.setEmptyView(R.layout.empty_view_data);
    }

    @Override
    protected void initData() {

        // Replaces the field's empty default. When the extra is absent this is null, which
        // TextUtils.isEmpty treats as empty.
        mSearchWord = getIntent().getStringExtra("MSG");
        if (!TextUtils.isEmpty(mSearchWord)) {
            // Setting the text fires the TextWatcher, which shows the clear icon.
            mBinding.etSearchWord.setText(mSearchWord);
        } else {
            mBinding.etSearchWord.setHint("搜索供求");
        }
        // Requests the page pageInfo currently holds, without a reset.
        loadData();
    }

    public void refreshData() {
        // Load-more stays off while the reset request is pending, so scrolling cannot start a
        // next-page request on top of it. Both callbacks turn it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        loadData();
    }

    public void loadData() {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("key_word", mSearchWord);
        // The offset comes from the page: page 1 gives start 0 and page 3 gives start 40. The
        // count matches the 20-row threshold in onSuccess.
        paramsMap.put("start", (pageInfo.page - 1) * 20);
        paramsMap.put("count", 20);

        HttpUtil.newInstance().postRequest("http://api.stone-market.example/wx/v1/order/search", paramsMap, new ZHttpListener<String>() {

            @Override
            public void onSuccess(String result) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                List<RequirementBean> dataList = HttpUtil.parseToList(result, RequirementBean.class);
                ZLog.i("-------data.size==" + dataList.size());

                // The first page replaces the rows, so a refresh or a new keyword drops earlier
                // results.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(dataList);
                } else {
                    mAdapter.addData(dataList);
                }
                // A short page ends paging. Example: 45 matches arrive as 20, 20 and 5, and the 5
                // ends loading. With exactly 40 matches, a third request returns 0 rows and ends
                // there.
                if (dataList.size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String error) {
                // Undoes the advance made in onLoadMore so the next attempt fetches the failed
                // page again.
                pageInfo.prevPage();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Puts the load-more footer into its failed state so loading can be retried.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivDeleteSearchWord:
                mBinding.etSearchWord.setText("");
                // With the keyword emptied and the page reset, refreshData sends an empty keyword
                // for the first page.
                mSearchWord = "";
                refreshData();
                break;
        }
    }
}
