package com.welmero.im.wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页收益记录
 */
public class ProfitRecordPage implements Serializable {
    private List<Object> list;

    public List<Object> getList() { return list; }
    public void setList(List<Object> list) { this.list = list; }
}
