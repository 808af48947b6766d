/*
 * Shows a toast with a long or short duration; a null context, or a null or empty message, shows
 * nothing.
 */
package com.lanterel.lib_common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ZToast {

    /**
     * 长时间显示
     */
    public static void toast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 短时间显示
     */
    public static void toastShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String msg, int duration) {
        // TextUtils.isEmpty covers both null and zero-length text.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
