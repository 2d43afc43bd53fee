package com.ralrora.assistantaz.helper;

import androidx.fragment.app.FragmentActivity;

import com.ralrora.assistantaz.bean.CommodityDetails290;

/**
 * 商品的购买和分享
 */
public class GoodsBuyHelper {
    private final FragmentActivity activity;

    public GoodsBuyHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /** isShare 为 1 时分享，0 时购买 */
    public void buyOrShare(CommodityDetails290 goods, int isShare) {
    }
}
