// Stand-in for versionchecklib's ForceUpdateListener (not served): a forced update was refused or failed.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
