/*
 * Binds a phone number to the account through an SMS code. Sending the code starts a 60-step
 * countdown driven by a handler that re-posts itself every second. mCount is shared between that
 * handler and the phone watcher, which keeps the send button disabled while the countdown runs.
 * Verifying the code stores the server's reply locally, opens the labelling screens when the
 * launcher marked the user as new, and closes this page. Both requests read the phone and the code
 * from the view model rather than from the views.
 */
package com.lanterel.yishibao.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.ActivityBindPhoneBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.BindPhoneViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号码页面
 */
public class BindPhoneActivity extends BaseActivity<BindPhoneViewModel,ActivityBindPhoneBinding> {


    /**
     * 验证码倒计时：每1s一次，共60次
     */
    protected static final long SHOW_TIME = 1000;
    protected static final int DELAY_COUNT = 60;
    /**
     * Seconds left on the resend countdown. Zero or less means no countdown is running, which the
     * phone watcher requires before it enables the send button.
     */
    private int mCount = 0;
    private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick decrements first. After one second, 60 becomes 59 and the button shows
            // 59s; on the 60th tick the count reaches 0, which restores the label and re-enables
            // the button, so the button stays disabled for about 60 seconds.
            if(msg.what == FLAG_CODE){
                mCount--;
                if(mCount > 0){
                    mBinding.btnCode.setText(mCount+"s");
                    mHandler.sendEmptyMessageDelayed(FLAG_CODE,SHOW_TIME);
                }else{
                    mBinding.btnCode.setText("发送验证码");
                    mBinding.btnCode.setEnabled(true);
                }
            }
            return false;
        }
    });

    /**
     * 手机验证码
     */
    protected static final int FLAG_CODE = 1111;
    /**
     * Set from the IS_NEW_USER extra. The one-argument start leaves it false, so the labelling
     * screens are skipped.
     */
    private boolean isNewCustomer = false;

    public static void start(Context mContext){
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext,boolean isNewUser){
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("IS_NEW_USER",isNewUser);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);

        mBinding.bindTitleBar.setLeftImgClickListener(this);
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable edt) {
                String phone = edt.toString();
                // An 11-character number enables sending only when no countdown is running, so
                // editing the number mid-countdown cannot re-enable the button.
                if(!TextUtils.isEmpty(phone) && phone.length() == 11 && mCount <= 0){
                    mBinding.btnCode.setEnabled(true);
                }else{
                    mBinding.btnCode.setEnabled(false);
                }
            }
        });
        mBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable edt) {
                String code = edt.toString();
                String phone = mViewModel.uiPhone.get();
                // Login is enabled only for a 6-character code while the view model already holds
                // a phone number.
                if(!TextUtils.isEmpty(code) && code.length() == 6 && !TextUtils.isEmpty(phone)){
                    mBinding.btnLogin.setEnabled(true);
                }else{
                    mBinding.btnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        isNewCustomer = getIntent().getBooleanExtra("IS_NEW_USER",false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if(vId == R.id.btn_code){
            String phone = mViewModel.uiPhone.get();
            // The watchers check only length, so emptiness and format are checked again here
            // before any request.
            if(TextUtils.isEmpty(phone)){
                ZToast.toast(this,"请输入手机号码！");
                return ;
            }

            if(!ZTools.isMobile(phone)){
                ZToast.toast(this,"手机号码输入错误！");
                return ;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("telephone",phone);
            HttpUtil.newInstance().postRequest("https://app.example/wx/v1/user/sendVerifyCode", map, new ZHttpListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // The countdown starts only after the server accepts the send; a failure
                    // leaves the button enabled so the user can try again.
                    mCount = DELAY_COUNT;
                    mHandler.sendEmptyMessageDelayed(FLAG_CODE, SHOW_TIME);
                    mBinding.btnCode.setEnabled(false);
                }

                @Override
                public void onFailure(String data) {
                    ZToast.toast(mCxt,data);
                }
            });
        }else if(vId == R.id.btn_login){
            String phone = mViewModel.uiPhone.get();
            String code = mViewModel.uiCode.get();
            if(TextUtils.isEmpty(phone)){
                ZToast.toast(this,"请输入手机号码！");
                return ;
            }

            if(!ZTools.isMobile(phone)){
                ZToast.toast(this,"手机号码输入错误！");
                return ;
            }

            if(TextUtils.isEmpty(code)){
                ZToast.toast(this,"请输入手机验证码！");
                return ;
            }

            if(!ZTools.isCheckCode(code)){
                ZToast.toast(this,"手机验证码输入错误！");
                return ;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("telephone",phone);
            map.put("code",code);

            HttpUtil.newInstance().postRequest("https://app.example/wx/v1/user/checkVerifyCode",map,new ZHttpListener<String>() {
                @Override
                public void onSuccess(String data) {
                    //保存用户手机号码信息
                    ZSpUtils.putString("user_phone_number",data);

                    // Both screens are started in this order before this page finishes, so closing
                    // this page does not skip them.
                    if(isNewCustomer){
                        LabelProductActivity.start(mCxt);
                        LabelTypeActivity.start(mCxt);
                    }
                    finish();
                }

                @Override
                public void onFailure(String data) {
                    ZToast.toast(mCxt,data);
                }
            });
        }

    }

    @Override
    protected BindPhoneViewModel initViewModel() {
        return new ViewModelProvider(this).get(BindPhoneViewModel.class);
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
