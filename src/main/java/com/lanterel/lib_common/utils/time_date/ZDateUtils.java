/*
 * Formats a millisecond timestamp as yyyy-MM-dd HH:mm:ss in the default locale and time zone. A
 * new formatter is created on each call.
 */
package com.lanterel.lib_common.utils.time_date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 */
public class ZDateUtils {

    /**
     * 毫秒时间戳转"yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimeStr(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
