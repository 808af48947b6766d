// Stand-in for XPopup's CenterPopupView (XPopup is not served): content centred, at most 85% of the screen wide.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) { super(context); }

    @Override
    View createContent() {
        View content = super.createContent();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        }
        return content;
    }
}
