/*
 * Lets the user edit a nickname, an intro and a horizontal strip of pictures, then submit them. On
 * start it fetches the current profile for the stored user_id and fills the fields and the image
 * list. The title bar's save text is enabled only while the intro field is non-empty. Saving
 * validates both texts, shows a dialog, uploads the adapter's images to OSS under "user/", and
 * then posts name, intro and the returned image list to the update endpoint; with no images, an
 * empty imgs value is sent. The picker callback replaces the adapter's list, and that list also
 * preselects images the next time the picker opens.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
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
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.StoreBean;
import com.lanterel.yishibao.databinding.ActivityPersonalInfoBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.PersonalInfoViewModel;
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

public class PersonalInfoActivity extends BaseActivity<PersonalInfoViewModel, ActivityPersonalInfoBinding> {

    /**
     * Holds the LocalMedia list shown in the strip; the same list is preselected in the picker and
     * uploaded on save.
     */
    private HorizontalGridImageAdapter mAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    // 动画
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    /**
     * Set up in initView, before any save can start an upload through it.
     */
    private OssManagerUtil ossUtil;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected PersonalInfoViewModel initViewModel() {
        return new ViewModelProvider(this).get(PersonalInfoViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        TitleBarView piTitleBar = mBinding.piTitleBar;
        piTitleBar.setLeftImgClickListener(this);
        piTitleBar.setRightTextClickListener(this);
        // Only the intro field drives the save text's state. The check does not trim, so an intro
        // of only spaces enables saving, but onTitleBarRightListener then rejects it after
        // trimming.
        mBinding.etUserInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    piTitleBar.setRightTextEnable(true);
                    piTitleBar.setRightTextColor(ContextCompat.getColor(mCxt, R.color.colorMain));
                } else {
                    piTitleBar.setRightTextEnable(false);
                    piTitleBar.setRightTextColor(ContextCompat.getColor(mCxt, R.color.colorBlack));
                }
            }
        });
        RecyclerView rvImg = mBinding.rvImg;
        rvImg.setLayoutManager(new LinearLayoutManager(mCxt, RecyclerView.HORIZONTAL, false));
        // onAddPicClickListener is a field with an initialiser, so it is already set when initView
        // runs.
        mAdapter = new HorizontalGridImageAdapter(mCxt, onAddPicClickListener);
        mAdapter.setLayoutRes(R.layout.item_hor_letter_img);
        mAdapter.setAddImg(R.mipmap.ic_add_img);
        rvImg.setAdapter(mAdapter);
        // 动画
        mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
        mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
        // A shared instance from getInstance; initOSS is called here so it is ready before
        // uploadMulti is used on save.
        ossUtil = OssManagerUtil.getInstance();
        ossUtil.initOSS(mCxt);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        // If no user_id is stored, 0 is sent.
        params.put("user_id", ZSpUtils.getInt("user_id", 0));
        HttpUtil.newInstance().postRequest("http://api.service.example/wx/v1/user/getUserInfo", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty body or a failed parse leaves the fields as the layout defines them.
                if (!TextUtils.isEmpty(data)) {
                    StoreBean bean = HttpUtil.parseToObject(data, StoreBean.class);
                    if (bean != null) {
                        mBinding.etNick.setText(bean.getNickname());
                        mBinding.etUserInfo.setText(bean.getIntro());
                        List<LocalMedia> list = new ArrayList<>();
                        // If the server returns no images, the adapter is left untouched and keeps
                        // its current list.
                        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                            for (String img : bean.getImgs()) {
                                LocalMedia media = new LocalMedia();
                                // Server image URLs are wrapped as LocalMedia paths, so the
                                // adapter and picker treat them like local picks; on save they are
                                // passed to uploadMulti together with new picks.
                                media.setPath(img);
                                list.add(media);
                            }
                            mAdapter.setList(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(mCxt, msg);
            }
        });
    }

    @Override
    public void onTitleBarRightListener() {
        // The nickname is not trimmed, unlike the intro, so a name of only spaces passes this
        // check.
        String name = mBinding.etNick.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ZToast.toast(mCxt, "请输入您的名称");
            return;
        }
        String intro = mBinding.etUserInfo.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            ZToast.toast(mCxt, "请输入个人/公司简介，快速入驻市场");
            return;
        }
        // The dialog is dismissed on upload failure or in either callback of releaseUserInfo.
        showDialog();

        List<LocalMedia> data = mAdapter.getData();
        if (data != null && data.size() > 0) {
            // Images are uploaded first, and the profile update is sent only with the URL list
            // returned on success.
            ossUtil.uploadMulti("user/", data, new OssManagerUtil.OssMultiUploadListener() {
                @Override
                public void onSuccess(List<String> successList) {
                    releaseUserInfo(name, intro, successList);
                }

                @Override
                public void onFailure() {
                    dismissDialog();
                    ZToast.toast(mCxt, "图片上传失败");
                }
            });
        } else {
            releaseUserInfo(name, intro, null);
        }
    }

    private void releaseUserInfo(String name, String intro, List<String> imgList) {
        Map<String, Object> params = new HashMap<>();
        // A null list becomes an empty string; otherwise the list is serialised with fastjson, so
        // two URLs u1 and u2 are sent as the text ["u1","u2"].
        if (imgList == null) {
            params.put("imgs", "");
        } else {
            params.put("imgs", JSON.toJSONString(imgList));
        }
        params.put("name", name);
        params.put("intro", intro);
        HttpUtil.newInstance().postRequest("http://api.service.example/wx/v1/user/updateUserInfo", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                ZToast.toast(mCxt, "信息提交成功！");
                // The cached nickname is updated locally, and a MessageEvent with code 444444 and
                // value true is posted to EventBus subscribers before this screen closes.
                ZSpUtils.putString("user_nick", name);
                EventBus.getDefault().post(new MessageEvent<>(444444, true));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissDialog();
                ZToast.toast(YishiApp.getInstance(), msg);
            }
        });
    }

    /**
     * Opens the gallery for images only, with camera, preview and multiple selection, up to 9
     * images, 4 per row, portrait only. The current adapter list is preselected, and images under
     * 150 KB are not compressed.
     */
    private HorizontalGridImageAdapter.onAddPicClickListener onAddPicClickListener = new HorizontalGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(PersonalInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                    .selectionMedia(mAdapter.getData())// 是否传入已选图片
                    .isCamera(true)// 是否显示拍照按钮
                    .maxSelectNum(9)
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .compress(true)// 是否压缩
                    .minimumCompressSize(150)// 小于150kb的图片不压缩
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 仅竖屏
                    .forResult(new MyResultCallback(mAdapter));
        }
    };


    /**
     * 自定义回调
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Holds the adapter only weakly, so the pending picker callback does not keep it reachable
         * by itself.
         */
        private WeakReference<HorizontalGridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(HorizontalGridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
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
}
