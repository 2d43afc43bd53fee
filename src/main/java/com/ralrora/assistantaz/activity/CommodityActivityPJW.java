/*
 * Supplies CommodityBaseActivity with the layout for the other platforms, the "GoodsId" extra key,
 * its recommendation list and its discount block. The base class's plain-text description and
 * line-limit expand are kept unchanged.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.view.ScaleLayout;

/**
 * 拼多多/京东/唯品会/苏宁/考拉商品详情（extra "GoodsId" 为商品编号，"type" 为平台代码；平台以商品的 cpsType 为准）
 */
public class CommodityActivityPJW extends CommodityBaseActivity {
    LinearLayout month_sales;
    RecyclerView commodity_recommend_recycler;
    ScaleLayout commodity_discount_layout;

    @Override
    protected int layoutId() {
        return R.layout.activity_commodity_pjw;
    }

    @Override
    protected String goodsIdExtra() {
        return "GoodsId";
    }

    @Override
    protected RecyclerView recommendRecycler() {
        return commodity_recommend_recycler;
    }

    @Override
    protected View couponLayout() {
        return commodity_discount_layout;
    }
}
