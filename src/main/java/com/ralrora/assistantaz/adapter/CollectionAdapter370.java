/*
 * Binds each saved CommodityDetails290 item to one row of a list of collected goods. Each row
 * shows the image, title, coupon, sales, prices, a platform logo taken from the item's cpsType
 * JSON, and a reward line whose visibility depends on login state and user type. Rows are grouped
 * by date: a date header with its own select box appears only on the first row of each run of
 * equal dateTime values, so getData() must hold items in list order. The edit flag set at
 * construction decides whether the selection boxes appear. Taps on those boxes go to the
 * registered OnCheckClickListener with a type code, and getSelectedNums counts the items whose
 * check flag is set.
 */
package com.ralrora.assistantaz.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 收藏item adapter
 */

public class CollectionAdapter370 extends BaseQuickAdapter<CommodityDetails290, BaseViewHolder> {

    /**
     * Context used to load the row image and the platform logo.
     */
    private Activity activity;
    /**
     * Scratch reference reused for each TextView paint made bold in convert; it only ever holds
     * the last one and carries nothing between rows.
     */
    TextPaint tp;
    boolean isEditStatus = true;
    /**
     * May stay null, in which case taps on the selection areas are ignored.
     */
    private OnCheckClickListener mListener;

    /**
     * status becomes isEditStatus, which every row reads again each time it is bound.
     */
    public CollectionAdapter370(Activity activity, boolean status) {
        super(R.layout.adapter_collection);
        this.activity = activity;
        this.isEditStatus = status;
    }

    /**
     * Each setting is written in both states (shown or gone, checked or unchecked, grey or normal
     * colours) so a recycled holder never keeps the look of the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommodityDetails290 item) {
        try {
            ImageView img = helper.getView(R.id.adapter_collection_image);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) img.getLayoutParams();

            // In BaseViewHolder.setGone a true second argument makes the view visible and false
            // makes it GONE, so edit mode shows both selection controls and drops the image
            // margin.
            if (isEditStatus) {
                layoutParams1.setMargins(0, 0, 0, 0);
                img.setLayoutParams(layoutParams1);
                helper.setGone(R.id.date_select_btn, true);
                helper.setGone(R.id.select_btn_layout, true);
            } else {
                layoutParams1.setMargins(Utils.dipToPixel(R.dimen.dp_10), 0, 0, 0);
                img.setLayoutParams(layoutParams1);
                helper.setGone(R.id.date_select_btn, false);
                helper.setGone(R.id.select_btn_layout, false);
            }

            if (item.getCheck()) {
                helper.setImageResource(R.id.select_btn, R.mipmap.foot_check_bg);
            } else {
                helper.setImageResource(R.id.select_btn, R.drawable.foot_uncheck_bg);
            }

            Utils.displayImageRounded(activity, item.getImageUrl(), helper.getView(R.id.adapter_collection_image), 5);
            helper.setText(R.id.adapter_collection_title, item.getName());
            // A null or empty coupon shows "0元" rather than a bare unit.
            if (item.getCoupon() != null && !item.getCoupon().equals(""))
                helper.setText(R.id.adapter_collection_discount, item.getCoupon() + "元");
            else
                helper.setText(R.id.adapter_collection_discount, "0元");

            LinearLayout linearLayout = helper.getView(R.id.location_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            helper.setText(R.id.date_text, item.getDateTime());
            // Position 0 always starts a date group; later rows compare their dateTime with the
            // previous item's, using the layout position as the index into getData(). For dateTime
            // values A, A, B, rows 0 and 2 get a header and the extra top margin, and row 1 gets
            // neither.
            if (helper.getLayoutPosition() == 0) {
                item.setShowDateAll(true);
                layoutParams.setMargins(0, Utils.dipToPixel(R.dimen.dp_10), 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            } else if (getData().get(helper.getLayoutPosition()).getDateTime().equals(getData().get(helper.getLayoutPosition() - 1).getDateTime())) {
                item.setShowDateAll(false);
                layoutParams.setMargins(0, 0, 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            } else {
                item.setShowDateAll(true);
                layoutParams.setMargins(0, Utils.dipToPixel(R.dimen.dp_10), 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            }

            // showDateAll was set just above, so the header's visibility follows the grouping
            // decision.
            if (item.getShowDateAll()) {
                helper.setGone(R.id.date_select_layout, true);
            } else {
                helper.setGone(R.id.date_select_layout, false);
            }

            if (item.getDateAll()) {
                helper.setImageResource(R.id.date_select_btn, R.mipmap.foot_check_bg);
            } else {
                helper.setImageResource(R.id.date_select_btn, R.drawable.foot_uncheck_bg);
            }

            // Four price and label views get fake bold text, with tp pointing at each paint in
            // turn.
            TextView title = helper.getView(R.id.adapter_collection_discount);
            this.tp = title.getPaint();
            this.tp.setFakeBoldText(true);


            TextView title1 = helper.getView(R.id.adapter_collection_estimate_text);
            this.tp = title1.getPaint();
            this.tp.setFakeBoldText(true);

            helper.setText(R.id.adapter_collection_number, "已售" + item.getSales() + "件");
            // cpsType is a JSON string parsed on every bind. A missing or empty one parses to null
            // and shows no logo.
            CpsType mCpsType = JSON.parseObject(item.getCpsType(), CpsType.class);
            Utils.displayImage(activity, mCpsType == null ? null : mCpsType.getLogo(), helper.getView(R.id.adapter_collection_check));
            helper.setText(R.id.adapter_collection_original_price, "原价¥" + item.getCost());
            TextView title3 = helper.getView(R.id.adapter_collection_price);
            this.tp = title3.getPaint();
            this.tp.setFakeBoldText(true);

            TextView title4 = helper.getView(R.id.quanhou11);
            this.tp = title4.getPaint();
            this.tp.setFakeBoldText(true);

            // The price goes in as given, with no currency sign added here, unlike the original
            // price and reward lines.
            helper.setText(R.id.adapter_collection_price, item.getPrice());
            helper.setText(R.id.adapter_collection_estimate_text, "奖 ¥" + item.getNormalCommission());

            // Not logged in hides the reward line, and so does usertype "3". Any other logged-in
            // user sees it. Objects.equals treats a null usertype as not "3" instead of throwing.
            UserInfo userInfo = DateStorage.getInformation();

            if (DateStorage.getLoginStatus()) {
                if (Objects.equals(userInfo.getUsertype(), "3")) {
                    helper.setGone(R.id.adapter_new_one_fragment_estimate, false);
                } else {
                    helper.setGone(R.id.adapter_new_one_fragment_estimate, true);
                }
            } else {
                helper.setGone(R.id.adapter_new_one_fragment_estimate, false);
            }

            // Items that are no longer effective show the noeffect marker and grey out the title,
            // price, quanhou11 label and sales. The else branch restores the normal colours.
            // Neither branch touches the original price or reward colours.
            if (item.getIsEffective() == false) {
                helper.setGone(R.id.noeffect, true);
                helper.setTextColor(R.id.quanhou11, Color.parseColor("#C6C6C6"));
                helper.setTextColor(R.id.adapter_collection_title, Color.parseColor("#C6C6C6"));
                helper.setTextColor(R.id.adapter_collection_price, Color.parseColor("#C6C6C6"));
                helper.setTextColor(R.id.adapter_collection_number, Color.parseColor("#C6C6C6"));
            } else {
                helper.setGone(R.id.noeffect, false);
                helper.setTextColor(R.id.adapter_collection_title, Color.parseColor("#333333"));
                helper.setTextColor(R.id.adapter_collection_price, Color.parseColor("#EE2325"));
                helper.setTextColor(R.id.quanhou11, Color.parseColor("#EE2325"));
                helper.setTextColor(R.id.adapter_collection_number, Color.parseColor("#999999"));
            }


            // Listeners are replaced on every bind, and the position is read when the tap happens,
            // so it matches the row's current place. Type 0 means the item's own box.
            helper.getView(R.id.select_btn_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemCheckClick(helper.getLayoutPosition(), item, 0);
                    }
                }
            });

            // Type 1 marks a tap on the date header box, so the listener can tell it apart from an
            // item tap.
            helper.getView(R.id.date_select_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemCheckClick(helper.getLayoutPosition(), item, 1);
                    }
                }
            });
        }catch (Exception e){
            // The exception is logged with an empty message and swallowed, so one bad item leaves
            // only its own row partly filled.
            Logger.e(e,"");
        }
    }

    /**
     * @return 已选中的数量
     */
    public int getSelectedNums() {
        // Counts over the whole data list, not only the visible rows. An empty list gives 0, and
        // check flags true, false, true give 2.
        int count = 0;
        for (int i = 0; i < getData().size(); i++) {
            final CommodityDetails290 beanInfo = getData().get(i);
            if (beanInfo.getCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Passing null turns click forwarding off.
     */
    public void setOnCheckClickListener(OnCheckClickListener listener) {
        mListener = listener;
    }

    public interface OnCheckClickListener {

        /**
         * type is 0 for an item's select box and 1 for a date header box, as sent from convert.
         */
        void onItemCheckClick(int position, CommodityDetails290 beanInfo,int type);
    }
}
