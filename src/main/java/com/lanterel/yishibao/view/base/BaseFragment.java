/*
 * Fragment base over ZBaseFragment whose click handler ignores every click unless a subclass
 * overrides onClick.
 */
package com.lanterel.yishibao.view.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.lanterel.lib_common.base.ZBaseFragment;

public abstract class BaseFragment<VM extends ViewModel,VDB extends ViewDataBinding> extends ZBaseFragment<VM,VDB> implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}
