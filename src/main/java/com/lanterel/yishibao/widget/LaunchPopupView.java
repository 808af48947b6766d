/*
 * Shows a centered consent dialog with a fixed title and a body text in which two bracketed
 * document titles are tappable links, each opening CommonWebViewActivity on its own web page.
 * Views are looked up and wired in initPopupContent, while the callbacks from setListener are only
 * read when a button is clicked. Cancel runs its callback and always closes the popup; confirm
 * runs its callback and closes only when the popup's autoDismiss option is on.
 */
package com.lanterel.yishibao.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;

public class LaunchPopupView extends CenterPopupView implements View.OnClickListener {

    TextView tv_title;
    TextView tv_content;
    TextView tv_cancel;
    TextView tv_confirm;

    /**
     * Both callbacks are optional; onClick checks each one for null before calling it.
     */
    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;

    public LaunchPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_title.setText("隐私政策与用户协议");

        // The span offsets below index into this exact text. The first bracketed title starts with
        // 《 at index 43 and ends with 》 at 48, so [43,49) covers it. The second runs from index 50
        // to 55, so [50,56). Any change to the wording must move these offsets, or the links will
        // land on the wrong characters.
        SpannableString spanStr = new SpannableString("尊敬的用户：在使用软件之前，为了让您更好的了解我们是如何保护用户的个人信息，请仔细阅读《隐私政策》和《用户协议》。如您同意，请点击\"同意\"开始接受我们的服务。");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CommonWebViewActivity.start(getContext(), "中国石材市场隐私政策","http://app-server.example/wx/v1/index/userPrivacy", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in the app's main color with no underline, in place of the
                // default link look.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, 43, 49, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CommonWebViewActivity.start(getContext(), "中国石材市场用户协议","http://app-server.example/wx/v1/index/userProtocol", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, 50, 56, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps on them
        // would never reach their onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spanStr);
    }

    /**
     * Returns this so the call can be chained after construction. Either argument may be null.
     */
    public LaunchPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener){
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if(view == tv_cancel){
            if(cancelListener != null) cancelListener.onCancel();
            dismiss();
        }else if(view == tv_confirm){
            if(confirmListener != null) confirmListener.onConfirm();
            // Unlike cancel, confirm leaves the popup open when the XPopup autoDismiss option is
            // off.
            if(popupInfo.autoDismiss) dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_view_launch;
    }
}
