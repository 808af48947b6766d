/*
 * Application subclass that stores itself in a static field during onCreate; getInstance returns
 * null until that has run.
 */
package com.lanterel.lib_common;

import android.app.Application;

/**
 * Describe: 基础Application，提供全局的Context
 */
public class BaseApp extends Application {
    private static BaseApp sInstance;

    public static BaseApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
