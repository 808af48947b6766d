// Stand-in for XPopup's BasePopupView (XPopup is not served): a real popup laid over the activity's content view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * show() inflates getImplLayoutId() once (then initPopupContent() and onCreate() run), and adds the popup,
 * a full-size layer dimmed when popupInfo.hasShadowBg, to the activity's android.R.id.content.
 * dismiss() removes it. Touching outside the content and the back key dismiss it as popupInfo says.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mContent;
    private boolean mShowing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() { return 0; }

    /** Where the content sits in the layer. */
    int contentGravity() { return Gravity.CENTER; }

    /** The content view; popups built in code override this. */
    View createContent() { return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false); }

    /** After the content is inflated, once, before onCreate(). */
    protected void initPopupContent() {}

    /** After the content is inflated, once. */
    protected void onCreate() {}

    public BasePopupView show() {
        if (mShowing) return this;
        ViewGroup root = activity(getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        if (mContent == null) {
            mContent = createContent();
            LayoutParams lp = mContent.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) mContent.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = contentGravity();
            mContent.setClickable(true);
            addView(mContent, lp);
            initPopupContent();
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        if (findFocus() == null) requestFocus();
        return this;
    }

    public void dismiss() {
        if (!mShowing) return;
        mShowing = false;
        mHandler.removeCallbacksAndMessages(null);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public void delayDismiss(long delay) { mHandler.postDelayed(this::dismiss, delay); }

    public boolean isShow() { return mShowing; }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo.isDismissOnBackPressed) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context");
    }
}
