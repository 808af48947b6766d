/*
 * Grid layout manager that refuses vertical scrolling, so a vertical grid placed inside a
 * scrolling parent leaves all scrolling to that parent.
 */
package com.lanterel.yishibao.widget.picture_selector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 展开显示全部条目的网格布局，自身不滚动，放在可滚动的父布局中使用
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
