/*
 * Binds each ranked commodity into one row of the adapter_order_bangdan layout: rounded image,
 * name, prices, commission, a coupon or discount field, and a rank badge for the first ten rows.
 * The static OrderActivity.platForm is read both at bind time and at tap time, so it decides which
 * price field shows and which detail screen a row tap opens. Row taps start a detail activity
 * directly, while share and buy taps go to the listener given through setOnClickListener. Rows are
 * recycled, so background, split line, margins and badge visibility are set again on every bind.
 */
package com.ralrora.assistantaz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.CommodityActivity290;
import com.ralrora.assistantaz.activity.CommodityActivityPJW;
import com.ralrora.assistantaz.activity.OrderActivity;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.Coupon;
import com.ralrora.assistantaz.utils.Utils;

/**
 * Row layout comes from the superclass constructor, and the list data is whatever is handed to the
 * BaseQuickAdapter; this class only maps one CommodityDetails290 onto one row.
 */
public class OrderBangdanAdapter340 extends BaseQuickAdapter<CommodityDetails290, BaseViewHolder> {
    /**
     * Used for image loading and as the start point for the detail activities, so it must be an
     * Activity and not a plain Context.
     */
    private Activity context;

    /**
     * Receives share and buy taps; it has to be set before the user taps either button, since the
     * handlers call it without a check.
     */
    private OnClickListener onClickListener;
    /**
     * Scratch holder reused for four different TextViews in each bind; it keeps no meaning between
     * calls.
     */
    TextPaint tp;

    /**
     * The listener is kept by reference and shared by all rows, which pass their own item with
     * each call.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Passes the row layout id to BaseQuickAdapter, which inflates it for every new view holder.
     */
    public OrderBangdanAdapter340(Activity context) {
        super(R.layout.adapter_order_bangdan);
        this.context = context;
    }

    /**
     * Fills a row in fixed steps: image and background, bold text, labels, the platform price
     * field, the rank badge, then the three click handlers, each of which captures the final item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CommodityDetails290 item) {
        Utils.displayImageRounded(context, item.getImageUrl(), helper.getView(R.id.adapter_four_fragment_image), 5);

        // Compares the layout position with the last data index. With 12 items, only position 11
        // gets the personal_grid_bg01 background and hides the split line; every other row goes
        // back to solid white with the split shown.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setBackgroundRes(R.id.adapter_four_fragment_layout, R.drawable.personal_grid_bg01);
            helper.setGone(R.id.order_item_split_layout,false);
        } else {
            helper.setBackgroundColor(R.id.adapter_four_fragment_layout, 0xFFFFFFFF);
            helper.setGone(R.id.order_item_split_layout,true);
        }

        // Fake bold is set on the paint of each view on every bind, because a recycled view may
        // come from any row.
        tp = ((TextView) helper.getView(R.id.adapter_four_fragment_title)).getPaint();
        tp.setFakeBoldText(true);
        tp = ((TextView) helper.getView(R.id.adapter_four_fragment_moneys)).getPaint();
        tp.setFakeBoldText(true);
        tp = ((TextView) helper.getView(R.id.adapter_four_fragment_estimate)).getPaint();
        tp.setFakeBoldText(true);
        tp = ((TextView) helper.getView(R.id.adapter_four_fragment_money)).getPaint();
        tp.setFakeBoldText(true);

        // Price, commission and cost values are inserted as returned by their getters, with fixed
        // text around them; nothing is formatted or rounded here.
        helper.setText(R.id.adapter_four_fragment_title, item.getName());
        helper.setText(R.id.adapter_four_fragment_moneys, item.getPrice());
        helper.setText(R.id.adapter_four_fragment_number_two, "已推" + item.getRankingNum() + "件");
        helper.setText(R.id.adapter_four_fragment_estimate, "奖 " + item.getNormalCommission() + "元");
        helper.setText(R.id.adapter_collection_original_price, "原价¥" + item.getCost());

        // Coupon-based platforms show the coupon amount, the others show a discount
        switch (OrderActivity.platForm) {
            // Platform 0 shows the raw getCoupon value as the money text and hides the discount
            // block.
            case 0:
                helper.setText(R.id.adapter_four_fragment_money, item.getCoupon() + "元");
                helper.setGone(R.id.adapter_new_one_fragment_discount_layout, true);
                helper.setGone(R.id.adapter_new_one_fragment_discount_wph, false);
                break;
            case 1:
            case 2:
            case 5:
                helper.setGone(R.id.adapter_new_one_fragment_discount_layout, true);
                helper.setGone(R.id.adapter_new_one_fragment_discount_wph, false);
                // When the item has a coupon but parsing yields null, the money shows 0 as for no
                // coupon.
                if (item.getHasCoupon()) {
                    // Coupon details arrive as a JSON string and are parsed with fastjson on every
                    // bind; only the price field of the parsed Coupon is shown.
                    Coupon coupon = JSON.parseObject(item.getCouponInfo(), Coupon.class);
                    helper.setText(R.id.adapter_four_fragment_money, (coupon != null ? coupon.getPrice() : "0") + "元");
                } else
                    helper.setText(R.id.adapter_four_fragment_money, 0 + "元");
                break;
            // Platforms 6 and 3 swap the blocks: the coupon layout is hidden and the discount
            // block shows getDiscount with a fixed suffix.
            case 6:
            case 3:
                helper.setGone(R.id.adapter_new_one_fragment_discount_layout, false);
                helper.setGone(R.id.adapter_new_one_fragment_discount_wph, true);
                helper.setText(R.id.adapter_new_one_text_discount_wph, item.getDiscount() + "折");
                break;
        }
        // Margins are reset to dp_20 left and dp_10 top on each bind, so a recycled view cannot
        // keep margins changed elsewhere.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)helper.getView(R.id.adapter_four_fragment_ranking).getLayoutParams();
        layoutParams.setMargins(Utils.dipToPixel(R.dimen.dp_20),Utils.dipToPixel(R.dimen.dp_10),0,0);
        helper.getView(R.id.adapter_four_fragment_ranking).setLayoutParams(layoutParams);
        // Uses the adapter position, so positions 0 to 9 each map to their own badge image;
        // position 10 and beyond fall to the default case.
        switch (helper.getAdapterPosition()) {
            case 0:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_one);
                break;
            case 1:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_two);
                break;
            case 2:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_three);
                break;
            case 3:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_four);
                break;
            case 4:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_five);
                break;
            case 5:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_six);
                break;
            case 6:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_seven);
                break;
            case 7:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_eight);
                break;
            case 8:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_nine);
                break;
            case 9:
                helper.setVisible(R.id.adapter_four_fragment_ranking, true);
                helper.setImageResource(R.id.adapter_four_fragment_ranking, R.mipmap.four_fragment_ten);
                break;
            // Hiding the badge here matters because a recycled view from a top-ten row would still
            // carry its badge.
            default:
                helper.setVisible(R.id.adapter_four_fragment_ranking, false);
                break;
        }
        // The platform is read at tap time rather than captured at bind time, so a change to
        // OrderActivity.platForm after binding decides which screen opens.
        helper.getView(R.id.adapter_four_fragment_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platform 0 opens CommodityActivity290 with the item id as shopId plus its source
                // and sourceId.
                if (OrderActivity.platForm == 0) {
                    context.startActivity(new Intent(context, CommodityActivity290.class).putExtra("shopId", item.getId()).
                            putExtra("source",item.getSource()).putExtra("sourceId",item.getSourceId()));
                } else {
                    // Platforms 1, 2, 3, 5 and 6 open the same CommodityActivityPJW, differing
                    // only in the type extra; other values start nothing.
                    switch (OrderActivity.platForm) {
                        case 1:
                            context.startActivity(new Intent(context, CommodityActivityPJW.class)
                                    .putExtra("GoodsId", item.getId()).
                                    putExtra("type", "pdd"));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, CommodityActivityPJW.class)
                                    .putExtra("GoodsId", item.getId()).
                                    putExtra("type", "jd"));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CommodityActivityPJW.class)
                                    .putExtra("GoodsId", item.getId()).
                                    putExtra("type", "wph"));
                            break;
                        case 5:
                            context.startActivity(new Intent(context, CommodityActivityPJW.class)
                                    .putExtra("GoodsId", item.getId()).
                                    putExtra("type", "sn"));
                            break;
                        case 6:
                            context.startActivity(new Intent(context, CommodityActivityPJW.class)
                                    .putExtra("GoodsId", item.getId()).
                            putExtra("type", "kl"));
                            break;
                    }
                }
            }
        });
        // Share passes btnType 1, letting one listener method tell the two buttons apart.
        helper.getView(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnBtnClick(item, 1);
            }
        });
        // Buy passes btnType 0 along with the same captured item.
        helper.getView(R.id.buy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnBtnClick(item, 0);
            }
        });
    }

    /**
     * Callback for the row's share and buy buttons; btnType is 1 for share and 0 for buy.
     */
    public interface OnClickListener {
        void OnBtnClick(CommodityDetails290 item, int btnType);
    }
}
