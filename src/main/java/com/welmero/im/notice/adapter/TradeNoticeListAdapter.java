/*
 * Renders trade notifications as list rows. On each bind, the notification's JSON content is
 * parsed by fastjson into a TradeNoticeInfo, and its numeric type string is mapped to a
 * TradeNoticeType. A switch on that type sets the row's title, amount label, amount text and icon
 * visibility, then appends four label/value rows. formatMoney builds the styled amount, and
 * addFieldValue inflates each label/value row into the row's field container. Tapping the detail
 * area opens TradeNoticeDetailActivity with the parsed info.
 */
package com.welmero.im.notice.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.welmero.im.R;
import com.welmero.im.common.util.FastClickListener;
import com.welmero.im.notice.activity.TradeNoticeDetailActivity;
import com.welmero.im.notice.model.TradeNoticeInfo;
import com.welmero.im.notice.model.TradeNoticeType;

import java.util.List;

public class TradeNoticeListAdapter extends BaseQuickAdapter<CustomNotification, BaseViewHolder> {

    public TradeNoticeListAdapter(RecyclerView recyclerView, List<CustomNotification> data) {
        super(recyclerView, R.layout.adapter_trade_notice_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomNotification item, int position, boolean isScrolling) {

        // Nothing parsed here is cached, so the content string is parsed again every time this row
        // is bound, including when it scrolls back into view.
        TradeNoticeInfo info = JSONObject.parseObject(item.getContent(), TradeNoticeInfo.class);

        LinearLayout layoutFields = holder.getView(R.id.layout_item_fields);
        // Rows are recycled, and addFieldValue only appends; clearing first stops a reused row
        // from showing the previous item's fields above this item's four.
        layoutFields.removeAllViews();

        // Integer.parseInt throws NumberFormatException if the type string is not a plain integer.
        // Every case sets the same four header views and adds exactly four fields, so each row has
        // a uniform shape.
        switch (TradeNoticeType.getTradeNoticeType(Integer.parseInt(info.getType()))) {
            case RECHARGE_ARRIVAL:
                holder.setText(R.id.tv_item_name, "充值到账通知");
                holder.setText(R.id.tv_item_money_label, "充值金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                // Visibility is set in every branch, not only where the icon is shown, because a
                // recycled holder keeps whatever visibility the last bound item left.
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "充值方式：", info.getRechargeMode());
                addFieldValue(layoutFields, "到账时间：", info.getReceiveTime());
                addFieldValue(layoutFields, "充值状态：", info.getStatus());
                addFieldValue(layoutFields, "充值单号：", info.getOrderSn());
                break;
            case RECHARGE_FAIL:
                holder.setText(R.id.tv_item_name, "充值失败通知");
                holder.setText(R.id.tv_item_money_label, "充值金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "充值方式：", info.getRechargeMode());
                addFieldValue(layoutFields, "充值时间：", info.getRechargeTime());
                addFieldValue(layoutFields, "充值状态：", info.getStatus());
                addFieldValue(layoutFields, "充值单号：", info.getOrderSn());
                break;
            case TRANSFER_RETURN:
                holder.setText(R.id.tv_item_name, "转账退款到账通知");
                holder.setText(R.id.tv_item_money_label, "退款金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "退款方式：", info.getReturnMode());
                addFieldValue(layoutFields, "退款原因：", info.getReason());
                addFieldValue(layoutFields, "到账时间：", info.getReturnTime());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
            case RED_PACKET_RETURN:
                holder.setText(R.id.tv_item_name, "红包退款到账通知");
                holder.setText(R.id.tv_item_money_label, "退款金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "退款方式：", info.getReturnMode());
                addFieldValue(layoutFields, "退款原因：", info.getReason());
                addFieldValue(layoutFields, "到账时间：", info.getReceiveTime());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
            case RED_PACKET_NOT_RECEIVE:
                holder.setText(R.id.tv_item_name, "红包未领取通知");
                holder.setText(R.id.tv_item_money_label, "退款金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "发送时间：", info.getSendTime());
                addFieldValue(layoutFields, "退还时间：", info.getReturnTime());
                // The empty check passes "" instead of null or an empty name, so the value view
                // always gets a non-null string.
                addFieldValue(layoutFields, "发起人：", TextUtils.isEmpty(info.getSendUserName()) ? "" : info.getSendUserName());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
            case TRANSFER_DEDUCTION:
                // In the two outgoing-transfer cases, the title is the receiving user's name
                // rather than a fixed label, and the icon is made visible.
                holder.setText(R.id.tv_item_name, info.getReceiveUserName());
                holder.setText(R.id.tv_item_money_label, "付款金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, true);
                addFieldValue(layoutFields, "支付方式：", info.getDeductionMode());
                addFieldValue(layoutFields, "交易状态：", info.getStatus());
                addFieldValue(layoutFields, "转账时间：", info.getTransferTime());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
            case TRANSFER_NOT_RECEIVE:
                holder.setText(R.id.tv_item_name, info.getReceiveUserName());
                holder.setText(R.id.tv_item_money_label, "付款金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, true);
                addFieldValue(layoutFields, "转账时间：", info.getTransferTime());
                addFieldValue(layoutFields, "退还时间：", info.getReturnTime());
                addFieldValue(layoutFields, "状态：", info.getStatus());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
            case TRANSFER_RECEIVE:
                holder.setText(R.id.tv_item_name, "转账到账通知");
                holder.setText(R.id.tv_item_money_label, "收款金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "收款方式：", info.getPaymentMode());
                addFieldValue(layoutFields, "到账时间：", info.getReceiveTime());
                addFieldValue(layoutFields, "收款状态：", info.getStatus());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
            case WITHDRAWAL_START:
                holder.setText(R.id.tv_item_name, "零钱提现发起");
                holder.setText(R.id.tv_item_money_label, "提现金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "提现方式：", info.getWithdrawalMode());
                addFieldValue(layoutFields, "提现时间：", info.getWithdrawalTime());
                addFieldValue(layoutFields, "预计到账时间：", info.getEstimateReceiveTime());
                // Same empty-to-"" substitution as the sender name above, applied to the remark.
                addFieldValue(layoutFields, "备注：", TextUtils.isEmpty(info.getRemark()) ? "" : info.getRemark());
                break;
            case WITHDRAWAL_FAIL:
                holder.setText(R.id.tv_item_name, "零钱提现失败");
                holder.setText(R.id.tv_item_money_label, "提现金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "提现方式：", info.getWithdrawalMode());
                addFieldValue(layoutFields, "提现时间：", info.getWithdrawalTime());
                addFieldValue(layoutFields, "处理时间：", info.getHandleTime());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
            case WITHDRAWAL_ARRIVAL:
                holder.setText(R.id.tv_item_name, "零钱提现到账");
                holder.setText(R.id.tv_item_money_label, "提现金额");
                holder.setText(R.id.tv_item_money, formatMoney(info.getAmount()));
                holder.setVisible(R.id.iv_item_icon, false);
                addFieldValue(layoutFields, "提现方式：", info.getWithdrawalMode());
                addFieldValue(layoutFields, "提现时间：", info.getWithdrawalTime());
                addFieldValue(layoutFields, "到账时间：", info.getReceiveTime());
                addFieldValue(layoutFields, "备注：", info.getRemark());
                break;
        }

        // A new listener is set on every bind, so it always captures this row's info and not that
        // of an item the holder showed earlier.
        holder.setOnClickListener(R.id.layout_item_detail, new FastClickListener() {
            @Override
            protected void onClick() {
                LogUtil.d("TAG", info.toString());
                // Passes the already-parsed object, so the detail screen does not parse the
                // notification content again.
                TradeNoticeDetailActivity.openActivity(mContext, info);
            }
        });
    }

    /**
     * Prefixes the amount with a currency sign and sizes the two parts separately. For example,
     * "12.50" becomes "¥12.50", with the sign at index 0 and the digits at indices 1 to 6.
     */
    private SpannableString formatMoney(String amount) {
        SpannableString spannableString = new SpannableString("¥" + amount);
        // The true flag makes the size density-independent pixels, so the sign is drawn at 20dp
        // whatever the screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end index is amount.length() + 1 because the prefix shifts the digits by one. With
        // "12.50" this spans 1 to 6, drawing the whole number at 34dp, larger than the sign.
        spannableString.setSpan(new AbsoluteSizeSpan(34, true), 1, amount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Appends one label/value row to the end of the given layout, so rows appear in the order the
     * switch calls this method.
     */
    private void addFieldValue(LinearLayout layout, String label, String value) {
        // The view is inflated without a parent, so size attributes on the layout's root are not
        // applied; the layout params set below supply width, height and margin instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_notice_field_value, null);

        TextView tvLabel = view.findViewById(R.id.tv_field_label);
        tvLabel.setText(label);

        TextView tvValue = view.findViewById(R.id.tv_field_value);
        // Long values are kept to one line and cut with an ellipsis at the end, so every field row
        // has the same height.
        tvValue.setLines(1);
        tvValue.setEllipsize(TextUtils.TruncateAt.END);

        tvValue.setText(value);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 15dp gap above each row is converted to pixels for the current screen, because
        // layout margins are in pixels.
        params.topMargin = ScreenUtil.dip2px(15.0F);
        view.setLayoutParams(params);

        layout.addView(view);
    }
}
