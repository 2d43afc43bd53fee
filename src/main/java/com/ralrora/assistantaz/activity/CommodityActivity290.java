/*
 * Supplies CommodityBaseActivity with the Taobao/Tmall layout, the "shopId" extra key, the
 * recommendation list and the coupon view. It replaces the base description and "see more"
 * handling with an X5 WebView page. A tap on goshop opens the shop dialog, and every other tap
 * goes to the base handler.
 */
package com.ralrora.assistantaz.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.view.ScaleLayout;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * 淘宝/天猫商品详情（extra "shopId" 为商品编号，另带 "source"、"sourceId"）；完整描述用 X5 网页显示
 */
public class CommodityActivity290 extends CommodityBaseActivity {
    WebView web;
    LinearLayout goshop;
    TextView goshop_title;
    ScaleLayout coupon_layout;

    @Override
    protected int layoutId() {
        return R.layout.activity_commodity290;
    }

    @Override
    protected String goodsIdExtra() {
        return "shopId";
    }

    @Override
    protected RecyclerView recommendRecycler() {
        return commodityShopRecycler;
    }

    @Override
    protected View couponLayout() {
        return coupon_layout;
    }

    /** 描述和图片组成的简单网页 */
    @Override
    protected void showDescription(ArrayList<String> images) {
        // The description and each image URL are HTML-escaped before being placed in markup.
        // String.valueOf turns a null description into the text "null", and empty image entries
        // are skipped.
        StringBuilder html = new StringBuilder("<p>").append(TextUtils.htmlEncode(String.valueOf(goods.getDesc()))).append("</p>");
        for (String image : images) {
            if (!TextUtils.isEmpty(image)) {
                html.append("<img style=\"width:100%\" src=\"").append(TextUtils.htmlEncode(image)).append("\"/>");
            }
        }
        // With a null base URL, the built string loads as an inline page.
        web.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    @Override
    protected void lookMore() {
        // Replaces the truncated text with the full web page and hides the expand row.
        goods_detail_tv.setVisibility(View.GONE);
        web.setVisibility(View.VISIBLE);
        look_more_layout.setVisibility(View.GONE);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.goshop) {
            showShop();
        } else {
            super.onViewClicked(view);
        }
    }
}
