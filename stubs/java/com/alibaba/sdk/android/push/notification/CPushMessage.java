// Stand-in for the Aliyun push CPushMessage (not served): one pushed message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String mTitle;
    private final String mContent;

    public CPushMessage(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    public String getTitle() { return mTitle; }

    public String getContent() { return mContent; }
}
