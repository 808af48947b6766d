/*
 * Returns the app's external cache directory, and falls back to the internal cache directory when
 * the external one comes back null.
 */
package com.lanterel.lib_common.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录
 */
public class ZFileUtil {

    /**
     * 应用缓存目录：优先外部存储的应用缓存目录，不可用时使用内部缓存目录
     */
    public static File getAppCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
