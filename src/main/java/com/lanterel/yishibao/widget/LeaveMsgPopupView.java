/*
 * Bottom sheet where the user writes a message for an order, attaches up to nine pictures, and
 * posts both to the server. setOnLeaveMsgListener supplies the order id and listener, and
 * releaseInfo uses both. Tapping publish shows a loading popup. uploadImage then starts an
 * OssManagerUtil upload for each picked picture. Each success stores its URL at that picture's
 * index in imgList, and once the success count equals the picture count, releaseInfo posts the
 * text, the order id and the URL list as JSON. With no pictures the post happens at once, and each
 * finishing path closes the loading popup.
 */
package com.lanterel.yishibao.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.widget.ZLoadingPopupView;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.widget.picture_selector.FullyGridLayoutManager;
import com.lanterel.yishibao.widget.picture_selector.GlideEngine;
import com.lanterel.yishibao.widget.picture_selector.GridImageAdapter;
import com.lanterel.yishibao.widget.picture_selector.PictureSelectorConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveMsgPopupView extends BottomPopupView implements View.OnClickListener {

    private OnLeaveMsgListener mListener;
    private EditText etLeaveMsg;
    private TextView tvRelease;
    private Context mCxt;
    /**
     * Activity handed to PictureSelector to open the gallery. mCxt, by contrast, is replaced with
     * getContext() in onCreate.
     */
    private Activity mAct;

    private int mOrderId;

    /**
     * Built lazily by showDialog and set back to null by dismissDialog, so each publish attempt
     * gets a fresh loading popup.
     */
    protected BasePopupView mLoadingDialog;
    private GridImageAdapter mAdapter;

    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureParameterStyle mPictureParameterStyle;

    private OssManagerUtil ossUtil;

    /**
     * Bookkeeping for one publish: mUploadNum counts successful uploads, imgSize is the number of
     * pictures, and imgList holds the resulting URLs in grid order.
     */
    private int mUploadNum = 0;
    private int imgSize = 0;
    private List<String> imgList = new ArrayList<>();

    public LeaveMsgPopupView(Context context, Activity activity) {
        super(context);
        mCxt = context;
        mAct = activity;
    }

    public void setOnLeaveMsgListener(int orderId, OnLeaveMsgListener listener) {
        mOrderId = orderId;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCxt = getContext();
        etLeaveMsg = findViewById(R.id.et_leave_msg);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvRelease = findViewById(R.id.tv_release);
        tvRelease.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_img);
        // Four-column grid of picked pictures. The spacing decoration below uses the same column
        // count (4) as this layout manager.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mCxt, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(mCxt, 8), false));
        // The adapter owns the picked LocalMedia list: uploadImage reads it and the gallery
        // callback replaces it. onAddPicClickListener is a field initializer, so it is already set
        // when onCreate runs.
        mAdapter = new GridImageAdapter(mCxt, onAddPicClickListener);
        recyclerView.setAdapter(mAdapter);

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
                // Any non-empty text enables publishing, even text that is only spaces.
                // uploadImage trims the text and checks it again.
                if(!TextUtils.isEmpty(text)){
                    tvRelease.setEnabled(true);
                    tvRelease.setTextColor(ContextCompat.getColor(mCxt, R.color.colorMain));
                }else{
                    tvRelease.setEnabled(false);
                    tvRelease.setTextColor(ContextCompat.getColor(mCxt, R.color.colorGray));
                }
            }
        });
        initPictureSelectStyle();
        initData();
    }

    private void initData() {
        // ossUtil must be set and initialized here, before the publish button can be used, because
        // ossUpload calls it directly.
        ossUtil = OssManagerUtil.getInstance();
        ossUtil.initOSS(mCxt);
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
        // Does nothing when no loading popup is showing. After dismissing, it drops the reference
        // so showDialog builds a new one next time.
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
                // The loading popup goes up before uploadImage because each way out of uploadImage
                // and its callbacks ends with dismissDialog.
                showDialog();
                uploadImage();
                break;
        }
    }

    private void uploadImage() {
        String askStr = etLeaveMsg.getText().toString().trim();
        // Blank or whitespace-only text stops here: the loading popup just shown is closed and the
        // user is asked to enter a request.
        if(TextUtils.isEmpty(askStr)){
            dismissDialog();
            ZToast.toast(mCxt, "请输入您的需求");
            return;
        }
        List<LocalMedia> data = mAdapter.getData();
        if(data != null && data.size() > 0){
            // Resets the counters and fills imgList with one null per picture, so each upload
            // callback can set its URL by index even if uploads finish out of order. For example,
            // with 3 pictures imgList starts as [null, null, null] and the post fires when
            // mUploadNum reaches 3.
            imgSize = data.size();
            mUploadNum = 0;
            imgList.clear();
            imgList.addAll(Collections.nCopies(imgSize, null));
            for(int i=0;i<data.size();i++){
                LocalMedia media = data.get(i);
                // Picks the file to upload: the compressed path if the picture was compressed;
                // otherwise the cropped path if it was cut, else the original path.
                String childPath = media.isCompressed() ? media.getCompressPath() : media.isCompressed() || !media.isCut() ? media.getPath() : media.getCutPath();
                ossUpload(i, childPath);
            }
        }else{
            // With no pictures the message is posted straight away, without any upload.
            releaseInfo();
        }
    }

    private void ossUpload(int index, String localPath) {
        // Uploads into the "offer/" folder and passes the picture index along, so the callback
        // knows which slot of imgList to fill.
        ossUtil.upload("offer/", index, localPath, new OssManagerUtil.OssUploadListener() {
            @Override
            public void onSuccess(int index, String objectKey, String url) {
                // releaseInfo runs only when the success count equals imgSize. If any upload
                // fails, the count never gets there and this attempt posts nothing.
                mUploadNum++;
                imgList.set(index, url);
                if(imgSize == mUploadNum){
                    releaseInfo();
                }
            }

            @Override
            public void onFailure(int index) {
                dismissDialog();
                ZToast.toast(mCxt, "图片上传失败");
            }

            @Override
            public void onProgress(int index, long progress, long size) {
            }
        });
    }

    private void releaseInfo(){
        String askStr = etLeaveMsg.getText().toString().trim();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("content", askStr);
        paramsMap.put("order_id", mOrderId);
        // imgs is sent as a JSON array string of URLs in grid order; two pictures, for example,
        // give a two-element array.
        paramsMap.put("imgs", JSON.toJSONString(imgList));
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/offer", paramsMap, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                ZDisplayUtil.hideSoftInput(etLeaveMsg);
                // The response is parsed as a LeaveMessageBean. The listener is told only when
                // parsing yields a bean, but the sheet closes either way.
                LeaveMessageBean bean = HttpUtil.parseToObject(data, LeaveMessageBean.class);
                if(bean != null){
                    mListener.onLeaveMsg(bean);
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

    private void initPictureSelectStyle() {
        mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
        mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the image gallery preloaded with the current selection, so the result is the
            // whole new selection (at most 9 pictures). MyResultCallback then writes that
            // selection over the adapter list.
            PictureSelector.create(mAct)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                    .selectionMedia(mAdapter.getData()) // 是否传入已选图片
                    .isCamera(true) // 是否显示拍照按钮
                    .maxSelectNum(9)
                    .imageSpanCount(4) // 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true) // 是否可预览图片
                    .compress(true) //　是否压缩
                    .minimumCompressSize(150) // 小于150kb的图片不压缩
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(new MyResultCallback(mAdapter));
        }
    };

    /**
     * Static, and holds the adapter only through a WeakReference, so a pending gallery result does
     * not keep the popup's views reachable. If the adapter has been collected, the result is
     * dropped.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            ZLog.i("PictureSelector Cancel");
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_leave_msg;
    }

    /**
     * Receives the server's record of the new message after a successful post.
     */
    public interface OnLeaveMsgListener {
        void onLeaveMsg(LeaveMessageBean bean);
    }

}
