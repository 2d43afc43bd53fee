/*
 * Binds one recommendation, taking every goods field from its nested CommodityDetails290. It
 * parses the cpsType JSON text to pick a platform label through GoodsAdapter.platformName, and
 * reads the login state and stored user from DateStorage to decide whether the estimate shows. All
 * three button taps go to the single listener set from outside.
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
import com.ralrora.assistantaz.bean.Recommend373;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.utils.Utils;

/**
 * 爆款推荐行：商品（图片、平台、标题、券、券后价、原价、销量，登录且非普通会员时的预估收益）、推荐语，
 * 以及分享、购买、一键发圈三个按钮
 */
public class RecommendAdapter373 extends BaseQuickAdapter<Recommend373.RecommendList, BaseViewHolder> {
    private final Activity activity;
    /**
     * May stay null; each click handler checks it at tap time, so it can be set after rows are
     * already bound.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        /** type 0 购买，1 分享 */
        void onBuy(Recommend373.RecommendList item, int type);

        void onOneKey(Recommend373.RecommendList item);
    }

    public RecommendAdapter373(Activity activity) {
        super(R.layout.adapter_recommend373);
        this.activity = activity;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend373.RecommendList item) {
        CommodityDetails290 goods = item.getCommodityDetails290();
        Utils.displayImageRounded(activity, goods.getImageUrl(), helper.getView(R.id.adapter_recommend_image), 5);
        // A null cpsType skips parsing; otherwise fastjson parses the text, and the resulting
        // code, or null, is handed to platformName.
        CpsType cpsType = goods.getCpsType() == null ? null : JSON.parseObject(goods.getCpsType(), CpsType.class);
        helper.setText(R.id.adapter_recommend_platform, GoodsAdapter.platformName(cpsType == null ? null : cpsType.getCode()));
        helper.setText(R.id.adapter_recommend_name, goods.getName());
        helper.setText(R.id.adapter_recommend_desc, goods.getDesc());
        helper.setText(R.id.adapter_recommend_cost, "¥" + goods.getPrice());
        // The views are crossed: this price view shows cost struck through, while the cost view
        // above shows price.
        TextView price = helper.getView(R.id.adapter_recommend_price);
        price.setText("¥" + goods.getCost());
        // setFlags replaces every paint flag with just strike-through and anti-aliasing; because
        // rows are recycled, the flags are applied again on each bind.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setGone shows the view when the flag is true and removes it from the layout otherwise,
        // so the coupon appears only when hasCoupon is true; its text below is still set either
        // way.
        helper.setGone(R.id.adapter_recommend_coupon, goods.getHasCoupon());
        helper.setText(R.id.adapter_recommend_coupon, "券¥" + goods.getCoupon());
        helper.setText(R.id.adapter_recommend_sales, "已售" + goods.getSales());
        UserInfo user = DateStorage.getInformation();
        // All three must hold: logged in, a stored user, and a usertype other than "3". A null
        // user hides the estimate instead of failing.
        boolean estimate = DateStorage.getLoginStatus() && user != null && !"3".equals(user.getUsertype());
        helper.setGone(R.id.adapter_recommend_estimate, estimate);
        helper.setText(R.id.adapter_recommend_estimate, "预估收益¥" + goods.getNormalCommission());
        // Handlers are reassigned on every bind, so a recycled row reports the item it holds now
        // rather than an earlier one.
        helper.getView(R.id.adapter_recommend_buy).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBuy(item, 0);
            }
        });
        helper.getView(R.id.adapter_recommend_share).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBuy(item, 1);
            }
        });
        helper.getView(R.id.adapter_recommend_onekey).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOneKey(item);
            }
        });
    }
}
