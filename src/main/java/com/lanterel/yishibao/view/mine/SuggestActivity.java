/*
 * Collects complaint or suggestion text and submits it through SuggestViewModel. The title bar's
 * right text triggers onTitleBarRightListener, which rejects empty input before calling
 * submitInfo. initData binds the view model and observes isSuccess, so a true value shows a toast
 * and closes the page.
 */
package com.lanterel.yishibao.view.mine;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.ActivitySuggestBinding;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.SuggestViewModel;
import com.lanterel.yishibao.widget.TitleBarView;

/**
 * Describe: 我的投诉与建议 - 页面
 */
public class SuggestActivity extends BaseActivity<SuggestViewModel, ActivitySuggestBinding>
{
    @Override
    public void onTitleBarRightListener() {
        // Only null or zero-length text is rejected here, because the content is not trimmed and
        // whitespace is passed on.
        String content = mBinding.etSuggest.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ZToast.toast(mCxt, "投诉建议不能为空");
            return;
        }
        mViewModel.submitInfo(content);
    }

    @Override
    protected SuggestViewModel initViewModel()
    {
        return new ViewModelProvider(this).get(SuggestViewModel.class);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView()
    {
        TitleBarView titleBar;
        titleBar = mBinding.suggestTitleBar;
        titleBar.setLeftImgClickListener(this);
        // This activity handles both title-bar buttons.
        titleBar.setRightTextClickListener(this);
    }

    @Override
    protected void initData()
    {
        mBinding.setViewModel(mViewModel);
        // Setting the lifecycle owner lets layout expressions bound to the view model's LiveData
        // update on their own.
        mBinding.setLifecycleOwner(this);

        mViewModel.isSuccess().observe(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean success)
            {
                // Only true acts, so a false value leaves the page open for another try.
                if (success)
                {
                    ZToast.toast(mCxt, "信息提交成功！");
                    finish();
                }
            }
        });
    }
}
