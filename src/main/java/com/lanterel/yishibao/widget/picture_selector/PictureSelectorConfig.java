/*
 * Builds the style objects handed to the PictureSelector library. One method reads five app
 * colours from resources and fills a PictureParameterStyle for a light-bar theme. The other
 * returns the open and close animation pair. Each call returns new objects, and nothing is kept
 * between calls.
 */
package com.lanterel.yishibao.widget.picture_selector;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lanterel.yishibao.R;

/**
 * 图片选择器的界面样式与启动动画
 */
public class PictureSelectorConfig {

    /**
     * 白色主题的相册样式
     */
    public static PictureParameterStyle pictureParameterStyle(Context context) {
        // The colours come from resources, so a Context is needed; the one bar colour fills the
        // status bar, the title bar and the navigation bar below.
        int white = ContextCompat.getColor(context, R.color.picture_selector_bar);
        int black = ContextCompat.getColor(context, R.color.picture_selector_text);
        int main = ContextCompat.getColor(context, R.color.picture_selector_main);
        int gray = ContextCompat.getColor(context, R.color.picture_selector_gray);
        int bottom = ContextCompat.getColor(context, R.color.picture_selector_bottom);

        PictureParameterStyle style = new PictureParameterStyle();
        // Asks the library for dark status bar text, which the light bar colour set below needs.
        style.isChangeStatusBarFontColor = true;
        style.isOpenCompletedNumStyle = false;
        // Checkboxes show each picture's pick order, drawn on picture_num_oval, while the
        // completed-number style on the finish text stays off.
        style.isOpenCheckNumStyle = true;
        style.pictureStatusBarColor = white;
        style.pictureTitleBarBackgroundColor = white;
        style.pictureNavBarColor = white;
        style.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        style.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        style.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        style.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow;
        style.pictureTitleTextColor = black;
        style.pictureRightDefaultTextColor = black;
        style.pictureCheckedStyle = R.drawable.picture_checkbox_num_selector;
        style.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        style.pictureBottomBgColor = bottom;
        style.picturePreviewBottomBgColor = bottom;
        // The preview and finish texts take the main colour when they are enabled and gray when
        // they are not.
        style.picturePreviewTextColor = main;
        style.pictureUnPreviewTextColor = gray;
        style.pictureCompleteTextColor = main;
        style.pictureUnCompleteTextColor = gray;
        style.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // Hides the delete button in the external preview, so the picture_icon_black_delete icon
        // set just above does not show there.
        style.pictureExternalPreviewGonePreviewDelete = true;
        return style;
    }

    /**
     * 相册自下而上进入、自上而下退出
     */
    public static PictureWindowAnimationStyle pictureWindowAnimationStyle() {
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        // ofAllAnimation applies this one up-in, down-out pair to every window animation the style
        // holds.
        style.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        return style;
    }
}
