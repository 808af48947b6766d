/*
 * Centered XPopup view whose content comes from the z_loading_popup layout;
 * ZBaseFragment.showDialog shows it as the loading indicator.
 */
package com.lanterel.lib_common.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanterel.lib_common.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Describe: 网络请求时的加载框
 */
public class ZLoadingPopupView extends CenterPopupView {

    public ZLoadingPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.z_loading_popup;
    }
}
