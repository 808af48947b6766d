// Stand-in for XPopup's OnConfirmListener (XPopup is not served): the confirm button of a popup was pressed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
