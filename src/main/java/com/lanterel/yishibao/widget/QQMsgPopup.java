/*
 * XPopup bottom sheet that shows a single message passed to the constructor; touching the popup
 * area schedules it to close.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lanterel.yishibao.R;

public class QQMsgPopup extends BottomPopupView {

    private String msgStr;

    public QQMsgPopup(@NonNull Context context, String msg) {
        super(context);
        msgStr = msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(msgStr);
        LinearLayout rlPopup = findViewById(R.id.rl_popup);
        rlPopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    // Each finger-down on the popup area schedules a close 500 ms later. Returning
                    // false leaves the touch unconsumed, so the layout's normal handling still
                    // runs.
                    delayDismiss(500);
                }
                return false;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_qq_msg;
    }
}
