/*
 * Text input with a clear icon: inflates widget_input_delete into itself, applies android:hint and
 * android:inputType from the layout XML, and a TextWatcher shows the icon only while there is
 * text. Tapping the icon empties the field, and that change hides the icon again through the same
 * watcher.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanterel.yishibao.R;

/**
 * 带清除图标的输入框，有内容时显示清除图标
 * 提示文字与输入类型可在布局中用 android:hint、android:inputType 设置
 */
public class InputDeleteView extends FrameLayout {

    private EditText etInput;

    public InputDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_input_delete, this, true);
        etInput = findViewById(R.id.et_input);
        ImageView ivDelete = findViewById(R.id.iv_delete);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputDeleteView);
        etInput.setHint(ta.getString(R.styleable.InputDeleteView_android_hint));
        // Falls back to plain text input when inputType is not set.
        etInput.setInputType(ta.getInt(R.styleable.InputDeleteView_android_inputType, InputType.TYPE_CLASS_TEXT));
        ta.recycle();
        //同一页面有多个本控件，输入框id相同，不保存状态以免恢复时内容错位
        etInput.setSaveEnabled(false);

        ivDelete.setOnClickListener(v -> etInput.setText(""));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only on a text change, so before any input the icon keeps the visibility
                // given by the inflated layout.
                ivDelete.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    /**
     * 输入的内容（去除首尾空格）
     */
    public String getText() {
        // Leading and trailing spaces are removed: "  abc " gives "abc", and a field of only
        // spaces gives "".
        return etInput.getText().toString().trim();
    }
}
