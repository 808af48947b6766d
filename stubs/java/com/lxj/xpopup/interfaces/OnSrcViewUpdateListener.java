// Stand-in for XPopup's OnSrcViewUpdateListener (XPopup is not served): the image viewer moved to another position.
package com.lxj.xpopup.interfaces;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    /** Answer with popupView.updateSrcView(the thumbnail at position). */
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
