package com.lanterel.yishibao.utils;

/**
 * 列表分页页码，从第1页开始，每页20条：start = (page - 1) * 20
 */
public class PageInfo {

    public int page = 1;

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = 1;
    }

    public boolean isFirstPage() {
        return page == 1;
    }
}
