/*
 * Drives the company application screen: on start it reads the stored phone number, prepares quick
 * login only when no number is stored, initializes OSS and asks the server for the application
 * status, which picks one of four panels. Submitting from the title bar checks the phone, then the
 * form fields and chosen images, uploads the images through OSS, posts the form with the returned
 * URLs and reloads the status. With no phone, a delayed handler message starts either quick login
 * or the bind-phone screen, and a successful token is exchanged for a number that is saved for the
 * next submit. Event type 939 also reloads the status.
 */
package com.lanterel.yishibao.view.company;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.ali.AliQuickLoginUtil;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.CompanyStatusBean;
import com.lanterel.yishibao.databinding.ActivityCompanyReleaseBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.view.mine.PayActivity;
import com.lanterel.yishibao.widget.TitleBarView;
import com.lanterel.yishibao.widget.picture_selector.GlideEngine;
import com.lanterel.yishibao.widget.picture_selector.HorizontalGridImageAdapter;
import com.lanterel.yishibao.widget.picture_selector.PictureSelectorConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CompanyReleaseActivity extends BaseActivity<ViewModel, ActivityCompanyReleaseBinding> implements TokenResultListener {
    /**
     * What-code of the delayed message that starts phone binding; only mHandler below handles it.
     */
    private static final int MSG_BIND_PHONE = 0x2343;
    /**
     * Created only in initData when no phone number was stored, so it stays null otherwise.
     */
    private AliQuickLoginUtil aliQuickLoginUtil;

    private TitleBarView titleBar;

    /**
     * Cached phone number, where empty means not bound yet; refreshed from preferences in
     * onTitleBarRightListener and set by getMobile.
     */
    private String mTelephone;
    /**
     * Becomes true only when initData created aliQuickLoginUtil and its environment check passed,
     * which is why handleMessage can call getLoginToken without a null helper.
     */
    private Boolean isAvailable = false;

    /**
     * Runs MSG_BIND_PHONE on the main thread: quick login when the environment allowed it, else
     * the manual bind-phone screen. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_BIND_PHONE) {
                if (isAvailable) {
                    aliQuickLoginUtil.getLoginToken();
                } else {
                    BindPhoneActivity.start(mCxt);
                }

            }

            return false;
        }
    });

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompanyReleaseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_release;
    }

    @Override
    protected ViewModel initViewModel() {
        // No view model is supplied; the screen calls HttpUtil directly.
        return null;
    }

    @Override
    protected void initView() {
        // Registers this activity as the layout's click handler, so tv_buy_vip, tvRecommit and
        // tvVr reach onClick.
        mBinding.setViewClick(this);

        titleBar = mBinding.titleBar;
        titleBar.setLeftImgClickListener(this);
        titleBar.setRightTextClickListener(this);
    }

    private OssManagerUtil ossUtil;

    @Override
    protected void initData() {
        // An empty default means no number is bound, which triggers the quick-login setup below.
        mTelephone = ZSpUtils.getString("user_phone_number", "");
        if (TextUtils.isEmpty(mTelephone)) {
            aliQuickLoginUtil = new AliQuickLoginUtil(mCxt);
            // This activity is the TokenResultListener, so onTokenSuccess and onTokenFailed
            // receive the results.
            aliQuickLoginUtil.initAlicomAuthHelper(this);
            //预取号
            isAvailable = aliQuickLoginUtil.checkEnvAvailable();
            ZLog.i("----isAvailable==" + isAvailable);
        }

        // OSS must be ready before uploadImage calls uploadMulti, so it is set up before any form
        // can be shown.
        ossUtil = OssManagerUtil.getInstance();
        ossUtil.initOSS(mCxt);

        loadData();
    }

    /**
     * Posts with no parameters and parses the reply into CompanyStatusBean; a null bean leaves
     * every panel as it was. Types 1, 2 and 4 each show one info panel and clear the title's right
     * text, so no submit label appears; any other type shows the form with the submit label and
     * wires it through loadView. Example: type 2 shows tvReview with the bean's value and hides
     * tvBuyVip, llCreateCompany and rlFail.
     */
    private void loadData() {
        String url = "http://api.example/wx/v1/company/preApplyCompany";
        HttpUtil.newInstance().postRequest(url, null, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String o) {
                CompanyStatusBean bean = HttpUtil.parseToObject(o, CompanyStatusBean.class);
                if (null != bean) {
                    // Only a showAds of exactly 1 shows the tvVr entry; every other value hides
                    // it.
                    if (bean.getShowAds() == 1) {
                        mBinding.tvVr.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvVr.setVisibility(View.GONE);
                    }

                    if (bean.getType() == 1) {
                        //待付款
                        mBinding.tvBuyVip.setVisibility(View.VISIBLE);

                        // The bean's value is shown by whichever panel is chosen: here on the buy
                        // button, in tvReview for type 2 and in tvReason for type 4.
                        mBinding.tvBuyVip.setText(bean.getValue());
                        mBinding.tvReview.setVisibility(View.GONE);
                        mBinding.llCreateCompany.setVisibility(View.GONE);
                        mBinding.rlFail.setVisibility(View.GONE);
                        titleBar.setRightText("");
                    } else if (bean.getType() == 2) {
                        //审核中
                        mBinding.tvReview.setVisibility(View.VISIBLE);

                        mBinding.tvReview.setText(bean.getValue());
                        mBinding.tvBuyVip.setVisibility(View.GONE);
                        mBinding.llCreateCompany.setVisibility(View.GONE);
                        mBinding.rlFail.setVisibility(View.GONE);
                        titleBar.setRightText("");
                    } else if (bean.getType() == 4) {
                        //未通过
                        mBinding.rlFail.setVisibility(View.VISIBLE);

                        mBinding.tvReason.setText(bean.getValue());
                        mBinding.tvReview.setVisibility(View.GONE);
                        mBinding.tvBuyVip.setVisibility(View.GONE);
                        mBinding.llCreateCompany.setVisibility(View.GONE);
                        titleBar.setRightText("");
                    } else {
                        mBinding.tvReview.setVisibility(View.GONE);
                        mBinding.tvBuyVip.setVisibility(View.GONE);
                        mBinding.rlFail.setVisibility(View.GONE);
                        mBinding.llCreateCompany.setVisibility(View.VISIBLE);
                        titleBar.setRightText("提交");
                        // loadView runs each time a status load reaches this branch, such as after
                        // a failed submit reload or an event 939.
                        loadView();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure only a toast appears; the panels keep their previous visibility.
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    /**
     * Remote image URLs from the last successful upload; cleared and refilled before releaseInfo
     * serializes it.
     */
    private List<String> mImgList = new ArrayList<>();

    private void loadView() {
        // Enables the submit text and colours it main only while the intro has text; clearing it
        // greys and disables the text again.
        mBinding.etRequirement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    titleBar.setRightTextEnable(true);
                    titleBar.setRightTextColor(ContextCompat.getColor(mCxt, R.color.colorMain));
                } else {
                    titleBar.setRightTextEnable(false);
                    titleBar.setRightTextColor(ContextCompat.getColor(mCxt, R.color.colorGray));
                }
            }
        });

        RecyclerView rvImg = mBinding.rvImg;
        rvImg.setLayoutManager(new LinearLayoutManager(mCxt, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new HorizontalGridImageAdapter(this, onAddPicClickListener);
        // The 100-image limit matches maxSelectNum(100) in the picker; the picture styles set next
        // are read when the add tile is tapped.
        mAdapter.setSelectMax(100);
        mAdapter.setAddImg(R.mipmap.ic_add_picture);
        rvImg.setAdapter(mAdapter);
        //设置照片选择样式
        initPictureSelectStyle();
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base class still handles its own views before the cases
        // below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_buy_vip:
                PayActivity.start(mCxt);
                break;
            // Re-application posts with no parameters; success reloads the status so the panels
            // follow the server's new type, and both outcomes close the progress dialog.
            case R.id.tvRecommit:
                showDialog();
                String url = "http://api.example/wx/v1/company/reApplyCompany";
                HttpUtil.newInstance().postRequest(url, null, new ZHttpListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissDialog();
                        loadData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ZToast.toast(mCxt, errorMsg);
                        dismissDialog();
                    }
                });
                break;
            case R.id.tvVr:
                VRApplyActivity.start(mCxt);
                break;
        }
    }

    /**
     * Delivered on the main thread because loadData's results change views; only event type 939
     * triggers a reload and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<Integer> event) {
        if (null == event) {
            return;
        }
        if (939 == event.getType()) {
            //刷新数据
            loadData();
        }
    }

    /**
     * Checks run in a fixed order: phone, intro, the five numeric inputs, then images. The first
     * failure shows a toast and returns, so no upload starts. The phone is re-read from
     * preferences so a number saved since initData, for example by getMobile, is picked up.
     */
    @Override
    public void onTitleBarRightListener() {
        if (TextUtils.isEmpty(mTelephone)) {
            mTelephone = ZSpUtils.getString("user_phone_number", "");
            if (TextUtils.isEmpty(mTelephone)) {
                ZToast.toastShort(mCxt, "请先绑定您的手机号码");
                // The one-second delay lets the toast show before the handler opens quick login or
                // the bind-phone screen; this tap is then abandoned and the user must submit
                // again.
                mHandler.sendEmptyMessageDelayed(MSG_BIND_PHONE, 1000);
                return;
            }
        }
        // Only the intro is trimmed; the other inputs are checked as their widgets return them.
        String etRequirement = mBinding.etRequirement.getText().toString().trim();
        String companyArea = mBinding.inputCompanyArea.getText();
        String officeArea = mBinding.inputOfficeArea.getText();
        String employees = mBinding.inputEmployees.getText();
        String devices = mBinding.inputDevices.getText();
        String capacity = mBinding.inputCapacity.getText();
        if (TextUtils.isEmpty(etRequirement)) {
            ZToast.toast(mCxt, "请输入企业简介");
            return;
        }

        if (TextUtils.isEmpty(companyArea)) {
            ZToast.toast(mCxt, "请输入厂区占地面积");
            return;
        }
        if (TextUtils.isEmpty(officeArea)) {
            ZToast.toast(mCxt, "请输入经营办公面积");
            return;
        }
        if (TextUtils.isEmpty(employees)) {
            ZToast.toast(mCxt, "请输入员工数量");
            return;
        }
        if (TextUtils.isEmpty(devices)) {
            ZToast.toast(mCxt, "请输入主要固定设备数量");
            return;
        }
        if (TextUtils.isEmpty(capacity)) {
            ZToast.toast(mCxt, "请输入主要产品的年供货量");
            return;
        }
        // At least one picked image is required, which also guarantees uploadImage receives a
        // non-empty list.
        List<LocalMedia> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            ZToast.toast(mCxt, "请务必上传营业执照/宣传图/工厂实拍图");
            return;
        }

        uploadImage(list);
    }

    /**
     * Shows the progress dialog and uploads every picked image under the company/ prefix. On
     * success the URLs replace mImgList, event 5137 is posted with true, and releaseInfo keeps the
     * dialog open until its own request ends; on failure a toast appears and the dialog closes.
     */
    private void uploadImage(List<LocalMedia> list) {
        showDialog();
        if (null != list && list.size() > 0) {
            ossUtil.uploadMulti("company/", list, new OssManagerUtil.OssMultiUploadListener() {
                @Override
                public void onSuccess(List<String> urls) {
                    mImgList.clear();
                    mImgList.addAll(urls);
                    EventBus.getDefault().post(new MessageEvent<>(5137, true));

                    releaseInfo();
                }

                @Override
                public void onFailure() {
                    ZToast.toast(mCxt, "图片上传失败");
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Reads the fields again instead of receiving them, so the values sent are those in the form
     * when the upload finished.
     */
    private void releaseInfo() {
        String etRequirement = mBinding.etRequirement.getText().toString().trim();
        String companyArea = mBinding.inputCompanyArea.getText();
        String officeArea = mBinding.inputOfficeArea.getText();
        String employees = mBinding.inputEmployees.getText();
        String devices = mBinding.inputDevices.getText();
        String capacity = mBinding.inputCapacity.getText();

        Map<String, Object> params = new HashMap<>();
        params.put("content", etRequirement);
        // Images go as one JSON array string, for example two uploads become ["url1","url2"].
        params.put("imgs", JSON.toJSONString(mImgList));
        params.put("factory_area", companyArea);
        params.put("office_area", officeArea);
        params.put("employees", employees);
        params.put("devices", devices);
        params.put("capacity", capacity);
        String url = "http://api.example/wx/v1/company/applyCompany";
        HttpUtil.newInstance().postRequest(url, params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                // A successful apply reloads the status, and the server's new type then decides
                // which panel replaces the form.
                loadData();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissDialog();
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }


    /**
     * Handles quick-login progress: 600001 and 600024 are only logged, 600000 closes the auth page
     * and exchanges the token for a phone number, and other codes or unparsable text do nothing.
     */
    @Override
    public void onTokenSuccess(String s) {
        ZLog.i("onTokenSuccess:" + s);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(s, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == tokenRet) {
            return;
        }
        String msg = "";
        switch (tokenRet.getCode()) {
            case "600001":
                msg = "唤起授权页成功:\n";
                ZLog.i(msg);
                break;
            case "600000":
                ZLog.i("获取token成功:\n");

                String token = tokenRet.getToken();

                //隐藏授权页
                aliQuickLoginUtil.quitLoginPage();
                // The exchange only stores the number; the form is not resubmitted automatically.
                getMobile(token);
                break;
            case "600024":
                msg = "终端自检成功:\n";
                ZLog.i(msg);
                break;
        }
    }

    /**
     * Code 700001 falls back to the manual bind-phone screen; 700000 and any other code are only
     * logged, and unparsable text is ignored.
     */
    @Override
    public void onTokenFailed(String s) {
        ZLog.i("onTokenFailed:" + s);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(s, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == tokenRet) {
            return;
        }
        switch (tokenRet.getCode()) {
            case "700000":
                ZLog.i("用户取消登录:\n");
                break;
            case "700001":
                ZLog.i("用户切换其他登录方式:\n");

                BindPhoneActivity.start(mCxt);
                break;
        }
    }

    /**
     * Posts the quick-login token and treats a non-empty reply as the phone number, saving it in
     * both mTelephone and preferences so the next submit skips binding. An empty reply leaves the
     * user unbound; a failure only shows a toast.
     */
    private void getMobile(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        String url = "https://api.example/wx/v1/user/quickTelephone";
        HttpUtil.newInstance().postRequest(url, params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String phoneNumber) {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    mTelephone = phoneNumber;
                    ZSpUtils.putString("user_phone_number", mTelephone);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    private HorizontalGridImageAdapter mAdapter;
    /**
     * Both styles are assigned by initPictureSelectStyle, which runs from loadView, so they stay
     * null until the form has been shown.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;

    /**
     * 添加照片点击
     */
    private HorizontalGridImageAdapter.onAddPicClickListener onAddPicClickListener = new HorizontalGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the multi-image gallery with camera and compression, preselecting the
            // adapter's current items so reopening edits the existing choice instead of adding to
            // it; the result is delivered to MyResultCallback.
            PictureSelector.create(CompanyReleaseActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .selectionMedia(mAdapter.getData())
                    .isCamera(true)
                    .maxSelectNum(100)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .compress(true)
                    .minimumCompressSize(150)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(new MyResultCallback(mAdapter));
        }
    };

    /**
     * 初始化照片选择样式
     */
    private void initPictureSelectStyle() {
        mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
        mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
    }

    /**
     * 照片选择回调
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Weak reference so a pending picker result does not keep the adapter reachable on its
         * own.
         */
        private WeakReference<HorizontalGridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(HorizontalGridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // If the adapter has been collected, the result is dropped.
            if (mAdapterWeakReference.get() == null) {
                return;
            }

            // setList replaces the whole selection, matching the preselected list passed to the
            // picker.
            mAdapterWeakReference.get().setList(result);
            mAdapterWeakReference.get().notifyDataSetChanged();

            // Scrolls the horizontal strip to its last position so the newest item is visible.
            mBinding.rvImg.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }

        @Override
        public void onCancel() {
            // Cancelling leaves the previous selection in the adapter unchanged.
            ZLog.i("PictureSelector Cancel");
        }
    }
}
