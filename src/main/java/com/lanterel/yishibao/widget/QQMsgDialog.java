/*
 * Cancelable AlertDialog shown at the bottom center, with a transparent window background, that
 * displays one message string in the popup_qq_msg layout.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.lanterel.yishibao.R;

public class QQMsgDialog extends AlertDialog {

    private String msg;

    public QQMsgDialog(@NonNull Context context, String msg) {
        super(context, R.style.LoadingDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);   //设置点击外部可关闭

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//底部居中显示
        //设置dialog常用配置参数
        final WindowManager.LayoutParams lp = mWindow.getAttributes();
        // WindowManager.LayoutParams sizes are in raw pixels, so this height does not scale with
        // screen density.
        lp.height = 52; // 高度
        mWindow.setAttributes(lp);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // Kept here and applied in onCreate, because the text view only exists once setContentView
        // has run.
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_qq_msg);
        TextView tv = findViewById(R.id.tv_msg);
        tv.setText(msg);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }
}
