/*
 * Checks whether location services are on, and opens the system location settings screen so the
 * user can turn them on.
 */
package com.lanterel.lib_common.utils.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.lanterel.lib_common.utils.ZLog;

/**
 * 定位服务（GPS）开关
 */
public class ZGpsUtil {

    /**
     * 定位服务是否打开（GPS或网络定位任一可用即可）
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Either the GPS provider or the network provider being enabled counts as on; a missing
        // LocationManager counts as off.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 打开系统的定位设置页，由用户手动开启
     */
    public static void openGPS(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On a device with no activity for this settings action, the error is only logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ZLog.e(e);
        }
    }
}
