/*
 * Centered popup for contacting a buyer: shows the phone number and offers calling it or copying
 * it to the clipboard for WeChat. setData must be called before the popup is created, because
 * onCreate puts mTelephone into the view. Calling first records the order id through
 * CommonHttpUtils.recordCall and then dials; the WeChat option copies the number and then notifies
 * the listener. Each of the three buttons dismisses the popup.
 */
package com.lanterel.yishibao.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.utils.CommonHttpUtils;

/**
 * 联系求购方：拨打电话或复制手机号加微信
 */
public class VipRightPopupView extends CenterPopupView implements View.OnClickListener {

    private Context mCxt;
    private int mOrderId;
    private String mTelephone;
    private OnVipRightListener mListener;

    public VipRightPopupView(Context context) {
        super(context);
        mCxt = context;
    }

    /**
     * The listener may be null; the WeChat branch checks it before use.
     */
    public void setData(int orderId, String telephone, OnVipRightListener listener) {
        mOrderId = orderId;
        mTelephone = telephone;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(mTelephone);
        findViewById(R.id.tv_call).setOnClickListener(this);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_vip_right;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call:
                // The call is recorded before dialing, using the order id from setData (0 if it
                // was never set).
                CommonHttpUtils.recordCall(mOrderId);
                ZTools.callDial(mCxt, mTelephone);
                dismiss();
                break;
            case R.id.tv_wechat:
                ClipboardManager clipboard = (ClipboardManager) mCxt.getSystemService(Context.CLIPBOARD_SERVICE);
                // The number is copied before the listener runs, so the listener can count on the
                // clipboard holding it.
                clipboard.setPrimaryClip(ClipData.newPlainText("telephone", mTelephone));
                if (mListener != null) {
                    mListener.onClickWechat();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnVipRightListener {
        void onClickWechat();
    }
}
