/*
 * Screen for publishing a goods or service post, which also lists the user's own posts. Tapping
 * the title bar's right text checks the content and that a phone number is bound, then uploads
 * every picked image to OSS at once. When all uploads finish, it posts the content with the
 * uploaded object names and closes. The upload callbacks share imgList, imgSize and mUploadNum,
 * and each new publish attempt replaces imgList so callbacks from an older attempt can be told
 * apart. A handler loop running once a second drops expired posts while the screen is started, and
 * is restarted whenever the list is reloaded.
 */
package com.lanterel.yishibao.view.goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.GoodsDetailAdapter;
import com.lanterel.yishibao.ali.AliQuickLoginUtil;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.GoodsBean;
import com.lanterel.yishibao.databinding.ActivityGoodsReleaseBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.widget.TitleBarView;
import com.lanterel.yishibao.widget.picture_selector.GlideEngine;
import com.lanterel.yishibao.widget.picture_selector.HorizontalGridImageAdapter;
import com.lanterel.yishibao.widget.picture_selector.PictureSelectorConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsReleaseActivity extends BaseActivity<ViewModel, ActivityGoodsReleaseBinding> implements TokenResultListener {
    /**
     * Message that opens phone binding, sent one second after the user is told to bind a number.
     */
    private static final int MSG_BIND_PHONE = 9527;
    /**
     * Message for the once-a-second sweep that drops expired posts; it is resent every
     * TIME_REFRESH_GOODS milliseconds.
     */
    private static final int GOODS_COUNT_DOWN = 0x2A7;
    private static final int TIME_REFRESH_GOODS = 1000;
    private TitleBarView titleBar;
    /**
     * Set only in initData, and only when no phone number is stored; it decides between quick
     * login and the manual bind screen.
     */
    private Boolean isAvailable = false;
    private String mTelephone;
    private AliQuickLoginUtil aliQuickLoginUtil;
    private GoodsDetailAdapter mGoodsAdapter;
    private HorizontalGridImageAdapter mAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private OssManagerUtil ossUtil;

    /**
     * Runs both message kinds on the main thread; the countdown case edits the adapter's list
     * directly, so it must not run while a reload is replacing that list elsewhere.
     */
    private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GOODS_COUNT_DOWN:
                    ZLog.i("------------refresh-----------");
                    List<GoodsBean> data = mGoodsAdapter.getData();
                    // The sweep reschedules itself only if the list had posts when this tick
                    // began, so a tick that finds an empty list ends the loop until loadGoodsList
                    // or onStart starts it again.
                    if (data != null && data.size() > 0) {
                        // 移除已过期的商品
                        Iterator<GoodsBean> iterator = data.iterator();
                        while (iterator.hasNext()) {
                            GoodsBean goodsBean = iterator.next();
                            // Expiry times are compared in whole seconds: if now is 1000 s, a post
                            // expiring at 1000 is removed and one at 1001 stays for the next tick.
                            if (goodsBean.getExpire_time() <= (int) (System.currentTimeMillis() / 1000)) {
                                iterator.remove();
                            }
                        }
                        mGoodsAdapter.notifyDataSetChanged();
                        mHandler.sendEmptyMessageDelayed(GOODS_COUNT_DOWN, TIME_REFRESH_GOODS);
                    }
                    break;
                case MSG_BIND_PHONE:
                    // aliQuickLoginUtil exists whenever isAvailable is true, since both are set
                    // together in initData.
                    if (isAvailable) {
                        aliQuickLoginUtil.getLoginToken();
                    } else {
                        BindPhoneActivity.start(mCxt);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Count of images in the current batch that have finished uploading; once it equals imgSize,
     * publishing starts.
     */
    private int mUploadNum = 0;
    private int imgSize = 0;
    /**
     * One slot per selected image, filled by upload index so the order matches the selection
     * whatever order the uploads finish in.
     */
    private List<String> imgList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoodsReleaseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_release;
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView() {
        // Routes clicks from the layout and title bar to this activity; the right-text click
        // reaches onTitleBarRightListener.
        mBinding.setViewClick(this);
        titleBar = mBinding.titleBar;
        titleBar.setLeftImgClickListener(this);
        titleBar.setRightTextClickListener(this);

        mBinding.etRequirement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables and colours the publish text only when the box is non-empty; whitespace
            // alone still enables it, but onTitleBarRightListener trims and rejects that.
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
        rvImg.setLayoutManager(new LinearLayoutManager(mCxt, RecyclerView.HORIZONTAL, false));
        // onAddPicClickListener is a field initializer, so it is already set when initView runs.
        mAdapter = new HorizontalGridImageAdapter(this, onAddPicClickListener);
        mAdapter.setLayoutRes(R.layout.item_hor_letter_img);
        mAdapter.setAddImg(R.mipmap.ic_add_img);
        rvImg.setAdapter(mAdapter);
        initPictureSelectStyle();

        mGoodsAdapter = new GoodsDetailAdapter();
        mGoodsAdapter.displayMyGoods(true);
        mGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Opens the detail screen for the tapped post by its id.
                List<GoodsBean> data = mGoodsAdapter.getData();
                if (data != null && data.size() > 0) {
                    GoodsBean goodsBean = data.get(position);
                    GoodsDetailActivity.start(mCxt, goodsBean.getId());
                }
            }
        });
        // A child view tap asks the server to refresh that post; on success the list is reloaded
        // and event 5114 is posted with the server reply.
        mGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                List<GoodsBean> data = mGoodsAdapter.getData();
                if (data != null && data.size() > 0) {
                    GoodsBean goodsBean = data.get(position);
                    Map<String, Object> map = new HashMap<>();
                    map.put("good_id", goodsBean.getId());
                    HttpUtil.newInstance().postRequest("https://api.backend.example/wx/v1/good/refreshMyGood", map, new ZHttpListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            ZToast.toast(mCxt, "刷新成功");
                            loadGoodsList();
                            EventBus.getDefault().post(new MessageEvent<>(5114, result));
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ZToast.toast(mCxt, errorMsg);
                        }
                    });
                }
            }
        });
        mBinding.recyclerView.setAdapter(mGoodsAdapter);
    }

    @Override
    protected void initData() {
        // Quick login is set up only when no phone number is stored yet; otherwise
        // aliQuickLoginUtil stays null.
        mTelephone = ZSpUtils.getString("user_phone_number", "");
        if (TextUtils.isEmpty(mTelephone)) {
            aliQuickLoginUtil = new AliQuickLoginUtil(mCxt);
            aliQuickLoginUtil.initAlicomAuthHelper(this);
            isAvailable = aliQuickLoginUtil.checkEnvAvailable();
            ZLog.i("----isAvailable==" + isAvailable);
        }

        // OSS must be initialised here, before any upload can start from onTitleBarRightListener.
        ossUtil = OssManagerUtil.getInstance();
        ossUtil.initOSS(mCxt);
        loadGoodsList();
    }

    /**
     * Fetches this user's posts (user_id falls back to 0 if none is stored), replaces the adapter
     * list, and restarts the sweep so that only one chain of countdown messages runs.
     */
    private void loadGoodsList() {
        int userId = ZSpUtils.getInt("user_id", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        HttpUtil.newInstance().postRequest("https://api.backend.example/wx/v1/good/getUserGoods", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<GoodsBean> list = HttpUtil.parseToList(data, GoodsBean.class);
                mGoodsAdapter.setList(list);
                if (mHandler.hasMessages(GOODS_COUNT_DOWN)) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mHandler.sendEmptyMessageDelayed(GOODS_COUNT_DOWN, TIME_REFRESH_GOODS);
            }

            @Override
            public void onFailure(String errorMsg) {
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        List<GoodsBean> data = mGoodsAdapter.getData();
        if (data != null && data.size() > 0) {
            if (mHandler.hasMessages(GOODS_COUNT_DOWN)) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler.sendEmptyMessageDelayed(GOODS_COUNT_DOWN, TIME_REFRESH_GOODS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the sweep while the screen is not visible; onStart resumes it.
        if (mHandler.hasMessages(GOODS_COUNT_DOWN)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onTitleBarRightListener() {
        // Checks run in order: content first, then phone number, and only then do the dialog and
        // uploads start.
        String content = mBinding.etRequirement.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ZToast.toast(mCxt, "请输入您的产品或服务");
            return;
        }
        if (TextUtils.isEmpty(mTelephone)) {
            // Prefs are read again because getMobile or the bind screen may have stored a number
            // since initData ran.
            mTelephone = ZSpUtils.getString("user_phone_number", "");
            if (TextUtils.isEmpty(mTelephone)) {
                ZToast.toastShort(mCxt, "请先绑定您的手机号码");
                // The one-second delay lets the toast show before quick login or the bind screen
                // opens; the user must tap publish again afterwards.
                mHandler.sendEmptyMessageDelayed(MSG_BIND_PHONE, 1000);
                return;
            }
        }
        showDialog();
        uploadImage();
    }

    /**
     * Uploads all selected images at once, or publishes straight away when none are selected.
     */
    private void uploadImage() {
        List<LocalMedia> data = mAdapter.getData();
        if (data != null && data.size() > 0) {
            imgSize = data.size();
            mUploadNum = 0;
            // A fresh list of nulls, for example [null, null, null] for three images; being a new
            // object also marks a new batch for the upload callbacks.
            imgList = new ArrayList<>(Collections.nCopies(imgSize, (String) null));
            int index = 0;
            for (LocalMedia lm : data) {
                String path;
                // The compressed file is used first, then the cropped one, and the original path
                // only if neither exists.
                if (lm.isCompressed()) {
                    path = lm.getCompressPath();
                } else if (!lm.isCompressed() && lm.isCut()) {
                    path = lm.getCutPath();
                } else {
                    path = lm.getPath();
                }
                ossUpload(index, path);
                index++;
            }
        } else {
            releaseInfo();
        }
    }

    private void ossUpload(int index, String path) {
        // Keeps the batch list this upload belongs to, so the callback can ignore results from an
        // earlier publish attempt after imgList has been replaced.
        final List<String> uploading = imgList;
        ossUtil.upload("goods/", index, path, new OssManagerUtil.OssUploadListener() {
            @Override
            public void onSuccess(int index, String imgPath, String objectName) {
                if (uploading != imgList) {
                    //上一次发布未完成的上传，不计入本次
                    return;
                }
                // With three images finishing in the order 2, 0, 1, slots fill one by one and only
                // the third success calls releaseInfo, so it runs once per batch.
                mUploadNum++;
                imgList.set(index, objectName);
                if (imgSize == mUploadNum) {
                    releaseInfo();
                }
            }

            @Override
            public void onFailure(int index) {
                // Only a failure in the current batch is reported; the other uploads go on, but
                // mUploadNum can no longer reach imgSize, so nothing is published.
                if (uploading == imgList) {
                    dismissDialog();
                    ZToast.toast(mCxt, "图片上传失败");
                }
            }

            @Override
            public void onProgress(int index, long progress, long max) {

            }
        });
    }

    /**
     * Sends the trimmed content and the image object names as a JSON array string in selection
     * order; success posts event 5114 with the reply and closes the screen.
     */
    private void releaseInfo() {
        String content = mBinding.etRequirement.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("imgs", JSON.toJSONString(imgList));
        HttpUtil.newInstance().postRequest("https://api.backend.example/wx/v1/good/publicGood", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                EventBus.getDefault().post(new MessageEvent<>(5114, data));
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissDialog();
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    /**
     * 一键登录回调
     */
    @Override
    public void onTokenSuccess(String msg) {
        // Reply text that fails to parse leaves tokenRet null and the callback does nothing.
        ZLog.i("onTokenSuccess:" + msg);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(msg, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tokenRet == null) {
            return;
        }
        switch (tokenRet.getCode()) {
            // Only this code carries a usable token: the login page is closed, then the token is
            // exchanged for the phone number; the other codes are only logged.
            case "600000":
                ZLog.i("获取token成功:\n");
                String token = tokenRet.getToken();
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

    /**
     * 一键登录失败回调
     */
    @Override
    public void onTokenFailed(String msg) {
        // Failure replies are parsed the same way; only the switch-method code opens the manual
        // bind screen, and a cancel is only logged.
        ZLog.i("onTokenFailed:" + msg);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(msg, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tokenRet == null) {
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
     * 用一键登录的token换取手机号
     */
    private void getMobile(String token) {
        // On a non-empty reply the number is kept in the field and in prefs, so the next publish
        // tap passes the phone check; publishing does not resume by itself.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        HttpUtil.newInstance().postRequest("https://api.backend.example/wx/v1/user/quickTelephone", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    mTelephone = data;
                    ZSpUtils.putString("user_phone_number", data);
                }
            }

            @Override
            public void onFailure(String eMsg) {
                ZToast.toast(mCxt, eMsg);
            }
        });
    }


    /**
     * 图片选择器
     */
    private HorizontalGridImageAdapter.onAddPicClickListener onAddPicClickListener = new HorizontalGridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // The current images are passed in as preselected, so the result replaces the whole
            // list rather than adding to it; up to 9 images, camera allowed, and compression on
            // with a minimum size of 150.
            PictureSelector.create(GoodsReleaseActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .selectionMedia(mAdapter.getData())
                    .isCamera(true)
                    .maxSelectNum(9)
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
     * Holds the image adapter weakly so a pending selector result does not keep it alive; a
     * cleared reference makes onResult do nothing.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<HorizontalGridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(HorizontalGridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                // Replaces the list with the full selection, then scrolls to the last item; the
                // scroll goes through mAdapter rather than the weak reference.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                mBinding.rvImg.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }

        }

        @Override
        public void onCancel() {
            ZLog.i("PictureSelector Cancel");
        }
    }

    /**
     * Builds the selector's look and animation once; it runs in initView so both fields are set
     * before the add-picture tile can open the selector.
     */
    private void initPictureSelectStyle() {
        mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
        mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
    }
}
