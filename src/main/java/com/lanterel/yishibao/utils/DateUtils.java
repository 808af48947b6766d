/*
 * Turns second-based Unix timestamps into fixed date strings, relative ages, countdowns and expiry
 * labels, all measured against the device clock read through currentSeconds. MINUTE, HOUR and DAY
 * hold second counts, so every method divides and takes remainders in the same unit.
 */
package com.lanterel.yishibao.utils;

import android.content.Context;

import com.lanterel.yishibao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具，参数均为秒级时间戳
 */
public class DateUtils {

    private static final int MINUTE = 60;
    private static final int HOUR = 60 * MINUTE;
    private static final int DAY = 24 * HOUR;

    private static int currentSeconds() {
        // Truncates milliseconds to whole seconds and narrows to int to match the parameters.
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String format(String pattern, int seconds) {
        // 1000L makes the product a long, so the multiplication does not overflow int. A new
        // SimpleDateFormat per call means the non-thread-safe formatter is never shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 日期，如 2021-06-01
     */
    public static String getDateStr(int seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /**
     * 日期时间，如 2021-06-01 08:30:00
     */
    public static String getDateTimeStr(int seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * 创建时间距今：刚刚、x分钟前、x小时前、x天前，超过30天显示日期
     */
    public static String getCrateTimeToCur(int createTime) {
        // A createTime in the future gives a negative value, which falls into the first branch.
        int passed = currentSeconds() - createTime;
        if (passed < MINUTE) {
            return "刚刚";
        }
        if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        }
        // Integer division floors: for example, passed 3725 skips the minute branch and yields
        // 3725 / 3600 = 1 hour.
        if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return getDateStr(createTime);
    }

    /**
     * 有效期倒计时：剩余[x天]HH:mm:ss，到期后为 已结束
     *
     * @param expireTime 有效时长（秒）
     * @param createTime 创建时间
     */
    public static String getCountDownTimeStr(int expireTime, int createTime) {
        // Here expireTime is a duration added to createTime, unlike getOverTimeToCur, where it is
        // an absolute timestamp.
        int remain = createTime + expireTime - currentSeconds();
        if (remain <= 0) {
            return "已结束";
        }
        int day = remain / DAY;
        // For remain 90061: day is 1, 3661 / 3600 gives 1 hour, 61 / 60 gives 1 minute and 1
        // second is left, producing 01:01:01 after the day count.
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d",
                remain % DAY / HOUR, remain % HOUR / MINUTE, remain % MINUTE);
        return day > 0 ? "剩余" + day + "天" + hms : "剩余" + hms;
    }

    /**
     * 距到期时间：x天后到期、x小时后到期、x分钟后到期，到期后为 已到期
     */
    public static String getOverTimeToCur(Context context, int expireTime) {
        int remain = expireTime - currentSeconds();
        if (remain <= 0) {
            return context.getString(R.string.date_expired);
        }
        if (remain >= DAY) {
            return context.getString(R.string.date_expire_in_days, remain / DAY);
        }
        if (remain >= HOUR) {
            return context.getString(R.string.date_expire_in_hours, remain / HOUR);
        }
        // Math.max keeps the last minute from showing as zero; for example, remain 59 gives 59 /
        // 60 = 0, which is shown as 1.
        return context.getString(R.string.date_expire_in_minutes, Math.max(1, remain / MINUTE));
    }
}
