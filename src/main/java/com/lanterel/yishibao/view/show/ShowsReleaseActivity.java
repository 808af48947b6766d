/*
 * A publishing screen where the user types a product or service description, picks up to nine
 * images, uploads each image to OSS and then posts the text with the uploaded paths. Below the
 * editor it lists the user's earlier posts that can still be refreshed, and each one can be
 * refreshed or opened. Publishing needs a phone number saved in preferences; without one, a
 * delayed message opens either one-key login or the bind-phone screen. Uploads run in parallel and
 * share imgSize, mUploadNum and imgList, and the final post request goes out only when every
 * upload of the current attempt has reported success.
 */
package com.lanterel.yishibao.view.show;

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
import com.lanterel.yishibao.adapter.ShowsDetailAdapter;
import com.lanterel.yishibao.ali.AliQuickLoginUtil;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.ShowsBean;
import com.lanterel.yishibao.databinding.ActivityShowsReleaseBinding;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TokenResultListener so the quick-login helper created in initData can report token
 * results to onTokenSuccess and onTokenFailed.
 */
public class ShowsReleaseActivity extends BaseActivity<ViewModel, ActivityShowsReleaseBinding> implements TokenResultListener {
    //阿里云的OSS
    private OssManagerUtil ossUtil;
    private TitleBarView titleBar;
    private HorizontalGridImageAdapter mAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    //一键登录的工具类
    private AliQuickLoginUtil aliQuickLoginUtil;
    /**
     * Becomes true only in the initData branch that also creates aliQuickLoginUtil, so the
     * handler's quick-login path never runs without that helper.
     */
    private Boolean isAvailable = false;
    /**
     * An empty value means no phone is bound yet; it is filled from preferences or by getMobile.
     */
    private String mTelephone;
    /**
     * Only links the delayed message sent in onTitleBarRightListener to the check in mHandler, so
     * the value just has to match in both places.
     */
    private static final int MSG_BIND_PHONE = 9527;
    private ShowsDetailAdapter mShowsListAdapter;

    /**
     * 未绑定手机号时，延迟后调起一键登录或跳转绑定手机号页面
     */
    private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Other message codes fall through untouched and only reach the false return.
            if (msg.what == MSG_BIND_PHONE) {
                if (isAvailable) {
                    aliQuickLoginUtil.getLoginToken();
                } else {
                    BindPhoneActivity.start(mCxt);
                }
            }
            return false;
        }
    });
    /**
     * The same list instance is reused on every load and holds only the items that can be
     * refreshed.
     */
    List<ShowsBean> showsList = new ArrayList<>();
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShowsReleaseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shows_release;
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView() {
        // The activity is the click target for the binding and the title bar, and taps on the
        // right text arrive in onTitleBarRightListener.
        mBinding.setViewClick(this);
        titleBar = mBinding.titleBar;
        titleBar.setLeftImgClickListener(this);
        titleBar.setRightTextClickListener(this);
        mBinding.etRequirement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the untrimmed text, so input that is only spaces enables the
                // button, and onTitleBarRightListener then trims it and rejects it with a toast.
                if (!TextUtils.isEmpty(editable.toString())) {
                    titleBar.setRightTextEnable(true);
                    titleBar.setRightTextColor(ContextCompat.getColor(mCxt, R.color.colorMain));
                } else {
                    titleBar.setRightTextEnable(false);
                    titleBar.setRightTextColor(ContextCompat.getColor(mCxt, R.color.colorGray));
                }
            }
        });
        RecyclerView recyclerView = mBinding.rvImg;
        recyclerView.setLayoutManager(new LinearLayoutManager(mCxt, RecyclerView.HORIZONTAL, false));
        // The adapter calls onAddPicClickListener when its add tile is tapped.
        mAdapter = new HorizontalGridImageAdapter(ShowsReleaseActivity.this, onAddPicClickListener);
        mAdapter.setLayoutRes(R.layout.item_hor_letter_img);
        mAdapter.setAddImg(R.mipmap.ic_add_img);
        recyclerView.setAdapter(mAdapter);
        //图片选择器的样式
        initPictureSelectStyle();

        mShowsListAdapter = new ShowsDetailAdapter();
        mShowsListAdapter.displayMask(true);
        mShowsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position indexes the adapter's current data, and the size check keeps an empty
                // list from being indexed.
                List<ShowsBean> dataList = mShowsListAdapter.getData();
                if (dataList != null && dataList.size() > 0) {
                    ShowsBean bean = dataList.get(position);
                    ShowsDetailActivity.start(mCxt, bean.getId(), 0);
                }
            }
        });
        mShowsListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShowsBean> dataList = mShowsListAdapter.getData();
                if (dataList != null && dataList.size() > 0) {
                    ShowsBean bean = dataList.get(position);
                    // The item id goes out as circle_id. On success the list is reloaded and the
                    // response is posted under event code 5712, the same code releaseInfo posts,
                    // so one subscriber sees both kinds of change.
                    Map<String, Object> params = new HashMap<>();
                    params.put("circle_id", bean.getId());
                    HttpUtil.newInstance().postRequest("https://shows.example/wx/v1/circle/refreshMyCircle", params, new ZHttpListener<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ZToast.toast(mCxt, "刷新成功");
                            loadShowsList();
                            EventBus.getDefault().post(new MessageEvent<>(5712, data));
                        }

                        @Override
                        public void onFailure(String errorInfo) {
                            ZToast.toast(mCxt, errorInfo);
                        }
                    });
                }
            }
        });
        mBinding.recyclerView.setAdapter(mShowsListAdapter);
    }

    @Override
    protected void initData() {
        // An empty string comes back when no number was ever saved.
        mTelephone = ZSpUtils.getString("user_phone_number", "");
        // Quick login is set up only when no phone is stored; otherwise aliQuickLoginUtil stays
        // null and isAvailable stays false.
        if (TextUtils.isEmpty(mTelephone)) {
            //一键登录授权初始化
            aliQuickLoginUtil = new AliQuickLoginUtil(mCxt);
            aliQuickLoginUtil.initAlicomAuthHelper(this);
            isAvailable = aliQuickLoginUtil.checkEnvAvailable();
            ZLog.i("----isAvailable==" + isAvailable);
        }
        //初始化图片上传的工具类
        ossUtil = OssManagerUtil.getInstance();
        // The OSS client is set up here, before any upload, because ossUpload relies on it.
        ossUtil.initOSS(mCxt);
        //已经发布的货单
        loadShowsList();
    }

    /**
     * Fetches the current user's posts and shows only those whose can_refresh flag is set.
     */
    private void loadShowsList() {
        Map<String, Object> params = new HashMap<>();
        // If no user id is stored, 0 is sent.
        params.put("user_id", ZSpUtils.getInt("user_id", 0));
        HttpUtil.newInstance().postRequest("https://shows.example/wx/v1/circle/getUserCircles", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<ShowsBean> list = HttpUtil.parseToList(data, ShowsBean.class);
                // The list is cleared before filtering so repeated loads never duplicate entries,
                // and an empty or unparsable response leaves it empty.
                showsList.clear();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ShowsBean bean = list.get(i);
                        // For example, if three posts come back and one has can_refresh set, the
                        // adapter shows one row.
                        if (bean.isCan_refresh()) {
                            showsList.add(bean);
                        }
                    }
                }
                mShowsListAdapter.setList(showsList);
            }

            // A failed load leaves the list as it was.
            @Override
            public void onFailure(String errorInfo) {
            }
        });
    }

    @Override
    public void onTitleBarRightListener() {
        String text = mBinding.etRequirement.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ZToast.toast(mCxt, "请输入您的产品或服务");
            return;
        }
        // Re-reads preferences to pick up a number saved under the same key since initData, for
        // example by getMobile.
        if (TextUtils.isEmpty(mTelephone)) {
            mTelephone = ZSpUtils.getString("user_phone_number", "");
            if (TextUtils.isEmpty(mTelephone)) {
                ZToast.toastShort(mCxt, "请先绑定您的手机号码");
                // After one second mHandler opens quick login or BindPhoneActivity. Publishing
                // stops here, and the user has to tap again once the phone is bound.
                mHandler.sendEmptyMessageDelayed(MSG_BIND_PHONE, 1000L);
                return;
            }
        }
        uploadImage();
    }

    /**
     * At least one image is required; with none the user gets a toast and the text is never posted
     * alone.
     */
    private void uploadImage() {
        List<LocalMedia> selectList = mAdapter.getData();
        if (selectList != null && selectList.size() > 0) {
            showDialog();
            /**
             * 图片的上传的数量
             */
            imgSize = selectList.size();
            // Each attempt resets the counter and allocates a new imgList, and ossUpload compares
            // against that new list to ignore callbacks from an earlier attempt.
            mUploadNum = 0;
            // The list is pre-filled with nulls so uploads that finish out of order can be stored
            // by index. With three images, [null, null, null] becomes [null, null, url2] if the
            // third finishes first.
            imgList = new ArrayList<>(Collections.nCopies(imgSize, (String) null));
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia media = selectList.get(i);
                String path;
                // The path is chosen in this order: the compressed file, else the cropped file,
                // else the original.
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else if (!media.isCompressed() && media.isCut()) {
                    path = media.getCutPath();
                } else {
                    path = media.getPath();
                }
                // The loop index is passed as the position, so the callback's index maps back to
                // the same slot in imgList.
                ossUpload(i, path);
            }
        } else {
            ZToast.toast(mCxt, "请选择图片");
        }
    }

    private int mUploadNum = 0;
    private int imgSize = 0;
    private List<String> imgList = new ArrayList<>();

    /**
     * 上传图片的数量和需要上传的数量，一样的时候，上传货单信息
     *
     * @param position
     * @param path
     */
    private void ossUpload(int position, String path) {
        // Captures the list belonging to this attempt for the identity checks in the callbacks.
        final List<String> uploading = imgList;
        ossUtil.upload("goods/", position, path, new OssManagerUtil.OssUploadListener() {
            @Override
            public void onSuccess(int index, String path, String uploadPath) {
                // This is a reference comparison, not equals, because a new uploadImage call
                // always replaces imgList with a fresh object.
                if (uploading != imgList) {
                    //上一次发布未完成的上传，不计入本次
                    return;
                }
                // Each success counts once. With three images, the third success makes 3 == 3 and
                // triggers releaseInfo.
                mUploadNum = mUploadNum + 1;
                imgList.set(index, uploadPath);
                if (imgSize == mUploadNum) {
                    releaseInfo();
                }
            }

            @Override
            public void onFailure(int taskId) {
                // A failed upload leaves mUploadNum short of imgSize, so releaseInfo never runs
                // for this attempt. The dialog is closed so the user can tap publish again, which
                // re-uploads every image.
                if (uploading == imgList) {
                    dismissDialog();
                    ZToast.toast(mCxt, "图片上传失败");
                }
            }

            @Override
            public void onProgress(int taskId, long progress, long total) {
            }
        });
    }

    /**
     * Posts the trimmed text and imgList as a JSON array string in upload-index order, for example
     * ["a","b"] for two images.
     */
    private void releaseInfo() {
        String content = mBinding.etRequirement.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("imgs", JSON.toJSONString(imgList));
        HttpUtil.newInstance().postRequest("https://shows.example/wx/v1/circle/publicCircle", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // Announces the new post under the same event code the refresh path uses, then
                // closes the screen.
                EventBus.getDefault().post(new MessageEvent<>(5712, data));
                finish();
            }

            @Override
            public void onFailure(String errorInfo) {
                // The activity stays open with its text and images, so a retry starts again from
                // uploadImage.
                dismissDialog();
                ZToast.toast(mCxt, errorInfo);
            }
        });
    }

    @Override
    public void onTokenSuccess(String s) {
        ZLog.i("onTokenSuccess:" + s);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(s, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tokenRet == null) {
            return;
        }
        switch (tokenRet.getCode()) {
            case "600001":
                //调起授权页成功
                ZLog.i("唤起授权页成功:" + "\n");
                break;
            case "600024":
                //终端自检成功
                ZLog.i("终端自检成功:" + "\n");
                break;
            case "600000":
                //获取token成功
                ZLog.i("获取token成功:" + "\n");
                // Only this code carries a token, and the login page is closed before the token is
                // exchanged for a phone number.
                String token = tokenRet.getToken();
                aliQuickLoginUtil.quitLoginPage();
                getMobile(token);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTokenFailed(String s) {
        ZLog.i("onTokenFailed:" + s);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(s, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tokenRet == null) {
            return;
        }
        switch (tokenRet.getCode()) {
            case "700000":
                //用户取消登录
                ZLog.i("用户取消登录:" + "\n");
                break;
            case "700001":
                //用户切换其他登录方式
                ZLog.i("用户切换其他登录方式:" + "\n");
                // Choosing another login method sends the user to the manual bind-phone screen.
                BindPhoneActivity.start(mCxt);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the token as access_token and treats the response data as the phone number. It does
     * not publish; the user taps publish again.
     */
    private void getMobile(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        HttpUtil.newInstance().postRequest("https://shows.example/wx/v1/user/quickTelephone", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty response leaves mTelephone empty, so the next publish tap starts the
                // bind flow again.
                if (!TextUtils.isEmpty(data)) {
                    mTelephone = data;
                    ZSpUtils.putString("user_phone_number", mTelephone);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                ZToast.toast(mCxt, errorInfo);
            }
        });
    }

    /**
     * 点击添加图片跳转图片选择器
     */
    private HorizontalGridImageAdapter.onAddPicClickListener onAddPicClickListener = new HorizontalGridImageAdapter.onAddPicClickListener() {
        // The current selection is passed in so the picker opens with it checked, and the returned
        // list replaces the adapter's data rather than adding to it.
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(ShowsReleaseActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                    .selectionMedia(mAdapter.getData())// 是否传入已选图片
                    .isCamera(true)
                    .maxSelectNum(9)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .compress(true)// 是否压缩
                    .minimumCompressSize(150)// 小于150kb的图片不压缩
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                    .forResult(new MyResultCallback(mAdapter));
        }
    };

    /**
     * Holds the adapter only weakly, so a picker result that arrives after the adapter is gone is
     * dropped.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<HorizontalGridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(HorizontalGridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // If the adapter has been collected, the result is ignored.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                // Scrolls to the adapter's last position so the end of the updated strip is
                // visible.
                mBinding.rvImg.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onCancel() {
            ZLog.i("PictureSelector Cancel");
        }
    }

    /**
     * Builds the picker styles once during initView; onAddPicClick reads them on every gallery
     * launch, so this must run before the first tap.
     */
    private void initPictureSelectStyle() {
        mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
        mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
    }
}
