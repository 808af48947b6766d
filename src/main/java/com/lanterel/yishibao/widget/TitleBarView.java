/*
 * Reusable title bar inflated from widget_title_bar: the title and right text come from the
 * titleText and rightText XML attributes, and callers attach their own listeners to the left image
 * and the right text. Pages in this document pass themselves to setLeftImgClickListener, so those
 * taps reach their onClick.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanterel.yishibao.R;

/**
 * 通用标题栏：左侧返回图标、居中标题、右侧文字按钮
 * 标题与右侧文字可在布局中用 app:titleText、app:rightText 设置
 */
public class TitleBarView extends FrameLayout {

    private ImageView ivLeft;
    private TextView tvRight;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        ivLeft = findViewById(R.id.custom_ic_left);
        TextView tvTitle = findViewById(R.id.custom_title_text);
        tvRight = findViewById(R.id.custom_right_text);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        tvTitle.setText(ta.getString(R.styleable.TitleBarView_titleText));
        // Goes through setRightText so that an unset attribute (null) hides the right text from
        // the start.
        setRightText(ta.getString(R.styleable.TitleBarView_rightText));
        ta.recycle();
    }

    /**
     * 左侧返回图标的点击监听
     */
    public void setLeftImgClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    /**
     * 右侧文字的点击监听
     */
    public void setRightTextClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * 设置右侧文字，为空时隐藏
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        // null or "" gives GONE; any other text gives VISIBLE.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightTextEnable(boolean enable) {
        // A disabled view does not perform clicks, so the right-text listener stops firing while
        // this is false.
        tvRight.setEnabled(enable);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
}
