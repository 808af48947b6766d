/*
 * Shows one company in a WebView. start passes the CompanyBean as a serializable extra, and
 * initData reads it back to set the title text and load its vr_url. Back presses walk the web
 * history before leaving the screen, and the WebView is destroyed with the activity.
 */
package com.lanterel.yishibao.view.company;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.CompanyBean;
import com.lanterel.yishibao.databinding.ActivityCompanyDetailBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;

/**
 * 企业详情：标题为企业名称，网页为企业的VR展厅
 */
public class CompanyDetailActivity extends BaseActivity<ViewModel, ActivityCompanyDetailBinding> {

    public static void start(Context context, CompanyBean companyBean) {
        Intent starter = new Intent(context, CompanyDetailActivity.class);
        // This key must match the one read in initData.
        starter.putExtra("COMPANY_BEAN", companyBean);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected ViewModel initViewModel() {
        // This screen uses no ViewModel; the null is returned to BaseActivity.
        return null;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);

        WebSettings settings = mBinding.commonWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lets the page lay out at its own width and
        // then zoom out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBinding.commonWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        CompanyBean companyBean = (CompanyBean) getIntent().getSerializableExtra("COMPANY_BEAN");
        if (companyBean == null) {
            // Without the extra, the title and the page stay empty.
            return;
        }

        // The title TextView is found by id inside the TitleBarView.
        TextView tvTitle = mBinding.titleBar.findViewById(R.id.custom_title_text);
        tvTitle.setText(companyBean.getName());
        if (!TextUtils.isEmpty(companyBean.getVr_url())) {
            // vr_url goes through toServer, so a /wx/v1/ path is redirected to HttpUtil.server;
            // other urls load as given.
            mBinding.commonWeb.loadUrl(HttpUtil.toServer(companyBean.getVr_url()));
        }
    }

    @Override
    public void onBackPressed() {
        if (mBinding.commonWeb.canGoBack()) {
            mBinding.commonWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView; it must not be used after this call.
        mBinding.commonWeb.destroy();
        super.onDestroy();
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
