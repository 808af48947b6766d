/*
 * Bottom sheet for replying to a message. The user types a reply, which is posted with the target
 * id, and the listener receives the reply text when the server answers true. setOnReplyMsgListener
 * has to run before onCreate, because onCreate builds the input hint from the name it stores. The
 * id and listener it stores are also used when publishing. Publishing shows a loading popup, which
 * is closed on both success and failure of the post.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.widget.ZLoadingPopupView;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class ReplyMsgPopupView extends BottomPopupView implements View.OnClickListener {

    private OnReplyMsgListener mListener;
    private EditText etLeaveMsg;
    private TextView tvRelease;
    private Context mCxt;
    /**
     * Name of the message being replied to. It is read only once, in onCreate, to build the hint
     * "回复" + name + "...".
     */
    private String mName;

    private int mId;

    protected BasePopupView mLoadingDialog;

    public ReplyMsgPopupView(Context context) {
        super(context);
        mCxt = context;
    }

    public void setOnReplyMsgListener(int id, String replyName, OnReplyMsgListener listener) {
        mId = id;
        mName = replyName;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCxt = getContext();
        etLeaveMsg = findViewById(R.id.et_leave_msg);
        etLeaveMsg.setHint("回复" + mName + "...");
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvRelease = findViewById(R.id.tv_release);
        tvRelease.setOnClickListener(this);

        etLeaveMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Any non-empty text enables publishing, including text that is only spaces.
                if(!TextUtils.isEmpty(text)){
                    tvRelease.setEnabled(true);
                    tvRelease.setTextColor(ContextCompat.getColor(mCxt, R.color.colorMain));
                }else{
                    tvRelease.setEnabled(false);
                    tvRelease.setTextColor(ContextCompat.getColor(mCxt, R.color.colorGray));
                }
            }
        });
        ZDisplayUtil.showSoftInput(etLeaveMsg);
    }

    protected void showDialog() {
        // Reuses an existing loading popup and only shows it when it is not already showing, so
        // repeated taps do not stack popups.
        if (mLoadingDialog == null) {
            mLoadingDialog = new XPopup.Builder(mCxt).hasShadowBg(false).asCustom(new ZLoadingPopupView(mCxt));
        }
        if (!mLoadingDialog.isShow()) {
            mLoadingDialog.show();

        }
    }

    protected void dismissDialog() {
        // Drops the reference after dismissing, so the next showDialog builds a new loading popup.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_release:
                // The loading popup is shown first; both outcomes of the post in releaseInfo close
                // it.
                showDialog();
                releaseInfo();
                break;
        }
    }

    private void releaseInfo(){
        // The text is trimmed before sending, and this same trimmed askStr is what the listener
        // gets on success.
        String askStr = etLeaveMsg.getText().toString().trim();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("reply", askStr);
        paramsMap.put("offer_id", mId);
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/offerReply", paramsMap, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                ZDisplayUtil.hideSoftInput(etLeaveMsg);
                // The response body is parsed as a Boolean. The listener hears of the reply only
                // when it is true, while the sheet closes in either case.
                boolean result = HttpUtil.parseToObject(data, Boolean.class);
                if(result){
                    mListener.onReplyMsg(askStr);
                }
                dismiss();
            }

            @Override
            public void onFailure(String msg) {
                dismissDialog();
                ZToast.toast(mCxt, msg);
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.view_reply_msg;
    }

    public interface OnReplyMsgListener {
        void onReplyMsg(String reply);
    }

}
