/*
 * Lets the user write a supply description, attach up to nine images and publish them, with the
 * text and images optionally prefilled from a JSON StoreBean passed in the intent. Publishing
 * needs a phone number kept in preferences under "user_phone_number". Without one, a one-second
 * delayed message starts quick login or opens BindPhoneActivity, and a quick-login token is
 * exchanged for the number and stored. When publishing, remote images keep their URLs and local
 * ones go to OSS, each result written at its image's index. A counter starts releaseInfo once
 * every image is handled, and releaseInfo posts event 5113 and closes the screen.
 */
package com.lanterel.yishibao.view.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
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
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.ali.AliQuickLoginUtil;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.StoreBean;
import com.lanterel.yishibao.databinding.ActivityStoreReleaseBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.widget.TitleBarView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 发布供应商信息
 */
public class StoreReleaseActivity extends BaseActivity<ViewModel, ActivityStoreReleaseBinding>
    implements TokenResultListener {

  /**
   * Only message code the delayed handler acts on; sent one second after the user is told to bind
   * a phone.
   */
  private static final int MSG_BIND_PHONE = 9027;
  private TitleBarView titleBar;


  /**
   * jsonStr may be null or empty; initData only prefills when it is non-empty and parses to a
   * StoreBean.
   */
  public static void start(Context context, String jsonStr) {
    Intent intent = new Intent(context, StoreReleaseActivity.class);
    intent.putExtra("BEAN_STR", jsonStr);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_release;
  }

  @Override
  protected ViewModel initViewModel() {
    return null;
  }

  @Override
  protected void initView() {
    mBinding.setViewClick(this);
    titleBar = mBinding.titleBar;
    titleBar.setLeftImgClickListener(this);
    titleBar.setRightTextClickListener(this);

    // The publish action follows the raw text, so whitespace-only input enables it;
    // onTitleBarRightListener then rejects it after trimming.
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

    ZDisplayUtil.showSoftInput(mBinding.etRequirement);

    //设置选择器adapter
    RecyclerView rvImg = mBinding.rvImg;
    // Four columns to match imageSpanCount(4) in the picker, with the 4dp gap converted to pixels.
    rvImg.setLayoutManager(new FullyGridLayoutManager(mCxt, 4, RecyclerView.VERTICAL, false));
    rvImg.addItemDecoration(new GridSpacingItemDecoration(4,
        ZDisplayUtil.dip2px(mCxt, 4), false));
    mAdapter = new GridImageAdapter(this, onAddPicClickListener);
    mAdapter.setAddImg(R.mipmap.ic_add_picture);
    rvImg.setAdapter(mAdapter);
    // Fills the two style fields that onAddPicClick hands to the picker.
    initPictureSelectStyle();
  }

  @Override
  protected void initData() {
    //是否绑定了手机号码
    mTelephone = ZSpUtils.getString("user_phone_number", "");
    // Quick login is set up only when no number is stored, so aliQuickLoginUtil stays null
    // otherwise; isAvailable is only set here, and the handler touches aliQuickLoginUtil only when
    // it is true.
    if (TextUtils.isEmpty(mTelephone)) {
      aliQuickLoginUtil = new AliQuickLoginUtil(mCxt);
      aliQuickLoginUtil.initAlicomAuthHelper(this);
      isAvailable = aliQuickLoginUtil.checkEnvAvailable();
      ZLog.i("----isAvailable==" + isAvailable);
    }

    //初始化Oss工具类
    ossUtil = OssManagerUtil.getInstance();
    ossUtil.initOSS(mCxt);

    //获取传递过来的数据
    String beanStr = getIntent().getStringExtra("BEAN_STR");
    if (!TextUtils.isEmpty(beanStr)) {
      StoreBean storeBean = HttpUtil.parseToObject(beanStr, StoreBean.class);
      // A string that fails to parse leaves the screen empty rather than partly filled.
      if (storeBean == null) {
        return;
      }
      if (!TextUtils.isEmpty(storeBean.getContent())) {
        mBinding.etRequirement.setText(storeBean.getContent());
        // Moves the cursor to the end of the prefilled text.
        mBinding.etRequirement.setSelection(storeBean.getContent().length());
      }
      List<String> imgsList = storeBean.getImgs();
      if (imgsList != null && imgsList.size() > 0) {
        List<LocalMedia> mediaList = new ArrayList<>();
        // Each prefilled image carries only its path, never compressed or cut, so uploadImage
        // reads getPath and keeps "http" URLs instead of uploading them again.
        for (int i = 0; i < imgsList.size(); i++) {
          LocalMedia media = new LocalMedia();
          media.setPath(imgsList.get(i));
          media.setChecked(false);
          mediaList.add(media);
        }
        mAdapter.setList(mediaList);
      }
    }
  }

  @Override
  public void onTitleBarRightListener() {
    if (TextUtils.isEmpty(mBinding.etRequirement.getText().toString().trim())) {
      ZToast.toast(mCxt, "请输入您的产品或服务");
      return;
    }

    // mTelephone comes from initData or getMobile. When empty, preferences are read again because
    // a number may have been saved after initData ran.
    if (!TextUtils.isEmpty(mTelephone)) {
      showDialog();
      uploadImage();
    } else {
      //判断是否绑定手机号
      mTelephone = ZSpUtils.getString("user_phone_number", "");
      if (TextUtils.isEmpty(mTelephone)) {
        //未绑定手机号
        ZToast.toastShort(mCxt, "请先绑定您的手机号码");
        // The delay lets the toast show before quick login or the bind screen takes over.
        mHandler.sendEmptyMessageDelayed(MSG_BIND_PHONE, 1000);
      } else {
        //已绑定手机号
        showDialog();
        uploadImage();
      }
    }
  }

  /**
   * 上传图片
   */
  private void uploadImage() {
    // The adapter list fixes both the image count and the order of URLs in the published "imgs"
    // field.
    final List<LocalMedia> images = mAdapter.getData();

    if (images != null && images.size() > 0) {
      imgSize = images.size();
      mUploadNum = 0;
      // A new list of nulls gives each image a slot at its own index, whatever order uploads
      // finish in. Replacing the list object also lets older OSS callbacks see that they are
      // stale. Example: three images, the first remote: the counter goes to 1 in the loop, then to
      // 2 and 3 as the uploads succeed, and releaseInfo runs at 3.
      imgList = new ArrayList<>(Collections.nCopies(imgSize, (String) null));
      int i = 0;
      for (LocalMedia media : images) {
        String path;
        // A compressed path wins, then a cut path, then the original path.
        if (media.isCompressed()) {
          path = media.getCompressPath();
        } else {
          //裁剪过
          if (!media.isCompressed() && media.isCut()) {
            path = media.getCutPath();
          } else {
            path = media.getPath();
          }
        }
        // Also matches "https". Such paths are counted as done without uploading.
        if (path.contains("http")) {
          //网络图片
          mUploadNum++;
          imgList.set(i, path);
          // When every image is remote, releaseInfo runs inside the loop on the last one.
          if (imgSize == mUploadNum) {
            releaseInfo();
          }
        } else {
          //Oss上传
          ossUpload(i, path);
        }
        i++;
      }
    } else {
      //不携带图片
      releaseInfo();
    }
  }

  private void ossUpload(int index, String filePath) {
    ZLog.i("--------------ossUpload---------------------");
    String ossPath = "provider/";
    // Remembers which publish round this upload belongs to, compared by identity in the callbacks.
    final List<String> uploading = imgList;
    ossUtil.upload(ossPath, index, filePath, new OssManagerUtil.OssUploadListener() {
      @Override
      public void onSuccess(int index, String filePath, String ossPath) {
        // A later tap has replaced imgList, so this result must not raise the new round's counter
        // or fill its slots.
        if (uploading != imgList) {
          //上一次发布未完成的上传，不计入本次
          return;
        }
        mUploadNum++;
        imgList.set(index, ossPath);
        if (imgSize == mUploadNum) {
          //全部图片处理完成后发布
          releaseInfo();
        }
      }

      @Override
      public void onFailure(int index) {
        // A failed image never raises the counter, so releaseInfo does not run for this round;
        // tapping publish again starts a fresh round and re-uploads every local image.
        if (uploading == imgList) {
          dismissDialog();
          ZToast.toast(mCxt, "图片上传失败");
        }
      }

      @Override
      public void onProgress(int index, long currentSize, long totalSize) {
        //进度
      }
    });
  }

  //发布供应信息
  private void releaseInfo() {
    String content = mBinding.etRequirement.getText().toString().trim();
    Map<String, Object> map = new HashMap<>();
    map.put("content", content);
    // Sent as a JSON array string of URLs in adapter order.
    map.put("imgs", JSON.toJSONString(imgList));
    HttpUtil.newInstance().postRequest("https://api.server.example/wx/v1/provider/publicProvider", map,
        new ZHttpListener<String>() {
          @Override
          public void onSuccess(String response) {
            dismissDialog();
            // Event code 5113 carries the server response to EventBus subscribers before the
            // screen closes.
            EventBus.getDefault().post(new MessageEvent<String>(
                5113,
                response));
            finish();
          }

          @Override
          public void onFailure(String errorMsg) {
            dismissDialog();
            ZToast.toast(mCxt, errorMsg);
          }
        });
  }

  //*******************获取手机号码********************
  @Override
  public void onTokenSuccess(String result) {
    ZLog.i("onTokenSuccess");
    TokenRet tokenRet = null;
    try {
      tokenRet = JSON.parseObject(result, TokenRet.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (tokenRet == null) {
      return;
    }
    // Only code 600000 acts; 600001 and 600024 are only logged, and other codes are ignored.
    switch (tokenRet.getCode()) {
      case "600000":
        //获取token成功
        ZLog.i("获取token成功:" + "\n");
        String token = tokenRet.getToken();
        // The authorization page is closed before the token is exchanged for a number.
        aliQuickLoginUtil.quitLoginPage();
        getMobile(token);
        break;
      case "600001":
        //唤起授权页成功
        ZLog.i("唤起授权页成功:" + "\n");
        break;
      case "600024":
        //终端自检成功
        ZLog.i("终端自检成功:" + "\n");
        break;
    }
  }

  @Override
  public void onTokenFailed(String result) {
    ZLog.i("onTokenFailed:" + result);
    TokenRet tokenRet = null;
    try {
      tokenRet = JSON.parseObject(result, TokenRet.class);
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
      // Choosing another login method falls back to the bind-phone screen; cancelling only logs.
      case "700001":
        //用户切换其他登录方式
        ZLog.i("用户切换其他登录方式:" + "\n");
        BindPhoneActivity.start(mCxt);
        break;
    }
  }

  private void getMobile(String token) {
    Map<String, Object> map = new HashMap<>();
    map.put("access_token", token);
    HttpUtil.newInstance().postRequest("https://api.server.example/wx/v1/user/quickTelephone", map, new ZHttpListener<String>() {
      @Override
      public void onSuccess(String response) {
        // A non-empty response is taken as the phone number and saved. Publishing does not resume
        // here, so the user taps publish again.
        if (!TextUtils.isEmpty(response)) {
          mTelephone = response;
          ZSpUtils.putString("user_phone_number", response);
        }
      }

      @Override
      public void onFailure(String errorMsg) {
        ZToast.toast(mCxt, errorMsg);
      }
    });
  }


  //*******************选择图片********************
  private PictureWindowAnimationStyle mWindowAnimationStyle;
  private GridImageAdapter mAdapter;
  private PictureParameterStyle mPictureParameterStyle;
  private OssManagerUtil ossUtil;

  //绑定手机号码
  private AliQuickLoginUtil aliQuickLoginUtil;
  private String mTelephone;

  /**
   * Boxed Boolean, starting at false, so the handler's unboxing check works even when quick login
   * was never set up.
   */
  private Boolean isAvailable = false;
  //延时处理绑定手机号
  private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      switch (msg.what) {
        case MSG_BIND_PHONE:
          // Uses the environment check from initData: quick-login token if available, otherwise
          // the manual bind screen.
          if (isAvailable) {
            aliQuickLoginUtil.getLoginToken();
          } else {
            //跳转到绑定手机号页面
            BindPhoneActivity.start(mCxt);
          }
          break;
      }
      // Returning false leaves the message to the handler's normal dispatch.
      return false;
    }
  });
  //Oss图片上传
  private int mUploadNum = 0;
  private int imgSize = 0;
  /**
   * Shared by uploadImage, the OSS callbacks and releaseInfo; its identity marks the current
   * publish round.
   */
  private List<String> imgList = new ArrayList<>();

  private void initPictureSelectStyle() {
    mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
    mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
  }

  /**
   * 添加图片按钮
   */
  private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
    @Override
    public void onAddPicClick() {
      // Opens the gallery with the current images preselected, so the result is the full new
      // selection (at most nine) and not an addition to it.
      PictureSelector.create(StoreReleaseActivity.this)
          .openGallery(PictureMimeType.ofImage())
          .loadImageEngine(GlideEngine.createGlideEngine())
          .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
          .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
          .selectionMedia(mAdapter.getData())
          .isCamera(true)
          .maxSelectNum(9)
          .imageSpanCount(4)
          .selectionMode(PictureConfig.MULTIPLE)
          .previewImage(true)
          .compress(true)//是否压缩
          .minimumCompressSize(150)
          .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
          .forResult(new MyResultCallback(mAdapter));
    }
  };

  /**
   * 返回结果回调
   */
  private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
    /**
     * The picker keeps this callback while it is open; the weak reference stops it from keeping
     * the adapter alive.
     */
    private WeakReference<GridImageAdapter> mAdapterWeakReference;

    public MyResultCallback(GridImageAdapter adapter) {
      super();
      this.mAdapterWeakReference = new WeakReference<>(adapter);
    }

    @Override
    public void onResult(List<LocalMedia> result) {
      if (mAdapterWeakReference.get() != null) {
        // Replaces the adapter's whole list with the returned selection.
        mAdapterWeakReference.get().setList(result);
        mAdapterWeakReference.get().notifyDataSetChanged();
      }
    }

    @Override
    public void onCancel() {
      ZLog.i("PictureSelector Cancel");
    }
  }

}
