/*
 * Keeps the user's list of saved products in step with the server and limits how many can be
 * added. refreshProduct loads the whole list into the adapter. A delete tap sends one record id
 * and removes that row locally. A product picked on another screen arrives as an event; it is
 * checked for duplicates, created on the server, and then the list is reloaded. mCurCount follows
 * the list size after every load and delete. Together with isVip, read from preferences and
 * updated by event, it decides whether the title-bar action opens the picker, shows a toast or
 * offers an upgrade.
 */
package com.lanterel.yishibao.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.MyProductAdapter;
import com.lanterel.yishibao.bean.MyProductBean;
import com.lanterel.yishibao.bean.StonesBean;
import com.lanterel.yishibao.databinding.ActivityMyProductBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.main.SelectProductActivity;
import com.lanterel.yishibao.view.mine.PayActivity;
import com.lanterel.yishibao.widget.TitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的产品
 */
@BindEventBus
public class MyProductActivity extends BaseActivity<ViewModel, ActivityMyProductBinding> {

    /**
     * The adapter's data is the only local copy of the list. Delete reads from it, the duplicate
     * check in addProduct scans it, and every load replaces it.
     */
    private MyProductAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyProductActivity.class));
    }

    /**
     * Mirrors the adapter's size after each load or delete and is compared against the VIP or
     * normal limit. It stays 0 until the first load returns, so the limit check lets everything
     * through before then.
     */
    private int mCurCount = 0;
    private Boolean isVip = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_product;
    }


    @Override
    protected ViewModel initViewModel() {
        // No ViewModel is used here; every request goes straight through HttpUtil.
        return null;
    }

    @Override
    protected void initView() {
        TitleBarView myProductTitleBar = mBinding.myProductTitleBar;
        // Both title-bar clicks come back to this activity; the right-hand one ends up in
        // onTitleBarRightListener.
        myProductTitleBar.setLeftImgClickListener(this);
        myProductTitleBar.setRightTextClickListener(this);

        mBinding.rvProduct.setAdapter(mAdapter = new MyProductAdapter());
        mAdapter.setEmptyView(R.layout.empty_view_product);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyProductBean> data = mAdapter.getData();
                // Guards the position lookup so a click on an empty or stale list never indexes
                // into it.
                if (data != null && data.size() > 0) {
                    MyProductBean bean = data.get(position);
                    if (bean != null) {
                        Map<String, Object> map = new HashMap<>();
                        // The delete sends the user-product record id (getId), not the product id
                        // that addProduct compares against.
                        map.put("user_stone_id", bean.getId());
                        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/stone/deleteUserStone", map, new ZHttpListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The row is removed locally instead of reloading, so the count is
                                // taken again from what is left, e.g. 4 rows become 3 and
                                // mCurCount becomes 3.
                                mAdapter.remove(bean);
                                List<MyProductBean> data1 = mAdapter.getData();
                                if (data1 != null) {
                                    mCurCount = data1.size();
                                } else {
                                    mCurCount = 0;
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                ZToast.toast(mCxt, errorMsg);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        long vipSecond = 1000L;
        int vipInt = ZSpUtils.getInt("user_vip", 0);
        // The stored value is in seconds, and multiplying by a long makes the product a long in
        // milliseconds before it is compared. For example, 2,000,000 becomes 2,000,000,000 ms. A
        // missing key gives 0, which is never in the future, so the user counts as non-VIP.
        isVip = (vipInt * vipSecond) > System.currentTimeMillis();

        refreshProduct();
    }

    @Override
    public void onTitleBarRightListener() {
        // The limits come from preferences and default to 6 products for VIP and 3 for normal
        // users.
        int vipLimitCount = ZSpUtils.getInt("limit_vip_stone_count", 6);
        int normalLimitCount = ZSpUtils.getInt("limit_normal_stone_count", 3);

        // VIP at the cap: with the default limit of 6 and 6 products, a toast reports the maximum
        // and nothing opens.
        if (isVip && mCurCount >= vipLimitCount) {
            ZToast.toast(mCxt, getString(R.string.string_vip_max_count, vipLimitCount));
            return;
        }

        // Non-VIP at the cap: with 3 of 3 products, a confirm popup shows both limits, and
        // confirming opens the payment screen instead of the picker.
        if (!isVip && mCurCount >= normalLimitCount) {
            String vipTip2 = getString(R.string.string_vip_normal_count, normalLimitCount, vipLimitCount);
            new XPopup.Builder(mCxt)
                    .asConfirm("", vipTip2, "取消", "升级vip",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    PayActivity.start(mCxt);
                                }
                            }, null, false).show();
            return;
        }
        SelectProductActivity.start(mCxt);
    }

    //type : 939 vip更改，222222 选择产品
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 222222:
                    // The data is cast to StonesBean without a type check, so whoever posts type
                    // 222222 must attach one.
                    StonesBean bean = (StonesBean) event.getData();
                    addProduct(bean);
                    break;
                case 939:
                    isVip = (Boolean) event.getData();
                    break;
            }
        }
    }

    private void addProduct(StonesBean bean) {
        List<MyProductBean> data = mAdapter.getData();
        // Each saved entry's stone id is compared with the chosen stone's id. A match shows a
        // toast and returns before any request is sent.
        for (MyProductBean pro : data) {
            if (pro.getStone_id() == bean.getId()) {
                ZToast.toast(mCxt, "您已经添加过此产品，无需再次添加！");
                return;
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("stone_id", bean.getId());
        // The region code comes from preferences, with a fixed default when it was never stored.
        map.put("adcode", ZSpUtils.getString("address_adcode", "000000"));
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/stone/createUserStone", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                // A full reload is needed here rather than a local add, because the row's record
                // id, which delete later sends, only comes from the server list.
                refreshProduct();
            }

            @Override
            public void onFailure(String errorMsg) {
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    private void refreshProduct() {
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/stone/getMyStones", null, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed into a list; the count falls back to 0 when parsing
                // yields null.
                List<MyProductBean> beans = HttpUtil.parseToList(result, MyProductBean.class);
                mAdapter.setList(beans);
                if (beans != null) {
                    mCurCount = beans.size();
                } else {
                    mCurCount = 0;
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }
}
