/*
 * Binds each browsing-history product row in a list. A public edit flag shows or hides the
 * selection controls. Consecutive rows that share the same date text are grouped under one date
 * header. Price, coupon or discount and reward fields are filled according to the platform code
 * parsed from the item's JSON. The header flag is written back into each item while it is bound,
 * so it follows the current list order. Taps on a row's checkbox or on its date's select-all
 * control go to the registered listener with a type code, and the selected count is tallied from
 * the items' check flags.
 */
package com.ralrora.assistantaz.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.Coupon;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.utils.Utils;

import java.util.Objects;

public class FootPrintOtherAdapter370 extends BaseQuickAdapter<CommodityDetails290, BaseViewHolder> {
    /**
     * Only convert reads this, so after changing it callers must rebind the rows for it to take
     * effect.
     */
    public boolean isEdit = false;
    /**
     * Scratch holder reused for each bold text view's paint; it carries nothing between rows.
     */
    TextPaint tp;
    private OnCheckClickListener mListener;
    private Activity activity;
    public FootPrintOtherAdapter370(Activity activity) {
        super(R.layout.adapter_footprint_otherlist);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, final CommodityDetails290 item) {
        try {
            // One flag drives both selection controls, so the row checkbox and the date select-all
            // always change together.
            if (isEdit) {
                helper.setGone(R.id.date_select_btn, true);
                helper.setGone(R.id.select_btn_layout, true);
            } else {
                helper.setGone(R.id.date_select_btn, false);
                helper.setGone(R.id.select_btn_layout, false);
            }


            if (item.getCheck()) {
                helper.setImageResource(R.id.select_btn, R.mipmap.foot_check_bg);
            } else {
                helper.setImageResource(R.id.select_btn, R.drawable.foot_uncheck_bg);
            }
            helper.setText(R.id.date_text,item.getDateTime());

            RelativeLayout v = helper.getView(R.id.total_layout);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();


            //第一个
            if (helper.getLayoutPosition() == 0){
                // Row 0 always starts a date group, so it always gets the header and the top
                // margin.
                item.setShowDateAll(true);

                params.setMargins(0, Utils.dipToPixel(R.dimen.dp_10), 0, 0);// 通过自定义坐标来放置你的控件
                v.setLayoutParams(params);
            } else {
                // A row joins the group above when its date text equals the previous row's. For
                // example, rows dated A, A, B get headers on rows 0 and 2 only, and row 1 gets a
                // zero top margin, so it sits flush under row 0.
                if (getData().get(helper.getLayoutPosition()).getDateTime().equals(getData().get(helper.getLayoutPosition() - 1).getDateTime())) {
                    item.setShowDateAll(false);

                    params.setMargins(0, 0, 0, 0);// 通过自定义坐标来放置你的控件
                    v.setLayoutParams(params);

                } else {
                    item.setShowDateAll(true);

                    params.setMargins(0, Utils.dipToPixel(R.dimen.dp_10), 0, 0);// 通过自定义坐标来放置你的控件
                    v.setLayoutParams(params);
                }
            }
            // The group flag just computed decides whether this row shows the date select-all
            // layout.
            if (item.getShowDateAll()){
                helper.setGone(R.id.date_select_layout,true);
            } else {
                helper.setGone(R.id.date_select_layout,false);
            }
            // The date select-all icon follows the item's own dateAll flag, which this adapter
            // only reads and never sets.
            if (item.getDateAll()){
                helper.setImageResource(R.id.date_select_btn, R.mipmap.foot_check_bg);
            } else {
                helper.setImageResource(R.id.date_select_btn, R.drawable.foot_uncheck_bg);
            }

            TextView textPrice = helper.getView(R.id.adapter_collection_price);
            // setFakeBoldText changes the TextView's own paint object, so the bold style stays on
            // the view when it is recycled.
            tp = textPrice.getPaint();
            tp.setFakeBoldText(true);

            TextView quanhou11 = helper.getView(R.id.quanhou11);
            tp = quanhou11.getPaint();
            tp.setFakeBoldText(true);

            TextView adapter_collection_discount = helper.getView(R.id.adapter_collection_discount);
            tp = adapter_collection_discount.getPaint();
            tp.setFakeBoldText(true);

            TextView adapter_collection_estimate_text = helper.getView(R.id.adapter_collection_estimate_text);
            tp = adapter_collection_estimate_text.getPaint();
            tp.setFakeBoldText(true);


            Utils.displayImageRounded(activity, item.getImageUrl(), helper.getView(R.id.adapter_collection_image), 5);
            helper.setText(R.id.adapter_collection_title, item.getName());
            helper.setText(R.id.adapter_collection_price, item.getPrice());
            CpsType cpsType = JSON.parseObject(item.getCpsType(), CpsType.class);
            // A missing or empty cpsType binds the row without a logo, like an unlisted code.
            String code = CpsType.codeOf(cpsType);

            // A null cpsType passes a null logo URL, so the platform badge is bound without a
            // logo.
            Utils.displayImage(activity, cpsType == null ? null : cpsType.getLogo(), helper.getView(R.id.adapter_collection_check));

            // Codes not listed here, a missing one included, leave these views as they were.
            switch (code) {
                case "jd":
                case "pdd":
                case "sn":
                    helper.setGone(R.id.adapter_collection_number, true);
                    helper.setGone(R.id.adapter_new_one_fragment_discount_layout, true);
                    helper.setGone(R.id.adapter_new_one_fragment_discount_wph, false);
                    // Coupon text is set only when couponInfo parses to an object. Otherwise the
                    // discount view keeps whatever text it had before, possibly from a recycled
                    // row.
                    if (item.getHasCoupon()) {
                        Coupon coupon = JSON.parseObject(item.getCouponInfo(), Coupon.class);

                        if (coupon != null) {
                            helper.setText(R.id.adapter_collection_discount, coupon.getPrice() + "元");
                        }

                    } else {
                        // Items without a coupon show a zero discount rather than an empty field.
                        helper.setText(R.id.adapter_collection_discount, "0元");
                    }

                    helper.setText(R.id.adapter_collection_number, "已售" + item.getSales());//销量
                    break;
                case "wph":
                case "kl":
                    helper.setGone(R.id.adapter_collection_number, false);
                    helper.setGone(R.id.adapter_new_one_fragment_discount_layout, false);
                    helper.setGone(R.id.adapter_new_one_fragment_discount_wph, true);
                    // For example, a discount value of 8.5 is shown as "8.5折".
                    helper.setText(R.id.adapter_new_one_text_discount_wph, item.getDiscount() + "折");
                    break;
            }


            helper.setText(R.id.adapter_collection_estimate_text, "奖 ¥" + item.getNormalCommission());
            helper.setText(R.id.adapter_collection_original_price, "原价¥" + item.getCost());
            UserInfo information = DateStorage.getInformation();
            // Visibility of the reward line depends on login and usertype. A logged-out user and a
            // logged-in user with usertype "3" get the same setting, and any other logged-in
            // usertype gets the opposite one.
            if (DateStorage.getLoginStatus()) {
                if (Objects.equals(information.getUsertype(), "3")) {
                    helper.setGone(R.id.adapter_new_one_fragment_estimate,false);
                }else {
                    helper.setGone(R.id.adapter_new_one_fragment_estimate,true);
                }
            }else {
                helper.setGone(R.id.adapter_new_one_fragment_estimate, false);
            }


            helper.getView(R.id.select_btn_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read when the tap happens, not when the row is bound, so
                        // it stays right after rows shift. Type 0 marks a tap on the row checkbox.
                        mListener.onItemClick(helper.getLayoutPosition(), item,0);
                    }
                }
            });


            helper.getView(R.id.date_select_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Type 1 marks a tap on the date group's select-all; the item passed is
                        // the group's header row.
                        mListener.onItemClick(helper.getLayoutPosition(), item,1);
                    }
                }
            });


        } catch (Exception e) {
            // Any exception while binding is logged, and the row keeps whatever was set before the
            // failing step.
            Logger.e(e, "");
        }
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        mListener = listener;
    }
    public interface OnCheckClickListener {
        /**
         * type == 0 点击单选框
         * type == 1 点击日期全选按钮
         * @param position
         * @param item
         * @param type
         */
        void onItemClick(int position, CommodityDetails290 item, int type);
    }

    //获取选中总数
    public int getSelectedNums() {
        // Counts by scanning the check flag of every item, so it costs one pass over the data and
        // returns 0 for an empty list.
        int num = 0;

        for (CommodityDetails290 p : getData()) {
            if (p.getCheck())
                num++;
        }

        return num;
    }
}
