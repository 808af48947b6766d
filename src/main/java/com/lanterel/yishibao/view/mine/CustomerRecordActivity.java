/*
 * Lists the records of one customer, identified by the id in the launch intent, with paging.
 * Clicking a row opens the requirement screen for that record's id. Requests go through
 * CompanyRecordViewModel.refreshData with the customer id and the shared PageInfo, and answers
 * arrive on the view model's record LiveData. Load-more advances the page before asking. The
 * observer replaces the list on the first page, appends on later pages, ends paging on a short
 * page, and steps the page back when the list is null.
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
import com.lanterel.yishibao.adapter.CustomerRecordAdapter;
import com.lanterel.yishibao.bean.CustomerRecordBean;
import com.lanterel.yishibao.databinding.ActivityCustomerRecordBinding;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.homepage.OtherRequirementActivity;
import com.lanterel.yishibao.viewmodel.CompanyRecordViewModel;

import java.util.List;

public class CustomerRecordActivity extends BaseActivity<CompanyRecordViewModel, ActivityCustomerRecordBinding> {

    /**
     * Private extra key; callers pass the customer id through start.
     */
    private static final String CUSTOMER_ID = "customer_ID";
    private int mId;
    private CustomerRecordAdapter mAdapter;
    private PageInfo pageInfo = new PageInfo();

    /**
     * CustomerFragment passes the id of the tapped row as customerId.
     */
    public static void start(Context cxt, int customerId) {
        Intent intent = new Intent(cxt, CustomerRecordActivity.class);
        intent.putExtra(CUSTOMER_ID, customerId);
        cxt.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_record;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);
        RecyclerView rvCustomerRecord = mBinding.rvCustomerRecord;
        mAdapter = new CustomerRecordAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(mCxt).inflate(R.layout.empty_view_customer_record, null));
        rvCustomerRecord.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageInfo.nextPage();
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire by itself when the first page is too short to fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<CustomerRecordBean> list = mAdapter.getData();
                // Nothing opens if the list is empty.
                if (list != null && list.size() > 0) {
                    CustomerRecordBean recordBean = list.get(position);
                    OtherRequirementActivity.start(mCxt, recordBean.getId());
                }
            }
        });
        mViewModel.getRecordList().observe(this, new Observer<List<CustomerRecordBean>>() {
            @Override
            public void onChanged(List<CustomerRecordBean> list) {
                // Re-enabled on every answer, whether it succeeded or failed.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (list != null) {
                    if (pageInfo.isFirstPage()) {
                        mAdapter.setList(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A page under 20 rows, for example 7, ends paging; exactly 20 keeps load-more
                    // available.
                    if (list.size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Steps back the page advanced in onLoadMore so the next attempt repeats it.
                    pageInfo.prevPage();
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    @Override
    protected void initData() {
        // A missing extra gives id 0, which is still sent to the view model.
        mId = getIntent().getIntExtra(CUSTOMER_ID, 0);
        refreshData();
    }

    /**
     * Paging and refreshing share one request; the page cursor alone decides which page is
     * fetched.
     */
    private void loadMore() {
        refreshData();
    }

    private void refreshData() {
        mViewModel.refreshData(mId, pageInfo);
    }

    @Override
    protected CompanyRecordViewModel initViewModel() {
        return new ViewModelProvider(this).get(CompanyRecordViewModel.class);
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
