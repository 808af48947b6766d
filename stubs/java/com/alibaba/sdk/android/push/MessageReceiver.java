// Stand-in for the Aliyun push MessageReceiver (not served): pushed messages arrive as broadcasts with these extras.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * ACTION_MESSAGE (extras title, content) calls onMessage; ACTION_NOTIFICATION_OPENED
 * (title, content as summary, extraMap as JSON text) calls onNotificationOpened; ACTION_NOTIFICATION_REMOVED
 * (messageId) calls onNotificationRemoved. The other callbacks are there for subclasses to override.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_EXTRA_MAP = "extraMap";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_EXTRA_MAP));
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    public void onMessage(Context context, CPushMessage message) {}

    /**
     * This stub's onReceive never calls this method, while the Aliyun SDK calls it when a
     * notification arrives.
     */
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {}

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {}
}
