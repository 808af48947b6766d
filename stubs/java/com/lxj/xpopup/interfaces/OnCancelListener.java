// Stand-in for XPopup's OnCancelListener (XPopup is not served): the cancel button of a popup was pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
