/*
 * Binds a product row: rounded image, platform name, title, two prices, coupon, sales and an
 * estimated reward. The platform comes from the item's cpsType JSON, decoded into CpsType and
 * mapped by platformName. The estimate is shown only to logged-in users whose usertype is not "3".
 */
package com.ralrora.assistantaz.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.utils.Utils;

/**
 * 商品列表行：图片、平台、标题、券后价、原价、券、销量；登录且非普通会员（usertype≠"3"）时显示预估收益
 */
public class GoodsAdapter extends BaseQuickAdapter<CommodityDetails290, BaseViewHolder> {
    private final Activity activity;

    public GoodsAdapter(Activity activity) {
        super(R.layout.adapter_goods);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetails290 item) {
        Utils.displayImageRounded(activity, item.getImageUrl(), helper.getView(R.id.adapter_goods_image), 5);
        // A null cpsType string skips parsing and gives an empty platform name.
        CpsType cpsType = item.getCpsType() == null ? null : JSON.parseObject(item.getCpsType(), CpsType.class);
        helper.setText(R.id.adapter_goods_platform, platformName(cpsType == null ? null : cpsType.getCode()));
        helper.setText(R.id.adapter_goods_name, item.getName());
        // adapter_goods_cost shows getPrice, while adapter_goods_price shows getCost struck
        // through.
        helper.setText(R.id.adapter_goods_cost, "¥" + item.getPrice());
        TextView price = helper.getView(R.id.adapter_goods_price);
        price.setText("¥" + item.getCost());
        // setFlags replaces every paint flag with strike-through plus anti-alias. It is reapplied
        // on each bind because rows are recycled.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The coupon text is still filled when hidden, so it is correct if the row is reused for
        // an item with a coupon.
        helper.setGone(R.id.adapter_goods_coupon, item.getHasCoupon());
        helper.setText(R.id.adapter_goods_coupon, "券¥" + item.getCoupon());
        helper.setText(R.id.adapter_goods_sales, "已售" + item.getSales());
        UserInfo user = DateStorage.getInformation();
        // No stored user info counts as not eligible, so the estimate is hidden.
        boolean estimate = DateStorage.getLoginStatus() && user != null && !"3".equals(user.getUsertype());
        helper.setGone(R.id.adapter_goods_estimate, estimate);
        helper.setText(R.id.adapter_goods_estimate, "预估收益¥" + item.getNormalCommission());
    }

    /** 平台代码对应的名称 */
    public static String platformName(String code) {
        // A null code gives an empty label.
        if (code == null) {
            return "";
        }
        switch (code) {
            case "tb":
                return "淘宝";
            case "tm":
                return "天猫";
            case "jd":
                return "京东";
            case "pdd":
                return "拼多多";
            case "wph":
                return "唯品会";
            case "sn":
                return "苏宁";
            case "kl":
                return "考拉";
            case "mt":
                return "美团";
            default:
                // An unknown code is shown as it is; for example "xy" gives "xy".
                return code;
        }
    }
}
