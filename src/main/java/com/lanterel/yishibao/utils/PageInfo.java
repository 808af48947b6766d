/*
 * Keeps a one-based page number with methods to advance it, step it back no lower than 1, reset it
 * and test for page 1.
 */
package com.lanterel.yishibao.utils;

/**
 * 列表分页页码，从第1页开始，每页20条：start = (page - 1) * 20
 */
public class PageInfo {

    public int page = 1;

    public void nextPage() {
        page++;
    }

    /** 加载更多失败时退回上一页，重试时再取同一页 */
    public void prevPage() {
        if (page > 1) {
            page--;
        }
    }

    public void reset() {
        page = 1;
    }

    public boolean isFirstPage() {
        return page == 1;
    }
}
