/*
 * Draws the view's contentDescription centred over the image, but only while the drawable is a
 * GradientDrawable, scaling the text so that it fits.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lanterel.yishibao.R;

/**
 * 只以图标示意的按钮：图标还是占位图形时，在图形上写出按钮的文字（android:contentDescription）
 */
public class WordImageView extends AppCompatImageView {

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxWordSize;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        maxWordSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || !(getDrawable() instanceof GradientDrawable)) {
            return;
        }
        // The text size is the smallest of 14sp, 60% of the height, and 90% of the width shared
        // among the characters. Example: width 100 px and 4 characters give 22.5 px, and height 30
        // px gives 18 px, so 18 px is used unless 14sp is smaller.
        wordPaint.setTextSize(Math.min(maxWordSize, Math.min(getHeight() * 0.6f, getWidth() * 0.9f / word.length())));
        // Centres the text vertically. ascent is negative, so subtracting ascent and descent
        // places the middle of the glyphs at half the height.
        float baseline = (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2;
        canvas.drawText(word, 0, word.length(), getWidth() / 2f, baseline, wordPaint);
    }
}
