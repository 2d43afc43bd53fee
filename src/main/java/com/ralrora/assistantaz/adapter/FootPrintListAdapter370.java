/*
 * Binds viewed products grouped by day. The first row of each day shows a date bar with a
 * select-all box. In edit mode each row also shows its own check box. Check state lives on the
 * items, via getCheck and getDateAll. Clicks only report the position, item and box type to the
 * registered listener, which changes the items and refreshes the list. getSelectedNums counts
 * checked items across all data.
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
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.utils.Utils;

import java.util.Objects;

/**
 * 淘宝/天猫足迹 item adapter：编辑时显示选择框，同一日期的第一行显示日期和日期全选
 */
public class FootPrintListAdapter370 extends BaseQuickAdapter<CommodityDetails290, BaseViewHolder> {
    /**
     * Read on every bind, so after changing it the caller must refresh the list for the check
     * boxes to appear or hide.
     */
    public boolean isEdit = false;
    /**
     * Reused only as a scratch reference while bolding the price texts.
     */
    private TextPaint tp;
    private OnCheckClickListener mListener;
    private Activity activity;

    public FootPrintListAdapter370(Activity activity) {
        super(R.layout.adapter_footprint_list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommodityDetails290 item) {
        try {
            // setGone 的参数为 true 时显示
            helper.setGone(R.id.date_select_btn, isEdit);
            helper.setGone(R.id.select_btn_layout, isEdit);
            // The check image follows the item's own flag, so a row shows whatever the listener
            // last stored.
            helper.setImageResource(R.id.select_btn, item.getCheck() ? R.mipmap.foot_check_bg : R.drawable.foot_uncheck_bg);
            helper.setText(R.id.date_text, item.getDateTime());

            RelativeLayout v = helper.getView(R.id.total_layout);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
            // 同一日期的第一行显示日期栏并留出上边距
            int pos = helper.getLayoutPosition();
            // A row starts a day when it is first or its date text differs from the row above.
            // With dates A, A, B, rows 0 and 2 show the date bar and row 1 does not. The result is
            // stored on the item itself.
            item.setShowDateAll(pos == 0 || !getData().get(pos).getDateTime().equals(getData().get(pos - 1).getDateTime()));
            // Only day-opening rows get the dp_10 top gap. The margin is set on every bind because
            // recycled views keep the previous value.
            params.setMargins(0, item.getShowDateAll() ? Utils.dipToPixel(R.dimen.dp_10) : 0, 0, 0);
            v.setLayoutParams(params);
            helper.setGone(R.id.date_select_layout, item.getShowDateAll());
            helper.setImageResource(R.id.date_select_btn, item.getDateAll() ? R.mipmap.foot_check_bg : R.drawable.foot_uncheck_bg);

            // Bolding is reapplied on every bind to each of these four views.
            for (int id : new int[]{R.id.adapter_collection_price, R.id.quanhou11, R.id.adapter_collection_discount, R.id.adapter_collection_estimate_text}) {
                tp = ((TextView) helper.getView(id)).getPaint();
                tp.setFakeBoldText(true);
            }

            Utils.displayImageRounded(activity, item.getImageUrl(), helper.getView(R.id.adapter_collection_image), 5);
            helper.setText(R.id.adapter_collection_title, item.getName());
            helper.setText(R.id.adapter_collection_price, item.getPrice());
            // A null or empty coupon is shown as "0元".
            if (item.getCoupon() != null && !item.getCoupon().equals("")) {
                helper.setText(R.id.adapter_collection_discount, item.getCoupon() + "元");
            } else {
                helper.setText(R.id.adapter_collection_discount, "0元");
            }
            helper.setText(R.id.adapter_collection_number, "已售" + item.getSales());
            helper.setText(R.id.adapter_collection_estimate_text, "奖 ¥" + item.getNormalCommission());
            helper.setText(R.id.adapter_collection_original_price, "原价¥" + item.getCost());
            // Any exception in this method is logged by the catch below, and the rest of the row
            // keeps whatever the recycled view showed before.
            CpsType cpsType = JSON.parseObject(item.getCpsType(), CpsType.class);
            Utils.displayImage(activity, cpsType.getLogo(), helper.getView(R.id.adapter_collection_check));

            // 预估奖励只给登录且 usertype 不是 "3" 的用户看
            UserInfo information = DateStorage.getInformation();
            helper.setGone(R.id.adapter_new_one_fragment_estimate,
                    DateStorage.getLoginStatus() && !Objects.equals(information.getUsertype(), "3"));

            // The position is read at click time, so it matches the row's current place in the
            // list. Type 0 means the row's own box.
            helper.getView(R.id.select_btn_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(helper.getLayoutPosition(), item, 0);
                    }
                }
            });
            // Type 1 means the date select-all box on a day's first row.
            helper.getView(R.id.date_select_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(helper.getLayoutPosition(), item, 1);
                    }
                }
            });
        } catch (Exception e) {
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
         */
        void onItemClick(int position, CommodityDetails290 item, int type);
    }

    //获取选中总数
    public int getSelectedNums() {
        // Counts over the whole data list, not just the visible rows.
        int num = 0;
        for (CommodityDetails290 p : getData()) {
            if (p.getCheck()) {
                num++;
            }
        }
        return num;
    }
}
