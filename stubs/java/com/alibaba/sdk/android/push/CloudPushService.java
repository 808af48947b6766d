// Stand-in for the Aliyun CloudPushService (not served): registration answers with a device id made once and kept.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** No push server is reached: messages come as broadcasts to MessageReceiver (see its ACTION_* and EXTRA_*). */
public final class CloudPushService {
    private final Context mContext;

    public CloudPushService(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void register(Context context, final CommonCallback callback) {
        final String deviceId = getDeviceId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onSuccess(deviceId);
        });
    }

    /** 32 hex characters, made on first use and kept in the "aliyun_push" preferences. */
    public synchronized String getDeviceId() {
        SharedPreferences prefs = mContext.getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
