/*
 * Bottom sheet with an optional title and content line and two share targets. Taps on them go to
 * onClickBuddy and onClickCircle of the OnSharedListener given at construction. The sheet only
 * reports which target was tapped; the listener does the rest.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lanterel.yishibao.R;

public class SharedPopupView extends BottomPopupView implements View.OnClickListener {

    private Context mCxt;
    private String mTitle, mContent;

    private OnSharedListener listener;

    public interface OnSharedListener{
        void onClickBuddy();
        void onClickCircle();
    }

    public SharedPopupView(Context context, String title, String content, OnSharedListener listener) {
        super(context);
        mCxt = context;
        mTitle = title;
        mContent = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        // A null or empty title or content hides its view (GONE) instead of leaving a blank line.
        if(!TextUtils.isEmpty(mTitle)){
            tvTitle.setText(mTitle);
        }else{
            tvTitle.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(mContent)){
            tvContent.setText(mContent);
        }else{
            tvContent.setVisibility(GONE);
        }
        findViewById(R.id.tv_wechat_haoyou).setOnClickListener(this);
        findViewById(R.id.tv_wechat_pengyouquan).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_force_shared;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_haoyou:
                // Without a listener a tap does nothing and the sheet stays open. With one, the
                // sheet closes after the callback returns.
                if (listener != null) {
                    listener.onClickBuddy();
                    dismiss();
                }
                break;
            case R.id.tv_wechat_pengyouquan:
                if (listener != null) {
                    listener.onClickCircle();
                    dismiss();
                }
                break;
        }
    }
}
