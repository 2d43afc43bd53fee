/*
 * Wraps one page of earnings records of the nested type ProfitVo.ProfitRecordVo in its list field.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页收益记录
 */
public class ProfitRecordPage implements Serializable {
    private List<ProfitVo.ProfitRecordVo> list;

    public List<ProfitVo.ProfitRecordVo> getList() { return list; }
    public void setList(List<ProfitVo.ProfitRecordVo> list) { this.list = list; }
}
