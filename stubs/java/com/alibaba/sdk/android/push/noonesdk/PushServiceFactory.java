// Stand-in for the Aliyun PushServiceFactory (not served): init(Context) first, then getCloudPushService().
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import anet.channel.GlobalAppRuntimeInfo;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {
    private static volatile CloudPushService sService;

    private PushServiceFactory() {}

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GlobalAppRuntimeInfo.setContext(app);
        sService = new CloudPushService(app);
    }

    /** Throws IllegalStateException before init(Context). */
    public static CloudPushService getCloudPushService() {
        if (sService == null) throw new IllegalStateException("PushServiceFactory.init(Context) was not called");
        return sService;
    }
}
