/*
 * Activity base over ZBaseActivity that handles title-bar clicks: the left icon runs the back
 * action, and the right text calls onTitleBarRightListener, which every subclass must implement.
 */
package com.lanterel.yishibao.view.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.base.ZBaseActivity;
import com.lanterel.yishibao.R;

public abstract class BaseActivity<VM extends ViewModel,VDB extends ViewDataBinding> extends ZBaseActivity<VM,VDB> implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Any other view id falls through with no action.
        switch (view.getId()){
            case R.id.custom_ic_left:
                this.onBackPressed();
                break;
            case R.id.custom_right_text:
                onTitleBarRightListener();
                break;
        }
    }

    /**
     * 标题栏右侧文字按钮的点击监听
     */
    public abstract void onTitleBarRightListener();

}
