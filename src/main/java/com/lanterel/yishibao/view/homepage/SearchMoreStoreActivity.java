/*
 * Searches manufacturers by keyword and shows the matches in a paged list with pull-to-refresh and
 * automatic load-more. The launching intent, the keyboard search action, the clear button and the
 * swipe gesture all lead to loadData, the last three through refreshData, which first resets
 * paging. loadData turns the shared page cursor into a 20-row offset. Its callback replaces or
 * appends rows and tells the load-more module whether more pages may exist. A failed request steps
 * the page back so the next attempt asks for the same page.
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
import com.lanterel.yishibao.adapter.SearchStoreAdapter;
import com.lanterel.yishibao.bean.StoreBean;
import com.lanterel.yishibao.databinding.ActivitySearchMoreBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMoreStoreActivity extends BaseActivity<ViewModel, ActivitySearchMoreBinding> {

    /**
     * Paging cursor: onLoadMore advances it, refreshData resets it, a failed request steps it
     * back, and loadData turns it into the request offset.
     */
    private PageInfo pageInfo = new PageInfo();
    private SearchStoreAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Keyword sent with every request. It changes only on the search action, from the intent or
     * via the clear button, so typing alone does not change the query.
     */
    private String mSearchWord = "";

    public static void start(Context mContext, String msg) {
        Intent intent = new Intent(mContext, SearchMoreStoreActivity.class);
        intent.putExtra("MSG", msg);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more;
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
                // INVISIBLE rather than GONE keeps the clear button's space in the layout while
                // the box is empty.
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断动作
                    mSearchWord = v.getText().toString().trim();
                    refreshData();
                    ZDisplayUtil.hideSoftInput(mBinding.etSearchWord);
                    return true;
                }
                return false;
            }
        });


        //下拉刷新
        mSwipeRefreshLayout = mBinding.swipeLayout;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The spinner shows at once because initData starts the first load; both response
        // callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mAdapter = new SearchStoreAdapter(R.layout.item_search_more_store);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<StoreBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    StoreBean storeBean = data.get(position);
                    StoreDetailActivity.start(mCxt, 0, storeBean.getId());
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before loadData, so the offset already points at the next 20
                // rows.
                pageInfo.nextPage();
                loadData();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);                //设置自动加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);//false 列表没有填充满的时候上拉不会触发加载更多
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view_data);
    }

    @Override
    protected void initData() {
        // Without a keyword the hint is shown instead; setting text also lets the watcher above
        // reveal the clear button. The first load runs either way.
        mSearchWord = getIntent().getStringExtra("MSG");
        if(!TextUtils.isEmpty(mSearchWord)){
            mBinding.etSearchWord.setText(mSearchWord);
        }else{
            mBinding.etSearchWord.setHint("搜索厂商");
        }
        loadData();
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    public void onTitleBarRightListener() {

    }

    /**
     * 刷新接口
     */
    public void refreshData() {
        // Load-more stays off until a response callback turns it back on, so a refresh and an
        // append cannot overlap and mix pages.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);//禁用加载更多，防止下拉刷新过程中，上拉加载
        pageInfo.reset();
        loadData();
    }

    /**
     * 页面数据接口
     */
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key_word", mSearchWord); //关键词
        // Offset of the first row: page 1 gives start 0 and page 3 gives start 40.
        map.put("start", (pageInfo.page - 1) * 20);
        map.put("count", 20);
        HttpUtil.newInstance().postRequest("https://app.example/wx/v1/user/search", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);//启用加载更多
                List<StoreBean> storeList = HttpUtil.parseToList(data, StoreBean.class);
                ZLog.i("-------data.size==" + storeList.size());
                // The first page replaces the rows, so a new keyword or a refresh drops the old
                // list; later pages append.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(storeList);
                } else {
                    mAdapter.addData(storeList);
                }
                // Fewer than 20 rows means there is no further page, so load-more ends; a full
                // page keeps it armed. For example, 20 rows and then 7 rows gives two pages and
                // then the end.
                if (storeList.size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();    //加载结束
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete(); //加载完毕
                }
            }

            @Override
            public void onFailure(String error) {
                // Undoes the nextPage from onLoadMore so the retry offered by loadMoreFail
                // requests the same offset.
                pageInfo.prevPage();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);                   //启用加载更多
                mAdapter.getLoadMoreModule().loadMoreFail();                    //加载失败
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clears the stored keyword too and reloads from the first page with an empty keyword.
        if (v.getId() == R.id.ivDeleteSearchWord) {
            mBinding.etSearchWord.setText("");
            mSearchWord = "";
            refreshData();
        }
    }
}
