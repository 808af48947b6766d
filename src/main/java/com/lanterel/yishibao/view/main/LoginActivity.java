/*
 * Drives the sign-in screen. Once the agreement box is ticked, a tap sends a WeChat authorization
 * request. The code WeChat returns arrives as an event bus message and is posted to the server,
 * which returns a token and the user profile; both are saved to shared preferences and the app
 * object. If the server gives no phone number, a delayed handler message opens either the Alibaba
 * one-tap number flow, when initData found it usable, or the bind-phone screen. The one-tap token
 * comes back through the TokenResultListener callbacks, and getMobile exchanges it for the number
 * and closes the screen.
 */
package com.lanterel.yishibao.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.ali.AliQuickLoginUtil;
import com.lanterel.yishibao.ali.PushRegisterService;
import com.lanterel.yishibao.bean.AddressBean;
import com.lanterel.yishibao.bean.LoginInfoBean;
import com.lanterel.yishibao.bean.UserInfoBean;
import com.lanterel.yishibao.databinding.ActivityLoginBinding;
import com.lanterel.yishibao.utils.DateUtils;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 登录
 */
@BindEventBus
public class LoginActivity extends BaseActivity<ViewModel, ActivityLoginBinding> implements TokenResultListener {
    /**
     * Handler message id for the deferred phone-binding step; the handler acts on no other id.
     */
    private static final int MSG_BIND_PHONE = 9027;

    private IWXAPI api;
    /**
     * Stops a second WeChat request while one is pending: it is cleared when a request is sent and
     * set back only when the code event arrives.
     */
    private boolean isClickLogin = true;
    /**
     * Set from the login reply's isNew count and passed on to the bind-phone screen.
     */
    private boolean isNewCustomer = false;
    /**
     * Created only in initData and only when no phone number is stored, so it is null otherwise.
     */
    private AliQuickLoginUtil aliQuickLoginUtil;

    private String mTelephone;
    /**
     * True only if initData built the one-tap helper and its environment check passed, which is
     * why the handler may call aliQuickLoginUtil when this is true.
     */
    private Boolean isAvailable = false;
    /**
     * Weak-reference handler that runs the delayed bind-phone step; returning false lets the
     * handler's own handleMessage also see the message.
     */
    private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_BIND_PHONE) {
                // One-tap path: the result comes back later through onTokenSuccess or
                // onTokenFailed, not here.
                if(isAvailable) {
                    aliQuickLoginUtil.getLoginToken();
                }else {
                    BindPhoneActivity.start(mCxt, isNewCustomer);
                    finish();
                }
            }
            return false;
        }
    });

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    public static void reStart(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        // CLEAR_TOP drops activities above an existing login instance, and NEW_TASK allows the
        // call from a non-activity context.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected ViewModel initViewModel() {
        // No view model is used; all state lives in this activity's fields.
        return null;
    }

    @Override
    protected void initView() {
        // Setting the activity as the click handler routes the layout's clicks to onClick.
        mBinding.setViewClick(this);
        mBinding.setLifecycleOwner(this);
        // The same app id is used to create and to register the API, and sendReq in onClick relies
        // on that registration.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initData() {
        // A stored phone number means binding is already done, so the one-tap helper is skipped
        // and left null.
        mTelephone = ZSpUtils.getString("user_phone_number", "");
        if(TextUtils.isEmpty(mTelephone)) {
            aliQuickLoginUtil = new AliQuickLoginUtil(mCxt);
            aliQuickLoginUtil.initAlicomAuthHelper(this);
            // Checked before any login, so the handler already knows which bind path to take
            // later.
            isAvailable = aliQuickLoginUtil.checkEnvAvailable();
            ZLog.i("----isAvailable==" + isAvailable);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_agreement:
                CommonWebViewActivity.start(mCxt, "中国石材市场用户协议", "http://api.example/wx/v1/index/userProtocol", "");
                break;
            case R.id.privacy_agreement:
                CommonWebViewActivity.start(mCxt, "中国石材市场隐私政策", "http://api.example/wx/v1/index/userPrivacy", "");
                break;
            case R.id.ll_login:
                // The agreement box must be ticked first; otherwise only a toast is shown and
                // isClickLogin stays unchanged.
                if (!mBinding.cbAgreement.isChecked()) {
                    ZToast.toast(mCxt, "请您阅读并同意《中国石材市场用户协议》和《隐私政策》");
                    return;
                }
                if (isClickLogin) {
                    isClickLogin = false;
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "yi_shi_bao";
                    // No reply is returned here; the code arrives later through onMessageEvent.
                    api.sendReq(req);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Delivered on the main thread, so the UI calls and field updates here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<String> event) {
        if (event != null)
            switch (event.getType()) {
                // Event type whose data is the WeChat auth code; other types are ignored.
                // isClickLogin is reset first so the user can retry even when the code is empty.
                case 111111:
                    isClickLogin = true;
                    String code = event.getData();
                    if (!TextUtils.isEmpty(code)) {
                        login(code);
                    } else {
                        ZToast.toast(mCxt, "获取微信code失败");
                    }
                    break;
            }
    }

    /**
     * Exchanges the WeChat code for a token and profile; the progress dialog shown here is
     * dismissed on every path through both callbacks.
     */
    private void login(String code) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        HttpUtil.newInstance().postRequest("https://api.example/wx/v1/User/getTokenByWx", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                LoginInfoBean info = HttpUtil.parseToObject(data, LoginInfoBean.class);
                // An unparsable reply stops the flow with nothing saved and the screen left open.
                if (info == null) {
                    dismissDialog();
                    return;
                }
                // The token goes to preferences for later launches and to the app object for the
                // running process.
                ZSpUtils.putBoolean("tel_share", true);
                ZSpUtils.putString("user_provider_info", info.getMyProvider());
                ZSpUtils.put("user_token", info.getToken());
                YishiApp.mApp.token = info.getToken();

                if (info.getUser() != null) {
                    UserInfoBean user = info.getUser();
                    ZSpUtils.putInt("user_id", user.getId());
                    YishiApp.mApp.userId = user.getId();
                    ZSpUtils.putString("user_nick", user.getNickname());
                    ZSpUtils.putString("user_portrait", user.getAvatar());
                    ZSpUtils.putInt("user_vip", user.getVip());
                    ZSpUtils.putString("wx_open_id", user.getOpenid());
                    // mTelephone is overwritten from the server, so an empty number here leads to
                    // the bind step further down.
                    mTelephone = user.getTelephone();
                    ZSpUtils.putString("user_phone_number", user.getTelephone());
                    ZLog.i("----time==" + DateUtils.getDateTimeStr(user.getVip()));

                    // A server adcode is stored locally. Without one, a locally stored address is
                    // pushed to the server instead, but only if a token and a local adcode both
                    // exist.
                    if (!TextUtils.isEmpty(user.getAdcode())) {
                        ZSpUtils.putString("address_adcode", user.getAdcode());
                        ZSpUtils.putString("address_province", user.getProvince());
                        ZSpUtils.putString("address_city", user.getCity());
                        ZSpUtils.putString("address_district", user.getCounty());
                    } else {
                        String province = ZSpUtils.getString("address_province", "");
                        String city = ZSpUtils.getString("address_city", "");
                        String district = ZSpUtils.getString("address_district", "");
                        String adcode = ZSpUtils.getString("address_adcode", "");
                        if (!TextUtils.isEmpty(YishiApp.mApp.token) && !TextUtils.isEmpty(adcode)) {
                            AddressBean bean = new AddressBean();
                            bean.setProvince(province);
                            bean.setCity(city);
                            bean.setCounty(district);
                            bean.setAdcode(adcode);
                            Map<String, Object> addressParams = new HashMap<>();
                            addressParams.put("address", JSON.toJSONString(bean));
                            // Success is ignored and failure only shows a toast, so login carries
                            // on whatever this request returns.
                            HttpUtil.newInstance().postRequest("https://api.example/wx/v1/user/alterAddress", addressParams, new ZHttpListener<String>() {
                                @Override
                                public void onSuccess(String info) {

                                }

                                @Override
                                public void onFailure(String info) {
                                    ZToast.toast(YishiApp.getInstance(), info);
                                }
                            });
                        }
                    }

                    //设备绑定用户
                    String preDeviceId = user.getDevice_id();
                    // The push service gets both the device id the server last knew and the
                    // current one, and it starts only when a current id is stored.
                    String curDeviceId = ZSpUtils.getString("device_id", "");
                    if (!TextUtils.isEmpty(curDeviceId)) {
                        PushRegisterService.startService(YishiApp.mApp, preDeviceId, curDeviceId);
                    }

                }
                dismissDialog();

                ZLog.i("------------Loginactivity---------isExpire==" + YishiApp.mApp.isExpire);
                // isExpire marks a login forced by an expired session: the user goes straight to
                // the main screen, and the flag is cleared so the next login takes the normal
                // path.
                if (YishiApp.mApp.isExpire) {
                    MainActivity.start(mCxt);
                    YishiApp.mApp.isExpire = false;
                    finish();
                } else {
                    // Posts event type 115 carrying true before deciding whether a phone number is
                    // still needed.
                    EventBus.getDefault().post(new MessageEvent<>(115, true));
                    // For example, an isNew of 1 gives true, while 0 or a negative value gives
                    // false.
                    isNewCustomer = info.getIsNew() > 0;
                    if (TextUtils.isEmpty(mTelephone)) {
                        ZToast.toastShort(mCxt, "请先绑定您的手机号码");
                        // The one-second delay lets the toast be seen before the handler moves on
                        // to one-tap or the bind screen.
                        mHandler.sendEmptyMessageDelayed(MSG_BIND_PHONE, 1000);
                    } else {
                        finish();
                    }
                }
            }


            @Override
            public void onFailure(String info) {
                ZToast.toast(YishiApp.mApp, info);
                dismissDialog();
            }
        });
    }

    @Override
    public void onTokenSuccess(String resultString) {
        ZLog.i("onTokenSuccess");
        TokenRet retModel = null;
        try {
            retModel = JSON.parseObject(resultString, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retModel == null) {
            return;
        }
        switch (retModel.getCode()) {
            case "600000":
                ZLog.i("获取token成功:\n");
                String token = retModel.getToken();
                // 退出授权页
                aliQuickLoginUtil.quitLoginPage();
                getMobile(token);
                break;
            case "600001":
                ZLog.i("唤起授权页成功:\n");
                break;
            case "600024":
                ZLog.i("终端自检成功:\n");
                break;
        }
    }

    @Override
    public void onTokenFailed(String resultString) {
        ZLog.i("onTokenFailed:" + resultString);
        TokenRet retModel = null;
        try {
            retModel = JSON.parseObject(resultString, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retModel == null) {
            return;
        }
        switch (retModel.getCode()) {
            case "700001":
                ZLog.i("用户切换其他登录方式:\n");
                BindPhoneActivity.start(mCxt, isNewCustomer);
                finish();
                break;
            case "700000":
                ZLog.i("用户取消登录:\n");
                break;
        }
    }

    /**
     * Swaps the one-tap token for the phone number. On an empty reply nothing is saved and the
     * screen stays open; on failure only a toast is shown.
     */
    private void getMobile(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        HttpUtil.newInstance().postRequest("https://api.example/wx/v1/user/quickTelephone", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    mTelephone = data;
                    ZSpUtils.putString("user_phone_number", data);
                    finish();
                }
            }

            @Override
            public void onFailure(String info) {
                ZToast.toast(mCxt, info);
            }
        });
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
