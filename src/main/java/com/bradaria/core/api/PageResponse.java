package com.bradaria.core.api;

import java.util.List;

/** One page of a paged list reply: {"pageNo": 1, "pageCount": 3, "list": [...]}. */
public class PageResponse<T> {
    private int pageNo;
    private int pageCount;
    private List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<T> getList() {
        return list;
    }
}
