/*
 * Shows a VR booking form with an advert banner, a phone field and a company field, and each field
 * has a clear icon that is visible only while it holds text. The banner bitmap is loaded by Glide
 * and resized to fill the screen width. Tapping the demo entry fetches an address from the server
 * and opens it in the shared web view screen. The title bar's right action checks both fields and
 * posts them as a booking. No ViewModel is used: each action calls HttpUtil directly and reports
 * failures by toast.
 */
package com.lanterel.yishibao.view.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.ActivityVrApplyBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * VR预约界面
 */
public class VRApplyActivity extends BaseActivity<ViewModel, ActivityVrApplyBinding> {


    /**
     * Takes no extras, because the form always starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VRApplyActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_apply;
    }

    @Override
    protected void initView() {
        // Makes this activity the listener for both title-bar actions and for every view wired
        // through the layout's click variable.
        mBinding.aboutTitleBar.setLeftImgClickListener(this);
        mBinding.aboutTitleBar.setRightTextClickListener(this);
        mBinding.setViewClick(this);
        // Read once and captured as final, so the Glide callback below can compute the scale
        // without measuring the display again.
        final float width = ZDisplayUtil.getScreenWidth(mCxt);
        Glide.with(mCxt).asBitmap()
                .load("http://static.example/imgs/vr_ads.jpg")
                .placeholder(R.mipmap.ic_vr_ads)
                .error(R.mipmap.ic_vr_ads)
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mBinding.ivAds.setImageBitmap(resource);
                // scale the ad image to fill the screen width, keeping its aspect ratio
                float scale = width / resource.getWidth();
                // For example, a screen width of 1080 and a 540 by 300 bitmap give a scale of 2.0,
                // so the view becomes 1080 by 600. The int casts drop any fraction. This runs only
                // when a bitmap arrives, so after a failed load the view keeps its layout size.
                int targetWidth = (int) (resource.getWidth() * scale);
                int targetHeight = (int) (resource.getHeight() * scale);
                ViewGroup.LayoutParams layoutParams = mBinding.ivAds.getLayoutParams();
                layoutParams.width = targetWidth;
                layoutParams.height = targetHeight;
                mBinding.ivAds.setLayoutParams(layoutParams);
            }
        });

        // INVISIBLE rather than GONE keeps the icon's space reserved, so the row's layout stays
        // the same when the icon toggles.
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mBinding.ivDelPhone.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivDelPhone.setVisibility(View.INVISIBLE);
                }
            }
        });

        mBinding.etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mBinding.ivDelCompany.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivDelCompany.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    /**
     * The base class sees each click first. The switch then handles only the demo entry and the
     * two clear icons, and any other id is ignored here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvDisplay:
                // Sends no parameters. The reply is parsed as a single String holding the demo
                // page address, which is opened with empty strings for the other arguments.
                HttpUtil.newInstance().postRequest("http://api.example/wx/v1/company/getExampleUrl", null, new ZHttpListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        String demoUrl = HttpUtil.parseToObject(data, String.class);
                        CommonWebViewActivity.start(mCxt, "", demoUrl, "");
                    }

                    @Override
                    public void onFailure(String message) {
                        ZToast.toast(mCxt, message);
                    }
                });
                break;
            case R.id.ivDelPhone:
                // Setting empty text fires the watcher above, which hides this clear icon again.
                mBinding.etPhone.setText("");
                break;
            case R.id.ivDelCompany:
                mBinding.etCompany.setText("");
                break;
        }
    }

    /**
     * The phone is checked before the company, so if both are empty only the phone prompt appears.
     * Nothing is sent until both fields are non-empty.
     */
    @Override
    public void onTitleBarRightListener() {
        String phone = mBinding.etPhone.getText().toString();
        String company = mBinding.etCompany.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ZToast.toast(mCxt, "请输入联系电话");
            return;
        }

        if (TextUtils.isEmpty(company)) {
            ZToast.toast(mCxt, "请输入企业全称");
            return;
        }


        // Values are sent as typed, with no trimming.
        Map<String, Object> param = new HashMap<>();
        param.put("telephone", phone);
        param.put("company", company);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/user/bookVr", param, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Prefixing with an empty string hands the toast a String even if parsing returns
                // null.
                String msg = HttpUtil.parseToObject(data, String.class);
                ZToast.toast(mCxt, "" + msg);
                // The form closes only after a successful booking. On failure it stays open with
                // the entries intact, so the user can submit again.
                finish();
            }

            @Override
            public void onFailure(String message) {
                ZToast.toast(mCxt, message);
            }
        });

    }
}
