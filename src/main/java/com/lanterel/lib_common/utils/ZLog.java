/*
 * Thin wrapper over android.util.Log that uses the tag ZLog unless a tag is passed in.
 */
package com.lanterel.lib_common.utils;

import android.util.Log;

/**
 * 日志输出，默认TAG为"ZLog"
 */
public class ZLog {

    private static final String TAG = "ZLog";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so Log never receives a null
        // string.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr.getMessage()), tr);
    }
}
