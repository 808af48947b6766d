/*
 * Shows one paged customer list, whose kind comes from the type argument, and opens a customer's
 * record screen on row click. Loading goes through CompanyViewModel.refreshData with the shared
 * PageInfo. Results come back through the view model's customer LiveData, where a null list means
 * the request failed. Load-more advances the page first; the observer then replaces or appends
 * rows and decides whether more pages remain.
 */
package com.lanterel.yishibao.view.mine;

import android.os.Bundle;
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
import com.lanterel.yishibao.databinding.CompanyFragmentBinding;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseFragment;
import com.lanterel.yishibao.viewmodel.CompanyViewModel;

import java.util.List;

public class CustomerFragment extends BaseFragment<CompanyViewModel, CompanyFragmentBinding> {

    private CustomerAdapter mAdapter;

    public static final String TYPE_ID = "type_id";
    public static final int TYPE_ALL = 0;
    public static final int TYPE_OWN = 1;
    public static final int TYPE_SELECTED = 2;

    /**
     * Read from the arguments in initData; it stays at TYPE_ALL when no type was given.
     */
    public int mType = 0;//0：全部客户（用户的自有客户+用户已绑定的精选客户）；1:自有客户（用户自己上传的客户）；2：精选客户（用户已绑定的精选客户）

    private PageInfo pageInfo = new PageInfo();

    /**
     * Stores the type in the argument bundle, so the fragment keeps it when it is recreated.
     */
    public static CustomerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE_ID, type);
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.company_fragment;
    }

    @Override
    protected void initView() {
        RecyclerView rvCompany = mBinding.rvCompany;
        mAdapter = new CustomerAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(mCxt).inflate(R.layout.empty_view_customer, null));
        rvCompany.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a null result steps it back in the
                // observer.
                pageInfo.nextPage();
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the records for the tapped customer by its id.
                CustomerRecordActivity.start(mCxt, mAdapter.getData().get(position).getId());
            }
        });

        // With the fragment as lifecycle owner, updates only arrive while the fragment is active.
        mViewModel.getCustomerList().observe(this, new Observer<List<CustomerBean>>() {
            @Override
            public void onChanged(List<CustomerBean> list) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (list != null) {
                    // The first page replaces the list; later pages are appended.
                    if (pageInfo.isFirstPage()) {
                        mAdapter.setList(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // Fewer than 20 rows ends paging, while a full page of 20 allows the next
                    // load.
                    if (list.size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // A null list is treated as a failure. The page goes back so a retry asks for
                    // the same page again.
                    pageInfo.prevPage();
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });


    }

    private void loadMore() {
        refreshData();
    }

    private void refreshData() {
        // The view model's type is one higher than the fragment's: TYPE_ALL (0) is sent as 1,
        // TYPE_OWN as 2 and TYPE_SELECTED as 3.
        mViewModel.refreshData(mType + 1, pageInfo);
    }

    @Override
    protected void initData() {
        // Must run before refreshData so the right type is requested. The arguments are only set
        // when the fragment is built through newInstance.
        mType = getArguments().getInt(TYPE_ID, 0);
        refreshData();
    }

    @Override
    protected CompanyViewModel initViewModel() {
        return new ViewModelProvider(this).get(CompanyViewModel.class);
    }

    @Override
    public void onClick(View v) {

    }
}
