/*
 * Shows the same paged offer-message list as MsgActivity, but loads it through MsgViewModel.
 * initData hands the shared PageInfo to refreshData, and results come back through the getMsgList
 * LiveData observed in initView. A null list there counts as a failure and rolls the page back.
 * EventBus events insert a message at the top or reload from the first page. From the second
 * resume on, the visible rows are rebound without fetching anything.
 */
package com.lanterel.yishibao.view.msg;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.adapter.MsgAdapter;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.databinding.MsgFragmentBinding;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseFragment;
import com.lanterel.yishibao.view.homepage.MyRequirementActivity;
import com.lanterel.yishibao.view.homepage.OtherRequirementActivity;
import com.lanterel.yishibao.viewmodel.MsgViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 消息页面
 */
@BindEventBus
public class MsgFragment extends BaseFragment<MsgViewModel, MsgFragmentBinding>
{
    private RecyclerView rvMain;
    private MsgAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Passed to the view model on every load, and read again by the list observer to choose
     * between replacing and appending. It must still hold the requested page when the result
     * arrives.
     */
    private PageInfo pageInfo = new PageInfo();

    public static MsgFragment newInstance()
    {
        return new MsgFragment();
    }

    @Override
    protected MsgViewModel initViewModel()
    {
        return new ViewModelProvider(this).get(MsgViewModel.class);
    }

    @Override
    protected void initView()
    {
        //刷新
        mSwipeRefreshLayout = mBinding.swipeLayout;
        //设置刷新控件颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Load-more is switched off during the reset, and the list observer switches it
                // back on.
                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                pageInfo.reset();
                initData();
            }
        });

        mAdapter = new MsgAdapter();
        rvMain = mBinding.rvMain;
        rvMain.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view_msg);
        mAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {
                List<LeaveMessageBean> data = mAdapter.getData();
                // This guard avoids indexing into an empty list.
                if (data != null && data.size() > 0)
                {
                    LeaveMessageBean leaveMessageBean = data.get(position);
                    // A message whose user id equals the current user opens
                    // OtherRequirementActivity, and any other message opens MyRequirementActivity.
                    if (leaveMessageBean.getUser_id() == YishiApp.mApp.userId) {
                        OtherRequirementActivity.start(mCxt, leaveMessageBean.getOrder_id());
                    } else {
                        MyRequirementActivity.start(mCxt, leaveMessageBean.getOrder_id());
                    }
                }
            }
        });

        //设置上拉加载
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The page is advanced before the request, and a null result steps it back.
                pageInfo.nextPage();
                initData();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);

        //为false时，数据不满一页不触发上拉加载
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        // Every load result arrives here, tied to the fragment's lifecycle.
        mViewModel.getMsgList().observe(this, new Observer<List<LeaveMessageBean>>()
        {
            @Override
            public void onChanged(List<LeaveMessageBean> list)
            {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (list != null)
                {
                    // The first page replaces the list, and later pages append to it.
                    if (pageInfo.isFirstPage()) {
                        mAdapter.setList(list);
                    } else
                    {
                        mAdapter.addData(list);
                    }

                    // Assumes pages of 20 rows: fewer ends load-more, and exactly 20 leaves it
                    // available.
                    if (list.size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else
                    {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else
                {
                    // A null list is treated as a failure. The page is rolled back and load-more
                    // is marked failed, so a retry asks for the same page.
                    pageInfo.prevPage();
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        // The request itself is built in the view model, and the reply comes back through
        // getMsgList.
        mViewModel.refreshData(pageInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            switch (event.getType()) {
                //订单报价刷新处理 返回这组对象表示需新增一条任务留言信息以便在留言列表中第一时间看到自己的报价回复信息
                case 456235:
                    // Inserts the event's message at the top and scrolls to it, if data is
                    // present.
                    LeaveMessageBean leaveMessageBean = (LeaveMessageBean) event.getData();
                    if (leaveMessageBean != null) {
                        mAdapter.addData(0, leaveMessageBean);
                        rvMain.scrollToPosition(0);
                    }
                    break;
                case 333311:
                    // Reloads from the first page, the same way pull-to-refresh does.
                    leaveMessageBean = (LeaveMessageBean) event.getData();
                    mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    pageInfo.reset();
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Skips the first resume, when the list has only just been set up.
     */
    private boolean isFirstOpen = true;
    @Override
    public void onResume()
    {
        super.onResume();
        if (!isFirstOpen) {
            //使消息界面时间刷新
            List<LeaveMessageBean> leaveMessageBeans = mAdapter.getData();
            if (leaveMessageBeans != null && leaveMessageBeans.size() > 0) {
                // Rebinds every row without a new request, and only when the list has rows.
                mAdapter.notifyDataSetChanged();
            }
        }
        isFirstOpen = false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.msg_fragment;
    }
}
