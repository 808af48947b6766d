/*
 * Converts a Bitmap to PNG bytes for WeChat share thumbnails, returns null for a null bitmap, and
 * recycles it after compressing when asked; PNG ignores the quality value 100.
 */
package com.lanterel.yishibao.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享工具
 */
public class WXUtil {

    /**
     * 缩略图转为字节数组（微信分享的thumbData）
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
