/*
 * Wraps one page of bills in its list field, which is null until set.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页账单
 */
public class BillRecordPage implements Serializable {
    private List<BillInfo> list;

    public List<BillInfo> getList() { return list; }
    public void setList(List<BillInfo> list) { this.list = list; }
}
