/*
 * Shows a web page in a WebView under a title bar, loading either a URL or an HTML string that
 * start passes through the intent extras. initData reads the title, sets it, then loads the page.
 * The WebChromeClient installed in initView replaces the title with the page's own only when the
 * intent title was empty. Back navigates the WebView's history before leaving, and onDestroy
 * releases the WebView.
 */
package com.lanterel.yishibao.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.ActivityCommonWebBinding;
import com.lanterel.yishibao.utils.HttpUtil;

/**
 * 通用网页：标题为空时显示网页自身的标题
 */
public class CommonWebViewActivity extends BaseActivity<ViewModel, ActivityCommonWebBinding> {

    private String mTitle;

    public static void start(Context context, String title, String url, String content) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra("WEB_TITLE", title);
        starter.putExtra("WEB_URL", url);
        starter.putExtra("WEB_CONTENT", content);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected ViewModel initViewModel() {
        // No view model is used, so the base class receives null.
        return null;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);

        WebSettings settings = mBinding.commonWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mBinding.commonWeb.setWebViewClient(new WebViewClient());
        mBinding.commonWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // mTitle is read at callback time; initData sets it before loading the page, so a
                // non-empty intent title wins over the page's title.
                if (TextUtils.isEmpty(mTitle)) {
                    setTitleText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra("WEB_TITLE");
        setTitleText(mTitle);
        String url = getIntent().getStringExtra("WEB_URL");
        // The URL takes precedence. The HTML content is used only when the URL is empty, and if
        // both are empty nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            mBinding.commonWeb.loadUrl(HttpUtil.toServer(url));
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("WEB_CONTENT"))) {
            // With a null base URL, relative links in the HTML have no base to resolve against.
            mBinding.commonWeb.loadDataWithBaseURL(null, getIntent().getStringExtra("WEB_CONTENT"), "text/html", "utf-8", null);
        }
    }

    private void setTitleText(String title) {
        TextView tvTitle = mBinding.titleBar.findViewById(R.id.custom_title_text);
        tvTitle.setText(title);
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
        // The WebView is destroyed before the base class tears down the activity.
        mBinding.commonWeb.destroy();
        super.onDestroy();
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
