/*
 * Static read and write helpers over one private SharedPreferences file, named after the package
 * with a _preferences suffix. Every call looks the file up again through the application instance.
 */
package com.lanterel.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanterel.lib_common.BaseApp;

/**
 * SharedPreferences读写，数据保存在应用默认的配置文件（包名_preferences）中
 */
public class ZSpUtils {

    private static SharedPreferences getSpf() {
        // Requires BaseApp.onCreate to have run: getInstance is null before then, and the next
        // line would throw.
        BaseApp app = BaseApp.getInstance();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存，值为null时删除该key
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSpf().edit();
        // Dispatches on the runtime type of the value. Anything not matched, such as a Double 2.5,
        // is stored as its toString text "2.5" and must be read back with getString.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes the file in the background, so this call does
        // not block on disk.
        editor.apply();
    }

    public static void putString(String key, String value) {
        getSpf().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSpf().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSpf().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSpf().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSpf().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSpf().getBoolean(key, defValue);
    }

    /**
     * 清空所有保存的数据
     */
    public static void clearSpf() {
        getSpf().edit().clear().apply();
    }
}
