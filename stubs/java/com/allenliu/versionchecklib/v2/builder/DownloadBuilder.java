// Stand-in for versionchecklib's DownloadBuilder (not served): the update dialog, the download with progress, the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.download.SimpleCallback;

import java.io.File;

/**
 * executeMission: shows the version dialog; its view with id versionchecklib_version_dialog_commit starts the
 * download, versionchecklib_version_dialog_cancel (or cancelling the dialog) closes it and, for a forced update,
 * calls the ForceUpdateListener. The downloading dialog follows the progress; the APK then goes to the installer
 * through the FileProvider authority "<package>.versionProvider" (a file:// Uri when none is declared).
 */
public class DownloadBuilder {
    private final UIData mUiData;
    private CustomVersionDialogListener mVersionDialogListener;
    private CustomDownloadingDialogListener mDownloadingDialogListener;
    private ForceUpdateListener mForceUpdateListener;
    private Dialog mVersionDialog;
    private Dialog mDownloadingDialog;
    private boolean mCanceled;

    public DownloadBuilder(UIData uiData) { mUiData = uiData; }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        mVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        mDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        mForceUpdateListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        // With no custom version dialog, this stub starts the download at once, unlike
        // versionchecklib, which then shows its own default update dialog.
        if (mVersionDialogListener == null) {
            download(context);
            return;
        }
        final Dialog dialog = mVersionDialogListener.getCustomVersionDialog(context, mUiData);
        mVersionDialog = dialog;
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) commit.setOnClickListener(v -> {
            dialog.dismiss();
            download(context);
        });
        if (cancel != null) cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> refused());
        dialog.show();
    }

    private void download(final Context context) {
        // Without a custom downloading dialog, this stub shows no progress at all, while
        // versionchecklib falls back to its default downloading dialog.
        if (mDownloadingDialogListener != null) {
            mDownloadingDialog = mDownloadingDialogListener.getCustomDownloadingDialog(context, 0, mUiData);
            mDownloadingDialog.setOnCancelListener(d -> {
                Kalle.cancel(this);
                refused();
            });
            mDownloadingDialog.show();
        }
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "versionchecklib");
        Kalle.Download.get(mUiData.getDownloadUrl()).directory(dir.getAbsolutePath()).tag(this)
                .perform(new SimpleCallback() {
                    @Override
                    public void onProgress(int progress, long byteCount) {
                        if (mDownloadingDialog != null && mDownloadingDialogListener != null) {
                            mDownloadingDialogListener.updateUI(mDownloadingDialog, progress, mUiData);
                        }
                    }

                    @Override
                    public void onFinish(String path) {
                        dismiss(mDownloadingDialog);
                        if (!mCanceled) install(context, new File(path));
                    }

                    @Override
                    public void onException(Exception e) {
                        dismiss(mDownloadingDialog);
                        if (mCanceled) return;
                        Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        refused();
                    }
                });
    }

    private void refused() {
        if (mForceUpdateListener != null && !mCanceled) mForceUpdateListener.onShouldForceUpdate();
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", apk);
        } catch (RuntimeException noProvider) {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(context, "无法打开安装程序：" + apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    /** Stops the download and closes the dialogs without calling the ForceUpdateListener. */
    public void cancel() {
        mCanceled = true;
        Kalle.cancel(this);
        dismiss(mVersionDialog);
        dismiss(mDownloadingDialog);
    }

    private static void dismiss(Dialog dialog) { if (dialog != null && dialog.isShowing()) dialog.dismiss(); }

    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }
}
