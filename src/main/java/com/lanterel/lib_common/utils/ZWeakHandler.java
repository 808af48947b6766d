/*
 * Handler that binds to the main looper unless a looper is passed in, and optionally hands its
 * messages to a Callback given at construction.
 */
package com.lanterel.lib_common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 默认运行在主线程的Handler，消息交给构造时传入的Callback处理。
 * 延时消息会经由本Handler持有Callback（及其外部页面），
 * 页面销毁时调用removeCallbacksAndMessages(null)即可释放。
 */
public class ZWeakHandler extends Handler {

    public ZWeakHandler() {
        super(Looper.getMainLooper());
    }

    public ZWeakHandler(Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public ZWeakHandler(Looper looper) {
        super(looper);
    }
}
