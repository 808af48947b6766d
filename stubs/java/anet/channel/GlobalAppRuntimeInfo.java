// Stand-in for the Aliyun push SDK's GlobalAppRuntimeInfo (not served): the application context, set by PushServiceFactory.init.
package anet.channel;

import android.content.Context;

public final class GlobalAppRuntimeInfo {
    private static volatile Context sContext;

    private GlobalAppRuntimeInfo() {}

    public static Context getContext() { return sContext; }

    public static void setContext(Context context) { sContext = context; }
}
