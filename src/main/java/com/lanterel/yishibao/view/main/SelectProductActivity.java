/*
 * Lets the user pick a stone product from a list, posts the choice on the EventBus with code
 * 222222, then closes. With no search text, the list is a single request for up to 20 region-hot
 * entries for the saved adcode. Pressing the keyboard's search action switches to a keyword search
 * paged at 20 items, driven by the shared PageInfo. Swipe-to-refresh, load-more and the search key
 * go through refreshData, loadMore or searchProduct, which read the current input from the view
 * model to choose the request. The launch extra decides whether rows offer two buttons or a plain
 * row click.
 */
package com.lanterel.yishibao.view.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.SelectProductAdapter;
import com.lanterel.yishibao.bean.StonesBean;
import com.lanterel.yishibao.databinding.ActivitySelectProductBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.SelectProductViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectProductActivity extends
        BaseActivity<SelectProductViewModel, ActivitySelectProductBinding> {
    /**
     * Intent extra key for a boolean. When true, the adapter is built with its footer buttons and
     * selection goes through child clicks instead of row clicks.
     */
    public static final String TYPE_REQUIREMENT = "type_release_requirement";

    private SelectProductAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Copied from the TYPE_REQUIREMENT extra in initView. It is false when the activity was
     * started without that extra.
     */
    private boolean isDisplayFooter = false;

    /**
     * Page cursor used only by keyword search; the hot list request ignores it.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * Launches without the extra, so rows are selected by a plain click.
     */
    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, SelectProductActivity.class);
        cxt.startActivity(intent);
    }

    public static void start(Context cxt, boolean isRelease) {
        Intent intent = new Intent(cxt, SelectProductActivity.class);
        intent.putExtra(TYPE_REQUIREMENT, isRelease);
        cxt.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);

        mBinding.myRequireTitleBar.setLeftImgClickListener(this);
        mSwipeRefreshLayout = mBinding.swipeLayout;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Must be read before the adapter is built, because the adapter takes the flag in its
        // constructor and the listener chosen below depends on it.
        isDisplayFooter = getIntent().getBooleanExtra(TYPE_REQUIREMENT, false);
        mAdapter = new SelectProductAdapter(isDisplayFooter);
        mAdapter.setEmptyView(getEmptyView());
        mAdapter.setAnimationEnable(true);
        mBinding.rvProduct.setAdapter(mAdapter);
        if (isDisplayFooter) {
            // In footer mode the red button posts the item with its parent id forced to 0, and the
            // gray button posts it unchanged. Both finish the screen after posting.
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Nothing is posted if the adapter holds no data.
                    List<StonesBean> list = mAdapter.getData();
                    if (list != null && list.size() > 0) {
                        StonesBean stonesBean = list.get(position);
                        switch (view.getId()) {
                            case R.id.tv_btn_red:
                                //选择上级品类
                                stonesBean.setParent_id(0);
                                EventBus.getDefault().post(new MessageEvent<StonesBean>(222222, stonesBean));
                                finish();
                                break;
                            case R.id.tv_btn_gray:
                                EventBus.getDefault().post(new MessageEvent<StonesBean>(222222, stonesBean));
                                finish();
                                break;
                        }
                    }
                }
            });
        } else {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    List<StonesBean> list = mAdapter.getData();
                    if (list != null && list.size() > 0) {
                        StonesBean stonesBean = list.get(position);

                            EventBus.getDefault().post(new MessageEvent<StonesBean>(222222, stonesBean));
                            finish();

                    }
                }
            });
        }
        // The page is advanced before loading. If the search request fails, its failure handler
        // steps the page back so the next attempt asks for the same page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageInfo.nextPage();
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Stops load-more from firing on its own when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mBinding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法
                    ZDisplayUtil.hideSoftInput(mBinding.etInput);
                    // A new search starts again from the first page, so its results replace the
                    // current list instead of being appended.
                    pageInfo.reset();
                    searchProduct();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empty-state view with two choices: create a new product (rbYes), or clear the search and
     * return to the hot list (rbNo). Both clicks are handled in onClick.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.empty_view_product_search, null);
        view.findViewById(R.id.rbYes).setOnClickListener(this);
        view.findViewById(R.id.rbNo).setOnClickListener(this);
        return view;
    }

    /**
     * With no search text there is nothing to page, because the hot list comes in one request.
     * Load-more is therefore ended at once and the refresh spinner is stopped.
     */
    private void loadMore() {
        String inputStr = mViewModel.getInputStr().getValue();
        if (!TextUtils.isEmpty(inputStr)) {
            searchProduct();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }

    }

    /**
     * Load-more is disabled while refreshing so a scroll cannot append a page during the reload.
     * The search path turns it back on on success, on failure and when it rejects blank input.
     */
    private void refreshData() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        String inputStr = mViewModel.getInputStr().getValue();
        if (!TextUtils.isEmpty(inputStr)) {
            searchProduct();
        } else {
            initData();
        }
    }


    @Override
    protected void initData() {
        // Shows the spinner itself because onClick also calls this directly, not only the swipe
        // gesture.
        mSwipeRefreshLayout.setRefreshing(true);
        // adcode：地址编码
        Map<String, Object> map = new HashMap<>();
        // Falls back to the fixed default code when no adcode has been saved. count caps the hot
        // list at 20 entries, and this list is never paged.
        map.put("adcode", ZSpUtils.getString("address_adcode", "000000"));
        map.put("count", 20);
        map.put("type", "");
        HttpUtil.newInstance().postRequest("http://stone-api.example/wx/v1/stone/getRegionHot", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<StonesBean> list = HttpUtil.parseToList(data, StonesBean.class);
                // setList replaces the whole list, so any earlier search results disappear.
                mAdapter.setList(list);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String e) {
                ZToast.toast(mCxt, e);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void searchProduct() {
        String inputStr = mViewModel.getInputStr().getValue();
        // Rejects null, empty and whitespace-only input; for example "   " trims to empty. It
        // still stops the spinner and re-enables load-more so the list is not left waiting.
        if (TextUtils.isEmpty(inputStr) || (!TextUtils.isEmpty(inputStr) && TextUtils.isEmpty(inputStr.trim()))) {
            ZToast.toast(mCxt, "输入不能为空！");
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("key_word", inputStr);
        // Offset derived from the page: page 1 gives start 0, and page 3 gives start 40.
        map.put("start", (pageInfo.page - 1) * 20);
        map.put("count", 20);
        HttpUtil.newInstance().postRequest("http://stone-api.example/wx/v1/stone/search", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<StonesBean> list = HttpUtil.parseToList(data, StonesBean.class);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // The first page replaces the list; later pages are appended to it.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(list);
                } else {
                    mAdapter.addData(list);
                }
                // A page shorter than the requested 20 means the results are exhausted. For
                // example, 13 items ends paging, while exactly 20 allows another load.
                if (list.size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String e) {
                ZToast.toast(mCxt, e);
                // Undoes the nextPage from onLoadMore so a retry requests the same page.
                // loadMoreFail then shows the load-more failure state.
                pageInfo.prevPage();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

    }

    /**
     * 点击空白处隐藏键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the window that the given view belongs to.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_delete_input:
                // Clearing the view model's input also switches refresh and load-more back to
                // hot-list behaviour, since both branch on this value.
                mViewModel.getInputStr().setValue("");
                initData();
                break;
            case R.id.rbYes:
                //没有该产品，新建
                AddProductActivity.start(mCxt);
                //关闭页面
                finish();
                break;
            case R.id.rbNo:
                //不添加品牌
                mViewModel.getInputStr().setValue("");
                initData();
                break;
        }
    }

    @Override
    protected SelectProductViewModel initViewModel() {
        // The view model is scoped to this activity.
        return new ViewModelProvider(this).get(SelectProductViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product;
    }

}
