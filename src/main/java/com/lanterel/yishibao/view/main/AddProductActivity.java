/*
 * Collects one square product photo, a name and an optional area, uploads the photo to OSS and
 * then submits the product record. Tapping the image opens the picture selector, and its result
 * sets imgPath, the only link between choosing a photo and submitting. The title-bar action
 * validates, shows a progress dialog and uploads. It sends the create request with the returned
 * URL only inside the upload success callback, so the record never goes out without an uploaded
 * image. On success the parsed record is posted over EventBus and the screen closes.
 */
package com.lanterel.yishibao.view.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.StonesBean;
import com.lanterel.yishibao.databinding.ActivityAddProductBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.widget.picture_selector.GlideEngine;
import com.lanterel.yishibao.widget.picture_selector.PictureSelectorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddProductActivity extends BaseActivity<ViewModel, ActivityAddProductBinding>{

    /**
     * Local path of the chosen image. It is empty until the selector returns, and submit stops
     * while it is empty.
     */
    private String imgPath = "";
    private OssManagerUtil ossUtil;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddProductActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.titleBar.setRightTextClickListener(this);
        mBinding.setViewClick(this);

        initPictureSelectStyle();
    }

    @Override
    protected void initData() {
        ossUtil = OssManagerUtil.getInstance();
        // The upload in onTitleBarRightListener relies on this client set-up.
        ossUtil.initOSS(mCxt);
    }

    private void initPictureSelectStyle(){
        mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
        mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.ivProduct){
            // Opens the gallery for a single image with a 1:1 crop; the chosen file arrives
            // asynchronously in onResult.
            PictureSelector.create(AddProductActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .isCamera(true) //是否显示拍照
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE) //单选
                    .isSingleDirectReturn(true) //单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)
                    .enableCrop(true) //需要截图
                    .compress(true) // 是否压缩
                    .withAspectRatio(1,1) //1比1的裁剪 正方形图片
                    .minimumCompressSize(150)// 小于150kb的图片不压缩
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if(result != null && result.size() > 0){
                                LocalMedia media = result.get(0);
                                // Picks a file in priority order: the compressed copy first, then
                                // the cropped copy, then the original path.
                                if (media.isCompressed()) {
                                    imgPath = media.getCompressPath();
                                } else if (!media.isCompressed() && media.isCut()) {
                                    imgPath = media.getCutPath();
                                } else {
                                    imgPath = media.getPath();
                                }
                                // Previews the chosen file with 8 dp corners, converted to pixels
                                // for this screen's density.
                                ZImageLoader.loadRoundedCorners(mCxt, mBinding.ivProduct, imgPath,
                                        ZDisplayUtil.dip2px(mCxt,8), R.mipmap.ic_default_square);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @Override
    public void onTitleBarRightListener() {
        if(TextUtils.isEmpty(imgPath)){
            ZToast.toast(mCxt,"请上传1张产品近照");
            return;
        }
        String name = mBinding.inputName.getText();
        // The area text is read but not validated, so an empty address is sent as it is.
        String address = mBinding.inputArea.getText();
        if(TextUtils.isEmpty(name)){
            ZToast.toast(mCxt,"请输入产品名称");
            return;
        }

        // The dialog stays up across both network steps; each failure path dismisses it so the
        // user can retry.
        showDialog();

        // Uploads under the product/ prefix with position 0; for a single file the position only
        // labels the callbacks.
        ossUtil.upload("product/",0,imgPath,new OssManagerUtil.OssUploadListener() {
            @Override
            public void onProgress(int ossPostion, long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(int ossPostion, String objectKey, String downloadUrl) {
                List<String> imgList = new ArrayList<>();
                imgList.add(downloadUrl);

                Map<String, Object> map = new HashMap<>();
                map.put("name",name);
                map.put("address",address);
                // imgs is sent as a one-element JSON array string holding the uploaded download
                // URL.
                map.put("imgs",JSON.toJSONString(imgList));

                HttpUtil.newInstance().postRequest("https://app.example/wx/v1/stone/createStone",map,new ZHttpListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ZToast.toast(mCxt,"提交成功");
                        // Subscribers to event code 222222 receive the created record. An empty or
                        // unparsed response skips the event, but the screen still closes.
                        if(!TextUtils.isEmpty(data)){
                            StonesBean bean = HttpUtil.parseToObject(data,StonesBean.class);
                            if(bean != null){
                                EventBus.getDefault().post(new MessageEvent<>(222222, bean));
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String data) {
                        // The upload already succeeded here; only the create request failed, and
                        // the user can submit again.
                        ZToast.toast(mCxt,data);
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(int position) {
                ZToast.toast(mCxt,"图片上传失败");
                dismissDialog();
            }
        });

    }

}
