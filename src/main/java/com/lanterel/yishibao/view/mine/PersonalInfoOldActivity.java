/*
 * An older profile editor without pictures. The layout is bound to PersonalInfoViewModel through
 * data binding, so the nickname and intro are read from the view model's nick and introduce
 * fields. The title bar's save text checks that both are non-empty and posts them to the update
 * endpoint. A non-empty response caches the nickname, posts the same 444444 event as
 * PersonalInfoActivity and closes the screen.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.databinding.ActivityPersonalInfoOldBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.PersonalInfoViewModel;
import com.lanterel.yishibao.widget.TitleBarView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoOldActivity extends BaseActivity<PersonalInfoViewModel, ActivityPersonalInfoOldBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoOldActivity.class));
    }

    @Override
    protected PersonalInfoViewModel initViewModel() {
        return new ViewModelProvider(this).get(PersonalInfoViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_old;
    }

    @Override
    protected void initView() {
        TitleBarView piTitleBar = mBinding.piTitleBar;
        piTitleBar.setLeftImgClickListener(this);
        piTitleBar.setRightTextClickListener(this);
    }

    @Override
    protected void initData() {
        // The view model and lifecycle owner are handed to the binding here, so the layout's
        // expressions can reach mViewModel's fields and the binding is tied to this activity's
        // lifecycle.
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);
    }

    @Override
    public void onTitleBarRightListener() {
        // Values come from the view model, not from the views, and are not trimmed, so text of
        // only spaces passes both checks.
        String nickStr = mViewModel.nick.get();
        String introduce = mViewModel.introduce.get();
        if (TextUtils.isEmpty(nickStr)) {
            ZToast.toast(mCxt, "名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(introduce)) {
            ZToast.toast(mCxt, "简介不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", nickStr);
        params.put("intro", introduce);
        // No progress dialog is shown and no imgs parameter is sent, unlike the newer screen.
        HttpUtil.newInstance().postRequest("http://api.service.example/wx/v1/user/updateUserInfo", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty success body does nothing, and the screen stays open without a message.
                if (!TextUtils.isEmpty(data)) {
                    ZToast.toast(mCxt, "信息提交成功！");
                    ZSpUtils.putString("user_nick", nickStr);
                    EventBus.getDefault().post(new MessageEvent<>(444444, true));
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(YishiApp.getInstance(), msg);
            }
        });
    }
}
