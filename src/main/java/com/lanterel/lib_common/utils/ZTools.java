/*
 * Static helpers for placing a phone call, reading this app's version, checking whether a named
 * process is in the foreground, validating phone numbers and verification codes, and launching the
 * app whose package name WECHAT_PACKAGE holds.
 */
package com.lanterel.lib_common.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 拨号、版本信息、前台判断、格式校验、打开微信
 */
public class ZTools {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 手机号：1开头的11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 短信验证码：4~6位数字
     */
    private static final Pattern CHECK_CODE = Pattern.compile("^\\d{4,6}$");

    /**
     * 拨打电话：已授予CALL_PHONE权限时直接拨出，否则打开拨号界面并填入号码
     */
    public static void callDial(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // With CALL_PHONE granted, the number is called directly via ACTION_CALL. Otherwise
        // ACTION_DIAL only opens the dialer with the number filled in.
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is not an Activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ZLog.e(e);
        }
    }

    /**
     * 当前应用的versionCode
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The long version code is cast to int, and 0 is returned when package info cannot be
        // read.
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    /**
     * 当前应用的versionName
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ZLog.e(e);
            return null;
        }
    }

    /**
     * 指定包名的应用是否在前台
     */
    public static boolean isAppForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // A process counts only if its name equals packageName exactly and its importance is
        // IMPORTANCE_FOREGROUND. A null service or a null process list gives false.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && TextUtils.equals(process.processName, packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为短信验证码格式（4~6位数字）
     */
    public static boolean isCheckCode(String code) {
        return code != null && CHECK_CODE.matcher(code).matches();
    }

    /**
     * 是否为手机号（1开头的11位数字）
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 打开微信，未安装时提示
     */
    public static void openWechat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        // A null launch intent means the package is not installed or has no launchable activity,
        // so a long toast is shown instead.
        if (intent == null) {
            ZToast.toast(context, "未安装微信，请先安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
