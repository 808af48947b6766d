/*
 * Runs one keyword search and shows the results in three sections: stones, stores and orders.
 * Typing only toggles the clear icon. The keyword in mSearchWord changes only on the keyboard
 * search action or the clear icon, and each of those, like pull-to-refresh, calls initData to post
 * it. One response fills all three lists, and a section whose list is null or empty is hidden.
 * Tapping a row opens a detail or narrower search screen, and each "more" link passes mSearchWord
 * to a paged screen for that kind of result.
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
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.SearchOrderAdapter;
import com.lanterel.yishibao.adapter.SearchStoneAdapter;
import com.lanterel.yishibao.adapter.SearchStoreAdapter;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.bean.SearchListBean;
import com.lanterel.yishibao.bean.StonesBean;
import com.lanterel.yishibao.bean.StoreBean;
import com.lanterel.yishibao.databinding.ActivitySearchBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顶部搜索栏的主页面
 */
public class SearchActivity extends BaseActivity<ViewModel, ActivitySearchBinding> {

    /**
     * Assigned in initView; the callbacks in initData stop its spinner, so initView must have run
     * before any response is handled.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Last submitted keyword, trimmed. It starts empty, so a request made before any search sends
     * an empty key_word.
     */
    private String mSearchWord = "";
    private SearchStoneAdapter mStoneAdapter;
    private SearchStoreAdapter mStoreAdapter;
    private SearchOrderAdapter mOrderAdapter;

    public static void start(Context mCxt) {
        Intent it = new Intent(mCxt, SearchActivity.class);
        mCxt.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView() {

        // Routes clicks declared in the layout to onClick below.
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
                // The clear icon is visible only while the box has text; clearing the box in
                // onClick hides it again through this callback.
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
                // Only the keyboard search action is consumed; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Editing the box alone never changes mSearchWord. The word is committed here,
                    // so the "more" links use the last searched word, not unsubmitted text.
                    mSearchWord = v.getText().toString().trim();
                    initData();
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
                initData();
            }
        });
        // The spinner stays until the first response, and both callbacks in initData turn it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mStoneAdapter = new SearchStoneAdapter();
        mBinding.rvStone.setAdapter(mStoneAdapter);
        mStoneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<StonesBean> data = mStoneAdapter.getData();
                // Ignores a click that arrives while the adapter holds no rows.
                if (data == null || data.size() <= 0) {
                    return;
                }
                StonesBean stonesBean = data.get(position);
                // A stone row does not open a stone page; it starts a store search with the
                // stone's name as the keyword.
                SearchMoreStoreActivity.start(mCxt, stonesBean.getName());
            }
        });

        mStoreAdapter = new SearchStoreAdapter();
        mBinding.rvStore.setAdapter(mStoreAdapter);
        mStoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<StoreBean> data = mStoreAdapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                StoreBean storeBean = data.get(position);
                // Opens the store by its id, passing 0 as the leading argument from this screen.
                StoreDetailActivity.start(mCxt, 0, storeBean.getId());
            }
        });

        mOrderAdapter = new SearchOrderAdapter();
        mBinding.rvOrder.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<RequirementBean> data = mOrderAdapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                RequirementBean requirementBean = data.get(position);
                OtherRequirementActivity.start(mCxt, requirementBean.getId());
            }
        });

    }

    @Override
    protected void initData() {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("key_word", mSearchWord);

        HttpUtil.newInstance().postRequest("http://api.stone-market.example/wx/v1/soft/searchAll", paramsMap, new ZHttpListener<String>() {

            @Override
            public void onSuccess(String result) {
                // The root layout is revealed only on success; a failure only stops the spinner.
                mBinding.llRoot.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                SearchListBean searchListBean = HttpUtil.parseToObject(result, SearchListBean.class);
                // If the result cannot be parsed into a SearchListBean, every section keeps what
                // the previous search showed.
                if (searchListBean != null) {
                    List<StonesBean> mStoneList = searchListBean.getStones();
                    // Example: a result with 3 stones, an empty users list and a null orders list
                    // shows the stone section with 3 rows and hides the store and order sections.
                    if(mStoneList != null && mStoneList.size()>0){
                        mStoneAdapter.setList(mStoneList);
                        mBinding.llStone.setVisibility(View.VISIBLE);
                    }else{
                        // Only the section is hidden here. Its adapter keeps the old rows until a
                        // later non-empty result replaces them.
                        mBinding.llStone.setVisibility(View.GONE);
                    }
                    List<StoreBean> mStoreList = searchListBean.getUsers();
                    if(mStoreList != null && mStoreList.size() > 0){
                        mStoreAdapter.setList(mStoreList);
                        mBinding.llStore.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.llStore.setVisibility(View.GONE);
                    }
                    List<RequirementBean> mOrderList = searchListBean.getOrders();
                    if(mOrderList != null && mOrderList.size() > 0){
                        mOrderAdapter.setList(mOrderList);
                        mBinding.llOrder.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.llOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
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
                // Clears both the box and mSearchWord, then reloads, so the search runs with an
                // empty keyword.
                mBinding.etSearchWord.setText("");
                mSearchWord = "";
                initData();
                break;
            case R.id.tvStoneMore:
                // Each "more" link opens a paged screen seeded with the committed keyword.
                SearchMoreStoneActivity.start(mCxt, mSearchWord);
                break;
            case R.id.tvStoreMore:
                SearchMoreStoreActivity.start(mCxt, mSearchWord);
                break;
            case R.id.tvOrderMore:
                SearchMoreOrderActivity.start(mCxt, mSearchWord);
                break;
        }
    }
}
