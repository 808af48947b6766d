/*
 * Shows a paged list of recent offer messages, loaded 20 at a time from the server. PageInfo
 * tracks the current page and is shared by pull-to-refresh, which resets it, by load-more, which
 * advances it, and by the failure path, which steps it back. Each request also sends a message
 * refresh time kept in shared preferences and replaced by the server's value after each parsed
 * response. EventBus events can insert one message at the top or reload from the first page.
 * Tapping a row opens one of two requirement screens, chosen by comparing the message's user id
 * with the current user.
 */
package com.lanterel.yishibao.view.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.adapter.MsgAdapter;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.bean.MsgBean;
import com.lanterel.yishibao.databinding.ActivityMsgBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.PageInfo;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.homepage.MyRequirementActivity;
import com.lanterel.yishibao.view.homepage.OtherRequirementActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 消息
 */
@BindEventBus
public class MsgActivity extends BaseActivity<ViewModel, ActivityMsgBinding>
{
    private RecyclerView rvMain;
    private MsgAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the page number used to compute the request offset, and is shared by the refresh,
     * load-more and event handlers and by both response callbacks.
     */
    private PageInfo pageInfo = new PageInfo();

    public static void start(Context context)
    {
        Intent starter = new Intent(context, MsgActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView()
    {
        mBinding.titleBar.setLeftImgClickListener(this);
        //刷新
        mSwipeRefreshLayout = mBinding.swipeLayout;
        //设置刷新控件颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Load-more is switched off so it cannot fire while the reset request runs, and
                // both response callbacks switch it back on.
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
                // The page is advanced before the request, and onFailure steps it back, so a
                // failed load retries the same page.
                pageInfo.nextPage();
                initData();
            }
        });
        // Auto load-more starts the next page as the list scrolls near its end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);

        //为false时，数据不满一页不触发上拉加载
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected void initData()
    {
        // Current time in whole seconds, narrowed to int.
        int time = (int) (System.currentTimeMillis() / 1000);
        // Defaults to 24*60*60 = 86400 seconds when no expiry is stored.
        int expireIn = ZSpUtils.getInt("orderExpireIn", 24 * 60 * 60);
        Map<String, Object> map = new HashMap<>();
        // Offset from the page, for example page 3 gives start = 20 * 2 = 40.
        map.put("start", 20 * (pageInfo.page - 1));
        map.put("count", 20);
        // With no saved value this falls back to now minus expireIn, for example 1,000,000 - 86400
        // = 913,600.
        map.put("msgRefreshTime", ZSpUtils.getInt("refresh_time_msg", time - expireIn));
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/getRecentOffers", map, new ZHttpListener<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                MsgBean msgBean = HttpUtil.parseToObject(result, MsgBean.class);
                if (msgBean != null) {
                    // The server's refresh time is stored so the next request sends it instead of
                    // the default window.
                    ZSpUtils.putInt("refresh_time_msg", msgBean.getMsgRefreshTime());
                    List<LeaveMessageBean> dataList = msgBean.getOffers();
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    if (dataList != null) {
                        // The first page replaces the list, and later pages append to it.
                        if (pageInfo.isFirstPage()) {
                            mAdapter.setList(dataList);
                        } else {
                            mAdapter.addData(dataList);
                        }

                        // Fewer than 20 rows marks the last page and stops load-more. Exactly 20
                        // keeps it open, so a final full page leads to one more request.
                        if (dataList.size() < 20) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // A missing offers list or an unparsable body goes through the failure
                        // path with a null message.
                        onFailure(null);
                    }
                } else {
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(String message)
            {
                ZToast.toast(YishiApp.getInstance(),message);
                // Rolls the page back so the next load asks for the same page again.
                pageInfo.prevPage();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Marks load-more as failed, so the user can retry it from the footer.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            switch (event.getType()) {
                //订单报价刷新处理 返回这组对象表示需新增一条任务留言信息以便在留言列表中第一时间看到自己的报价回复信息
                case 456235:
                    // The event's data is cast to a message and, if present, inserted at position
                    // 0. The list then scrolls so the new row is visible.
                    LeaveMessageBean leaveMessageBean = (LeaveMessageBean) event.getData();
                    if (leaveMessageBean != null) {
                        mAdapter.addData(0, leaveMessageBean);
                        rvMain.scrollToPosition(0);
                    }
                    break;
                case 333311:
                    leaveMessageBean = (LeaveMessageBean) event.getData();
                    // Reloads from the first page, the same way pull-to-refresh does.
                    mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    pageInfo.reset();
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_msg;
    }

    @Override
    protected ViewModel initViewModel()
    {
        // This screen keeps no view model.
        return null;
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
