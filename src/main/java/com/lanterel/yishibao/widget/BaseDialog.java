/*
 * Themed dialog whose content is the given layout; touches outside it don't close it, and whether
 * it can be cancelled is left at the default.
 */
package com.lanterel.yishibao.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 以指定布局为内容的对话框（版本更新提示、下载进度等）
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context, int theme, int layoutRes) {
        super(context, theme);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(false);
    }
}
