/*
 * Overrides GridImageAdapter's defaults: the constructor sets the item_hor_img row layout, and two
 * setters let a caller change the row layout and the selection limit, both held in inherited
 * fields.
 */
package com.lanterel.yishibao.widget.picture_selector;

import android.content.Context;

import com.lanterel.yishibao.R;

/**
 * 横向排列的已选图片列表，可指定条目布局与最大数量
 */
public class HorizontalGridImageAdapter extends GridImageAdapter {

    public HorizontalGridImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
        layoutRes = R.layout.item_hor_img;
    }

    /**
     * 条目布局，需包含 iv_img 与 iv_del
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }
}
