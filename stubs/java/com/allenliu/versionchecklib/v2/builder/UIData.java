// Stand-in for versionchecklib's UIData (not served): title, content and APK URL of an update.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String mTitle;
    private String mContent;
    private String mDownloadUrl;

    public static UIData create() { return new UIData(); }

    public String getTitle() { return mTitle; }

    public UIData setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getContent() { return mContent; }

    public UIData setContent(String content) {
        mContent = content;
        return this;
    }

    public String getDownloadUrl() { return mDownloadUrl; }

    public UIData setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }
}
