// Stand-in for XPopup's BottomPopupView (XPopup is not served): content along the bottom edge, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) { super(context); }

    @Override
    int contentGravity() { return Gravity.BOTTOM; }

    @Override
    View createContent() {
        View content = super.createContent();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp != null) lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return content;
    }
}
