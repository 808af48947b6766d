/*
 * Shows a paged list of customers loaded by CompanyViewModel, and a tap opens
 * CustomerRecordActivity with that customer's id. PageInfo is shared by the load-more listener and
 * the LiveData observer. The listener advances it before asking the view model for data. The
 * observer uses it to decide whether to replace or append, and moves it back when a page fails,
 * which it signals with a null list.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.CustomerAdapter;
import com.lanterel.yishibao.bean.CustomerBean;
import com.lanterel.yishibao.databinding.ActivityNewCustomerBinding;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.CompanyViewModel;

import java.util.List;

/**
 * Describe: 新客户（首页客户数进入）
 */
public class NewCustomerActivity extends BaseActivity<CompanyViewModel, ActivityNewCustomerBinding> {

    private CustomerAdapter mAdapter;
    /**
     * Page cursor. nextPage runs before each load-more request, and prevPage runs on a failed
     * result, so a retry asks again for the same page.
     */
    private PageInfo pageInfo = new PageInfo();

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewCustomerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_customer;
    }

    @Override
    protected CompanyViewModel initViewModel() {
        return new ViewModelProvider(this).get(CompanyViewModel.class);
    }

    @Override
    protected void initView() {
        mBinding.companyTitleBar.setLeftImgClickListener(this);
        RecyclerView rvCompany = mBinding.rvCompany;
        mAdapter = new CustomerAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(mCxt).inflate(R.layout.empty_view_customer, null));
        rvCompany.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageInfo.nextPage();
                refreshData();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more is not triggered when the first page doesn't fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CustomerBean bean = mAdapter.getData().get(position);
                CustomerRecordActivity.start(mCxt, bean.getId());
            }
        });
        mViewModel.getCustomerList().observe(this, new Observer<List<CustomerBean>>() {
            @Override
            public void onChanged(List<CustomerBean> list) {
                // Load-more is switched on again after every result, whether it succeeded or
                // failed.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (list != null) {
                    // The first page replaces the list, which also covers a reload. Later pages
                    // are appended.
                    if (pageInfo.isFirstPage()) {
                        mAdapter.setList(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A page with fewer than 20 items counts as the last one. For example, 13
                    // items calls loadMoreEnd and stops further loading, while exactly 20 allows
                    // another request.
                    if (list.size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // A null list means the request failed. The cursor steps back and the footer
                    // shows the failure state.
                    pageInfo.prevPage();
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void initData() {
        refreshData();
    }

    private void refreshData() {
        // Requests whatever page pageInfo currently points at. initData calls this before the
        // cursor has been moved.
        mViewModel.refreshData(1, pageInfo);
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
