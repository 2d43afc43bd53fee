/*
 * One page of a paged list: the items on this page plus the page number, page size and total
 * count. Plain accessors serve serialization, and list stays null until it is set.
 */
package com.welmero.im.api;

import java.util.List;

/**
 * 分页列表：本页数据与分页信息
 */
public class ListWrap<T> {
    private List<T> list;
    private int pageNum;
    private int pageSize;
    private int total;

    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
}
