// Stand-in for XPopup's PopupInfo (XPopup is not served): how a popup behaves, set through XPopup.Builder.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Dim the activity behind the popup. */
    public boolean hasShadowBg = true;
    /** A touch outside the popup's content dismisses it. */
    public boolean isDismissOnTouchOutside = true;
    /** The back key dismisses it. */
    public boolean isDismissOnBackPressed = true;
    /** Popups dismiss themselves after their confirm button. */
    public boolean autoDismiss = true;
}
