/*
 * Shows a list of images loaded from the server, with a back button and a login button. initView
 * wires the title bar and the binding's click handlers to this activity and attaches the image
 * adapter. initData posts to the image endpoint with no parameters and fills that adapter from the
 * parsed string list. Tapping any image closes the screen, and no view model is created.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.SharedIntroduceAdapter;
import com.lanterel.yishibao.databinding.ActivitySharedIntroduceBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.main.LoginActivity;

import java.util.List;

/**
 * Describe: 共享介绍
 */
public class SharedIntroduceActivity extends BaseActivity<ViewModel, ActivitySharedIntroduceBinding>
{
    /**
     * Created in initView and filled by the success callback in initData, so it must exist before
     * the response arrives.
     */
    private SharedIntroduceAdapter mAdapter;

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, SharedIntroduceActivity.class));
    }

    @Override
    protected void initView()
    {
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.setViewClick(this);
        // The field is assigned inline here, because onSuccess later calls setList on it.
        mBinding.rvImg.setAdapter(mAdapter = new SharedIntroduceAdapter(mCxt));
        mAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {
                // Every tap closes the screen, whatever the position.
                finish();
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_shared_introduce;
    }

    @Override
    protected ViewModel initViewModel()
    {
        // This screen keeps no view model.
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // Both ids arrive here because initView registers this activity with the title bar's left
        // image and with the binding's view clicks.
        switch (v.getId())
        {
            case R.id.custom_ic_left://标题栏左边按钮
                finish();
                break;

            case R.id.tv_login:
                LoginActivity.start(mCxt);
                break;

            default:
                break;
        }
    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    protected void initData()
    {
        // No parameters are sent, and the body is parsed as a JSON list of strings.
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/soft/netCompanyImg", null, new ZHttpListener<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // A null or empty body leaves the current list as it is, and no message is shown.
                if (!TextUtils.isEmpty(result))
                {
                    List<String> imgList = HttpUtil.parseToList(result, String.class);
                    mAdapter.setList(imgList);
                }
            }

            @Override
            public void onFailure(String message)
            {
                // The failure message goes straight to a toast, and the list is not changed.
                ZToast.toast(mCxt, message);
            }
        });
    }
}
