/*
 * Buys VIP membership through WeChat Pay. initData loads the prices into the list, where a tap
 * marks one row as selected; buyVip sends the selected length to createOrder and hands the
 * returned signature to the WeChat SDK as a PayReq. The SDK's result comes back as an EventBus
 * message of type WXPayEntryActivity.PAY_RESULT; on success queryPayResult asks the server about
 * the order saved in mPayNo, stores the returned vip expiry in preferences, redraws the header and
 * posts a 939 event so other pages refresh. The header reads the same preference keys as
 * MineFragment.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.PayPriceAdapter;
import com.lanterel.yishibao.bean.OrderBean;
import com.lanterel.yishibao.bean.PayVipPrice;
import com.lanterel.yishibao.bean.WXPayBean;
import com.lanterel.yishibao.databinding.ActivityPayBinding;
import com.lanterel.yishibao.utils.DateUtils;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 开通VIP会员
 */
@BindEventBus
public class PayActivity extends BaseActivity<ViewModel, ActivityPayBinding> {

    private PayPriceAdapter mAdapter;
    private IWXAPI wxApi;
    /**
     * Order number from the latest createOrder response, overwritten by each new order;
     * queryPayResult does nothing while it is null or empty, for example when a payment result
     * arrives before any order was created.
     */
    private String mPayNo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.setViewClick(this);
        mAdapter = new PayPriceAdapter();
        mBinding.rvPrice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: the tapped row becomes selected, every other row is cleared,
                // and then the whole list is redrawn.
                List<PayVipPrice> list = mAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // The SDK instance is created and the app registered once here; buyVip later sends its
        // PayReq through this same instance.
        wxApi = WXAPIFactory.createWXAPI(mCxt, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initData() {
        refreshUserInfo();
        // No request parameters are sent. On success the response replaces the adapter's rows with
        // the parsed PayVipPrice list; on failure the server's message is shown.
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/pay/getVipPrices", null, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<PayVipPrice> list = HttpUtil.parseToList(data, PayVipPrice.class);
                mAdapter.setList(list);
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(mCxt, msg);
            }
        });
    }

    private void refreshUserInfo() {
        mBinding.tvName.setText(ZSpUtils.getString("user_nick", ""));
        ZImageLoader.loadCircle(mBinding.ivPortrait, ZSpUtils.getString("user_portrait", ""), R.mipmap.ic_head_mine);
        int vip = ZSpUtils.getInt("user_vip", 0);
        // Same check as in MineFragment: the stored expiry is in seconds, so it is scaled to
        // milliseconds as a long before comparing.
        if (vip * 1000L > System.currentTimeMillis()) {
            mBinding.tvVip.setText(getString(R.string.mine_vip_expire, DateUtils.getDateStr(vip)));
        } else {
            mBinding.tvVip.setText(R.string.mine_vip_none);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_buy) {
            buyVip();
        }
    }

    private void buyVip() {
        PayVipPrice selected = null;
        // The loop checks every row, so if several rows were marked the last one wins; the item
        // click handler leaves at most one marked.
        for (PayVipPrice price : mAdapter.getData()) {
            if (price.getSelected()) {
                selected = price;
            }
        }
        if (selected == null) {
            ZToast.toast(mCxt, "请选择会员时长");
            return;
        }
        // The progress dialog is shown before the request and dismissed in both callbacks.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("length", selected.getLength());
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/pay/createOrder", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                OrderBean order = HttpUtil.parseToObject(data, OrderBean.class);
                // With no order or no signature the method returns without a message, and mPayNo
                // keeps its earlier value.
                if (order == null || order.getSignature() == null) {
                    return;
                }
                mPayNo = order.getPay_no();
                WXPayBean bean = order.getSignature();
                // The signed fields are copied one to one into the PayReq. sendReq opens WeChat,
                // and the outcome arrives later through onMessageEvent, not here.
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.packageValue = bean.getPackageValue();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.sign = bean.getSign();
                wxApi.sendReq(req);
            }

            @Override
            public void onFailure(String msg) {
                dismissDialog();
                ZToast.toast(mCxt, msg);
            }
        });
    }

    private void queryPayResult() {
        if (TextUtils.isEmpty(mPayNo)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pay_no", mPayNo);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/pay/getOrder", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // getIntValue returns 0 when "vip" is missing, which stores 0 and shows the "no
                // VIP" text.
                JSONObject result = JSON.parseObject(data);
                int vip = result.getIntValue("vip");
                ZSpUtils.putInt("user_vip", vip);
                refreshUserInfo();
                // The event data is whether the new expiry is still in the future; MineFragment
                // ignores the data and rereads preferences.
                EventBus.getDefault().post(new MessageEvent<>(939, vip * 1000L > System.currentTimeMillis()));
                // Preferences and the event are updated whether or not the order is paid; only the
                // toast differs.
                if (result.getBooleanValue("paid")) {
                    ZToast.toast(mCxt, "支付成功");
                } else {
                    ZToast.toast(mCxt, "订单未支付");
                }
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(mCxt, msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getType() == WXPayEntryActivity.PAY_RESULT) {
            // On ERR_OK the order status is still fetched from the server before anything is
            // stored; a cancel or any other code only shows a toast.
            int errCode = (Integer) event.getData();
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                queryPayResult();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ZToast.toast(mCxt, "支付已取消");
            } else {
                ZToast.toast(mCxt, "支付失败");
            }
        }
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
