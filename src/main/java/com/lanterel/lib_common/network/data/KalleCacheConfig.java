/*
 * Process-wide holder for Kalle's storage: it fixes the directory layout under the app cache path
 * and wraps a private SharedPreferences file named Kalle with typed getters and setters.
 * getInstance builds it lazily, and the constructor calls BaseApp.getInstance(), so BaseApp must
 * be ready before the first call. Directory paths are computed at construction, but the folders
 * exist only after initFileDir runs.
 */
package com.lanterel.lib_common.network.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.kalle.util.IOUtils;
import com.lanterel.lib_common.BaseApp;
import com.lanterel.lib_common.utils.ZFileUtil;

import java.io.File;

/**
 * 此类用做对Kalle框架的缓存配置
 * 用作对AppRoot以及缓存相关地址进行配置
 */
public class KalleCacheConfig {

    private final SharedPreferences mPreferences;
    public final String PATH_APP_ROOT;
    public final String PATH_APP_DOWNLOAD;
    public final String PATH_APP_IMAGE;
    public final String PATH_APP_CACHE;

    private static KalleCacheConfig sInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static KalleCacheConfig getInstance() {
        if (sInstance == null) {
            synchronized (KalleCacheConfig.class) {
                if (sInstance == null)
                    sInstance = new KalleCacheConfig();
            }
        }
        return sInstance;
    }

    private KalleCacheConfig() {
        mPreferences = BaseApp.getInstance().getSharedPreferences("Kalle", Context.MODE_PRIVATE);
        // The root is the app cache path plus /Kalle. For example, a cache path of /x/cache gives
        // /x/cache/Kalle as the root and /x/cache/Kalle/Download for downloads.
        PATH_APP_ROOT = ZFileUtil.getAppCachePath(BaseApp.getInstance()).getAbsolutePath()
                + File.separator + "Kalle";
        PATH_APP_DOWNLOAD = PATH_APP_ROOT + File.separator + "Download";
        PATH_APP_IMAGE = PATH_APP_ROOT + File.separator + "Images";
        PATH_APP_CACHE = PATH_APP_ROOT + File.separator + "Cache";
    }

    public void initFileDir(){
        // Creates the root first, then the three subfolders under it.
        IOUtils.createFolder(PATH_APP_ROOT);
        IOUtils.createFolder(PATH_APP_DOWNLOAD);
        IOUtils.createFolder(PATH_APP_IMAGE);
        IOUtils.createFolder(PATH_APP_CACHE);
    }

    /**
     * Each value type has two setters: an Apply variant that queues the write and returns at once,
     * and a Commit variant that writes synchronously and returns whether the write succeeded.
     */
    public void setStringApply(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean setStringCommit(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public void setBooleanApply(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean setBooleanCommit(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    public void setFloatApply(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public boolean setFloatCommit(String key, float value) {
        return mPreferences.edit().putFloat(key, value).commit();
    }

    public void setIntApply(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean setIntCommit(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    public void setLongApply(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public boolean setLongCommit(String key, long value) {
        return mPreferences.edit().putLong(key, value).commit();
    }

    /**
     * Stores the object as its fastjson JSON text; null stores an empty string, which getObject
     * reads back as null.
     */
    public <P extends Parcelable> void setObjectApply(String key, P p) {
        if (p != null) {
            mPreferences.edit().putString(key, JSON.toJSONString(p)).apply();
        } else {
            mPreferences.edit().putString(key, "").apply();
        }
    }

    public <P extends Parcelable> boolean setObjectCommit(String key, P p) {
        if (p != null) {
            return mPreferences.edit().putString(key, JSON.toJSONString(p)).commit();
        }
        return mPreferences.edit().putString(key, "").commit();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * Returns a boxed Boolean, autoboxed from the primitive the preferences give.
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public <P extends Parcelable> P getObject(String key, Class<P> clazz) {
        String result = getString(key, "");
        // A missing key reads as the empty default, so missing, cleared and unparseable entries
        // all return null; the parse exception is swallowed.
        if (!TextUtils.isEmpty(result)) {
            try {
                return JSON.parseObject(result, clazz);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
