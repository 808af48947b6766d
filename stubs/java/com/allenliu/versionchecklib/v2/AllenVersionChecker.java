// Stand-in for versionchecklib (not served): shows the app's update dialogs, downloads the APK and opens the installer.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    /** Weak: a mission is kept alive by its showing dialog or running download. */
    private final List<WeakReference<DownloadBuilder>> mMissions = new ArrayList<>();

    private AllenVersionChecker() {}

    public static AllenVersionChecker getInstance() { return INSTANCE; }

    public synchronized DownloadBuilder downloadOnly(UIData uiData) {
        DownloadBuilder builder = new DownloadBuilder(uiData);
        mMissions.removeIf(ref -> ref.get() == null);
        mMissions.add(new WeakReference<>(builder));
        return builder;
    }

    /** Closes the dialogs and stops the downloads of every mission. */
    public synchronized void cancelAllMission() {
        for (WeakReference<DownloadBuilder> ref : mMissions) {
            DownloadBuilder builder = ref.get();
            if (builder != null) builder.cancel();
        }
        mMissions.clear();
    }
}
