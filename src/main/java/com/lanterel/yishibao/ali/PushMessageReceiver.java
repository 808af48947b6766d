/*
 * Receives push-SDK callbacks. The notification callbacks only log what arrived, while onMessage
 * turns a custom message into work. It parses the JSON content, then decides whether this message
 * may alert the user, using a per-interval-type timestamp kept in shared preferences. It then
 * hands the payload, the message title and that alert flag to PushMsgHandleService, choosing the
 * start method by the numeric type. Messages arriving while the app has no token are dropped
 * before any parsing.
 */
package com.lanterel.yishibao.ali;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.PushMsgBean;
import com.lanterel.yishibao.utils.HttpUtil;

import java.util.Map;

/**
 * @description 阿里推送消息回调
 */
public class PushMessageReceiver extends MessageReceiver {

    /**
     * Log tag shared by every callback in this receiver.
     */
    public static final String REC_TAG = "zyl";
    /**
     * 接收云推送Notification
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
        ZLog.i(REC_TAG, "onNotification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // extraMap may be null when the notification carries no custom parameters, so it is
        // checked before iterating.
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                ZLog.i(REC_TAG,"@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            ZLog.i(REC_TAG,"@收到通知 && 自定义消息为空");
        }
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        // No token in the application object means nothing is parsed, stored or shown for this
        // message.
        if (TextUtils.isEmpty(YishiApp.mApp.token)) return;
        ZLog.i(REC_TAG, "onMessage:  title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        String content = cPushMessage.getContent();
        // A cheap substring test skips content that cannot hold a type field before paying for a
        // full JSON parse.
        if (!TextUtils.isEmpty(content) && content.contains("type")) {
            PushMsgBean pushBean;
            // A malformed payload throws JSONException; the catch drops the message silently
            // instead of crashing the receiver.
            try {
                pushBean = HttpUtil.parseToObject(cPushMessage.getContent(), PushMsgBean.class);
            } catch (JSONException e) {
                return;
            }
            if (pushBean == null) return;
            // Do-not-disturb stretches the throttling interval tenfold, so alerts become much
            // rarer.
            boolean notDisturb = ZSpUtils.getBoolean("not_disturb", false);
            int interval = pushBean.getInterval();
            if (notDisturb) {
                interval = interval * 10;
            }
            // Last refresh time that produced an alert for this interval type, defaulting to 0.
            // For example, saved 1000, interval 60 and refreshTime 1500 give 1060 < 1500, so the
            // alert is allowed. Under do-not-disturb the sum is 1000 + 600 = 1600, which is not
            // below 1500, so there is no alert.
            int saveShowNoticeTime = ZSpUtils.getInt(pushBean.getIntervalType(), 0);
            boolean isHint = (saveShowNoticeTime + interval) < pushBean.getRefreshTime();
            // The stored time moves only when an alert is allowed, so the window is measured from
            // the last alerted message, not the last received one.
            if (isHint) {
                ZSpUtils.putInt(pushBean.getIntervalType(), pushBean.getRefreshTime());
            }
            int type = pushBean.getType();
            if (1 == type) {//新消息
                // Only types 1 and 2 record refresh_time, and only while the application flag
                // allows it.
                if (YishiApp.mApp.isSaveRefreshTime) {
                    ZSpUtils.putInt("refresh_time", pushBean.getRefreshTime());
                }
                // Each branch passes the same payload, title and alert flag; only the service
                // action differs. Types outside 1–5 fall through and are ignored.
                PushMsgHandleService.startActionNewMsg(context, pushBean.getData(), cPushMessage.getTitle(), isHint);
            } else if (2 == type) {//删除消息
                if (YishiApp.mApp.isSaveRefreshTime) {
                    ZSpUtils.putInt("refresh_time", pushBean.getRefreshTime());
                }
                PushMsgHandleService.startActionDeleteMsg(context, pushBean.getData(), cPushMessage.getTitle(), isHint);
            } else if (3 == type) {//定向推送消息
                PushMsgHandleService.startActionNewCustom(context, pushBean.getData(), cPushMessage.getTitle(), isHint);
            } else if (4 == type) {//留言
                PushMsgHandleService.startActionLeaveMsg(context, pushBean.getData(), cPushMessage.getTitle(), isHint);
            } else if (5 == type) {//回复
                PushMsgHandleService.startActionReplyMsg(context, pushBean.getData(), cPushMessage.getTitle(), isHint);
            }
        }
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
        ZLog.i(REC_TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        super.onNotificationClickedWithNoAction(context, title, summary, extraMap);
        ZLog.i(REC_TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
        ZLog.i(REC_TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
        ZLog.i(REC_TAG, "onNotificationRemoved--" + messageId);
    }
}
