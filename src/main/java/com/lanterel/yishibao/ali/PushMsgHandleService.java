/*
 * Processes push payloads on the IntentService worker thread. The static start methods pack the
 * data JSON, the title and the alert flag into an Intent tagged with an action. onHandleIntent
 * copies those extras into instance fields and then calls one handler per action. The handlers
 * parse the data, update the local database through DaoUtils or post an EventBus event, and then
 * call showInfo. showInfo chooses between an in-app toast and a system notification, both of which
 * read the fields set for the current intent. Because IntentService handles one intent at a time,
 * those fields stay stable for the duration of a handler.
 */
package com.lanterel.yishibao.ali;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.bean.PushNewCustomerBean;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.dao.utils.DaoUtils;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.main.SplashActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PushMsgHandleService extends IntentService {
    /**
     * Action names select the handler in onHandleIntent; each start method sets exactly one of
     * them.
     */
    private static final String ACTION_NEW_MSG = "com.lanterel.yishibao.ali.action.NEW_MSG";
    private static final String ACTION_DELETE_MSG = "com.lanterel.yishibao.ali.action.DELETE_MSG";
    private static final String ACTION_NEW_CUSTOM = "com.lanterel.yishibao.ali.action.NEW_CUSTOM";
    private static final String ACTION_LEAVE_MSG = "com.lanterel.yishibao.ali.action.LEAVE_MSG";
    private static final String ACTION_REPLY_MSG = "com.lanterel.yishibao.ali.action.REPLY_MSG";

    /**
     * Extra keys shared by the start methods (writers) and onHandleIntent (reader); changing one
     * side alone breaks delivery.
     */
    private static final String EXTRA_DATA = "com.lanterel.yishibao.ali.extra.DATA";
    private static final String EXTRA_TITLE = "com.lanterel.yishibao.ali.extra.TITLE";
    private static final String EXTRA_IS_HINT = "com.lanterel.yishibao.ali.extra.IS_HINT";

    /**
     * Set in onCreate and used by showInfo for the foreground check, the toast and the
     * notification.
     */
    private Context mCxt;
    /**
     * Per-intent state, overwritten at the start of each onHandleIntent. mTitle can become null if
     * the extra is absent.
     */
    private String mTitle = "";
    private boolean isHint = false;
    private String mDataStr = "";
    public PushMsgHandleService() {
        // The string passed to super names the worker thread.
        super("PushMsgHandleService");
    }

    /**
     * 新求购消息推送
     * @param context
     * @param data
     * @param title
     * @param isHint
     */
    public static void startActionNewMsg(Context context, String data, String title, boolean isHint) {
        // startService queues the intent; if the service is already busy, it runs after the
        // current one.
        Intent intent = new Intent(context, PushMsgHandleService.class);
        intent.setAction(ACTION_NEW_MSG);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_HINT, isHint);
        context.startService(intent);
    }

    /**
     * 删除消息推送
     * @param context
     * @param data
     * @param title
     */
    public static void startActionDeleteMsg(Context context, String data, String title, Boolean isHint) {
        Intent intent = new Intent(context, PushMsgHandleService.class);
        intent.setAction(ACTION_DELETE_MSG);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_HINT, isHint);
        context.startService(intent);
    }

    /**
     * 新客户消息
     * @param context
     * @param data
     * @param title
     */
    public static void startActionNewCustom(Context context, String data, String title, Boolean isHint) {
        Intent intent = new Intent(context, PushMsgHandleService.class);
        intent.setAction(ACTION_NEW_CUSTOM);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_HINT, isHint);
        context.startService(intent);
    }

    /**
     * 新留言
     * @param context
     * @param data
     * @param title
     * @param isHint
     */
    public static void startActionLeaveMsg(Context context, String data, String title, Boolean isHint) {
        Intent intent = new Intent(context, PushMsgHandleService.class);
        intent.setAction(ACTION_LEAVE_MSG);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_HINT, isHint);
        context.startService(intent);
    }

    /**
     * 留言回复
     * @param context
     * @param data
     * @param title
     * @param isHint
     */
    public static void startActionReplyMsg(Context context, String data, String title, Boolean isHint) {
        Intent intent = new Intent(context, PushMsgHandleService.class);
        intent.setAction(ACTION_REPLY_MSG);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_HINT, isHint);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured here so the handlers can use the service itself as the Context.
        mCxt = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored without touching the fields.
        if (intent != null) {
            final String action = intent.getAction();
            mDataStr = intent.getStringExtra(EXTRA_DATA);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            // A missing flag defaults to false, meaning no toast and the non-hint notification
            // channel.
            isHint = intent.getBooleanExtra(EXTRA_IS_HINT, false);
            // Fields must be assigned before dispatch, because handlers and showInfo read them
            // instead of taking parameters.
            if (ACTION_NEW_MSG.equals(action)) {
                handleNewMsg();
            } else if (ACTION_DELETE_MSG.equals(action)) {
                handleDeleteMsg();
            } else if (ACTION_NEW_CUSTOM.equals(action)) {
                handleNewCustom();
            } else if (ACTION_LEAVE_MSG.equals(action)) {
                handleLeaveMsg();
            } else if (ACTION_REPLY_MSG.equals(action)) {
                handleReplyMsg();
            }
        }
    }

    /**
     * 留言回复
     */
    private void handleReplyMsg() {
        // An empty payload or a failed parse ends handling with no event and no display.
        if (TextUtils.isEmpty(mDataStr)) return;
        LeaveMessageBean reply = HttpUtil.parseToObject(mDataStr, LeaveMessageBean.class);
        if (reply == null) return;
        // The integer is the event code subscribers match on; the parsed reply travels as the
        // payload.
        EventBus.getDefault().post(new MessageEvent<LeaveMessageBean>(333311, reply));
        showInfo(reply.getReply(), "【新回复】");
    }

    /**
     * 新留言
     */
    private void handleLeaveMsg() {
        if (TextUtils.isEmpty(mDataStr)) return;
        LeaveMessageBean bean = HttpUtil.parseToObject(mDataStr, LeaveMessageBean.class);
        if (bean == null) return;
        // Defaults to 0 when no user id is stored.
        int userId = ZSpUtils.getInt("user_id", 0);
        //user_id为0或者消息推送给用户的是自己则不显示
        if (bean.getUser_id() == 0 || bean.getUser_id() == userId) return;
        EventBus.getDefault().post(new MessageEvent<LeaveMessageBean>(456235, bean));
        showInfo(bean.getContent(), "【新报价】");
    }

    //新消息
    private void handleNewMsg() {
        // Steps: parse, filter own or anonymous posts, insert into the database, and only then
        // notify subscribers and display.
        if (TextUtils.isEmpty(mDataStr)) return;
        RequirementBean requirement = HttpUtil.parseToObject(mDataStr, RequirementBean.class);
        if (requirement == null) return;
        int userId = ZSpUtils.getInt("user_id", 0);
        //该条信息为用户自己上传的不做显示
        if (userId == 0 || requirement.getUser_id() == userId) return;
        DaoUtils daoUtils = new DaoUtils();
        boolean isInsert = daoUtils.insertModel(requirement);
        //新消息插入数据库成功
        if (isInsert) {
            //发送EventBus 更新求购信息
            EventBus.getDefault().post(new MessageEvent<Boolean>(333333, true));
            showInfo(requirement.getContent(), "【新求购】");
        }
    }

    //删除消息
    private void handleDeleteMsg() {
        if (TextUtils.isEmpty(mDataStr)) return;
        // The payload is a JSON array of integer ids; null or empty lists skip the database
        // entirely.
        List<Integer> idsList = HttpUtil.parseToList(mDataStr, Integer.class);
        if (idsList != null && idsList.size() > 0) {
            DaoUtils daoUtils = new DaoUtils();
            boolean isDeleted = daoUtils.deleteModelByIds(idsList);
            // Subscribers refresh only when the delete reported success.
            if (isDeleted) {
                //刷新数据库内容
                EventBus.getDefault().post(new MessageEvent<Boolean>(334562, true));
            }
        }
    }

    //定向推送消息
    private void handleNewCustom() {
        if (TextUtils.isEmpty(mDataStr)) return;
        PushNewCustomerBean bean = HttpUtil.parseToObject(mDataStr, PushNewCustomerBean.class);
        if (bean == null) return;
        //发送EventBus 更新客户信息
        EventBus.getDefault().post(new MessageEvent<PushNewCustomerBean>(333322, bean));
        showInfo(bean.getContent(), "【新客户】");
    }

    /**
     * Decision table: foreground with alert shows a toast prefixed by the bracketed label;
     * foreground without alert shows nothing; background always posts a notification, with the
     * alert flag choosing its channel and id. Empty content shows nothing.
     */
    private void showInfo(String content, String title) {
        if (TextUtils.isEmpty(content)) return;
        // Compares against the hard-coded package name, which must match the application id.
        boolean isForeground= ZTools.isAppForeground(mCxt, "com.lanterel.yishibao");
        if (isForeground) {
            if (isHint) {
                toastInMainThread(mCxt, title + content);
            }
        } else {
            if (isHint) {
                buildNotification(mCxt, content, true);
            } else {
                buildNotification(mCxt, content, false);
            }
        }
    }

    /**
     * On Android O and later the channel is chosen by priority: do-not-disturb wins, then the
     * alert flag. Older versions use the channel-less constructor.
     */
    public void buildNotification(Context cxt, String content, boolean isHint) {
        NotificationManager manager = (NotificationManager) cxt.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        boolean notDisturb = ZSpUtils.getBoolean("not_disturb", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notDisturb) {
                builder = new NotificationCompat.Builder(cxt, "ysb_disturb");
            } else {
                if (isHint) {
                    builder = new NotificationCompat.Builder(cxt, "yishibao");
                } else {
                    builder = new NotificationCompat.Builder(cxt, "ysb_default");
                }
            }
        } else {
            builder = new NotificationCompat.Builder(cxt);
        }
        // Uses mTitle from the current intent, so this is only meaningful after onHandleIntent has
        // set it.
        builder.setTicker(mTitle);
        builder.setContentTitle(mTitle);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
        //跳转到主界面
        Intent mainIntent = new Intent(cxt, SplashActivity.class);
        // Tapping the notification opens SplashActivity; setAutoCancel removes it after the tap.
        PendingIntent pi = PendingIntent.getActivity(cxt, 1, mainIntent, 0);
        builder.setContentIntent(pi);
        // Do-not-disturb clears the sound, vibration and light defaults; otherwise all defaults
        // apply.
        builder.setDefaults(notDisturb ? 0 : Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        // Each case uses a fixed id, so a new notification replaces the previous one with the same
        // id. At most three stay visible: do-not-disturb, alert and non-alert.
        if (notDisturb) {
            manager.notify(1230, notification);
        } else {
            if (isHint) {
                manager.notify(1237, notification);
            } else {
                manager.notify(1238, notification);
            }
        }
    }

    /**
     * onHandleIntent runs off the main thread, so the toast is built and shown through a handler
     * on the main looper.
     */
    private void toastInMainThread(final Context context, final String msg) {
        ZWeakHandler handler = new ZWeakHandler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = LayoutInflater.from(context);
                View layout = inflater.inflate(R.layout.top_toast_view,null);
                TextView toastView = layout.findViewById(R.id.toast_text);
                toastView.setText(msg);
                Toast toast = new Toast(context);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_LONG);
                // The toast spans the full width at the top, offset 8dp converted to pixels for
                // the device density.
                toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL,0, ZDisplayUtil.dip2px(context, 8f));
                toast.show();
            }
        });
    }
}
