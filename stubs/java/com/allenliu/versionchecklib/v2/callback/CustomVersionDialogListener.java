// Stand-in for versionchecklib's CustomVersionDialogListener (not served): the app's "new version" dialog.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    /** Its buttons with the ids versionchecklib_version_dialog_commit / versionchecklib_version_dialog_cancel are wired. */
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
