/*
 * Shows the details of one trade notice passed in through openActivity. onCreate reads the
 * TradeNoticeInfo back from the launching Intent. initViews then picks an icon, a title, a large
 * amount and a set of label/value rows according to the notice's numeric type. formatMoney builds
 * the amount text and sizes an optional sign prefix smaller than the digits. addFieldValue
 * inflates each row and appends it, so rows appear in the order the calls are made.
 */
package com.welmero.im.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.welmero.im.R;
import com.welmero.im.notice.model.TradeNoticeInfo;
import com.welmero.im.notice.model.TradeNoticeType;

/**
 * 交易管家通知详情界面
 */
public class TradeNoticeDetailActivity extends UI {

    /**
     * Notice being shown. initData sets it once from the Intent, and it is null if the extra is
     * absent; in that case initViews leaves the header and rows at their layout defaults.
     */
    private TradeNoticeInfo noticeInfo;
    /**
     * Intent extra key shared by openActivity, which writes the notice, and initData, which reads
     * it back, so both sides must use this same constant.
     */
    private static final String EXTRA_KEY_NOTIFICATION = "extra_notification";

    /**
     * Starts the detail screen for one notice. The object is read back with getSerializableExtra
     * and cast, so TradeNoticeInfo has to remain Serializable for this hand-off to work.
     */
    public static void openActivity(Context context, TradeNoticeInfo noticeInfo) {
        Intent intent = new Intent(context, TradeNoticeDetailActivity.class);
        intent.putExtra(EXTRA_KEY_NOTIFICATION, noticeInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because every findView lookup there
        // searches this inflated layout.
        setContentView(R.layout.activity_trade_notice_detail);
        // initData runs first so that noticeInfo is already populated when initViews branches on
        // it.
        initData();
        initViews();
    }

    private void initData() {
        noticeInfo = (TradeNoticeInfo) getIntent().getSerializableExtra(EXTRA_KEY_NOTIFICATION);
    }

    private void initViews() {
        // The back arrow closes this screen and returns to whatever Activity started it.
        findView(R.id.back_iv).setOnClickListener((v) -> {
            finish();
        });

        ImageView iconIv = findView(R.id.iv_notice_detail_icon);
        TextView nameTv = findView(R.id.tv_notice_detail_name);
        TextView amountTv = findView(R.id.tv_notice_detail_amount);
        LinearLayout fieldsLayout = findView(R.id.layout_notice_detail_fields);
        // Clears anything already in the container, so the rows it holds come only from the
        // addFieldValue calls below.
        fieldsLayout.removeAllViews();

        if (noticeInfo != null) {
            // The type is stored as a string, parsed to an int and mapped to an enum constant. A
            // type with no case below leaves the icon, title, amount and rows unset.
            TradeNoticeType type = TradeNoticeType.getTradeNoticeType(Integer.parseInt(noticeInfo.getType()));
            switch (type) {
                // Only this case and TRANSFER_DEDUCTION pass "-" to formatMoney. Every other case
                // passes null, so its amount shows without a sign.
                case RED_PACKET_RETURN:
                    // 红包退款
                    iconIv.setImageResource(R.mipmap.ic_notice_red_packet);
                    nameTv.setText("红包-发给" + noticeInfo.getReceiveUserName());
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), "-"));
                    // Rows appear on screen in the order of these calls, because addFieldValue
                    // appends each one to the end of the container.
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "支付方式：", noticeInfo.getReturnMode());
                    addFieldValue(fieldsLayout, "支付时间：", noticeInfo.getSendTime());
                    addFieldValue(fieldsLayout, "退款原因：", noticeInfo.getReason());
                    addFieldValue(fieldsLayout, "到账时间：", noticeInfo.getReceiveTime());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
                case RED_PACKET_NOT_RECEIVE:
                    // 红包未领取
                    iconIv.setImageResource(R.mipmap.ic_notice_red_packet);
                    nameTv.setText("红包");
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    // A null or empty sender name is turned into an empty string before it is
                    // shown.
                    addFieldValue(fieldsLayout, "发起人：", TextUtils.isEmpty(noticeInfo.getSendUserName()) ? "" : noticeInfo.getSendUserName());
                    addFieldValue(fieldsLayout, "发送时间：", noticeInfo.getSendTime());
                    addFieldValue(fieldsLayout, "退还时间：", noticeInfo.getReturnTime());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
                case TRANSFER_DEDUCTION:
                    // 转账扣款
                    iconIv.setImageResource(R.mipmap.ic_trade);
                    nameTv.setText("转账-给" + noticeInfo.getReceiveUserName());
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), "-"));
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "支付方式：", noticeInfo.getDeductionMode());
                    addFieldValue(fieldsLayout, "转账时间：", noticeInfo.getTransferTime());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
                case TRANSFER_NOT_RECEIVE:
                    // 转账未领取
                    iconIv.setImageResource(R.mipmap.ic_trade);
                    nameTv.setText("转账未领取");
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "转账对象：", noticeInfo.getReceiveUserName());
                    addFieldValue(fieldsLayout, "转账时间：", noticeInfo.getTransferTime());
                    addFieldValue(fieldsLayout, "退还时间：", noticeInfo.getReturnTime());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
                case TRANSFER_RETURN:
                    // 转账退款
                    iconIv.setImageResource(R.mipmap.ic_trade);
                    nameTv.setText("转账退款");
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "退款方式：", noticeInfo.getReturnMode());
                    addFieldValue(fieldsLayout, "退款原因：", noticeInfo.getReason());
                    addFieldValue(fieldsLayout, "转账对象：", noticeInfo.getReceiveUserName());
                    addFieldValue(fieldsLayout, "转账时间：", noticeInfo.getTransferTime());
                    addFieldValue(fieldsLayout, "退还时间：", noticeInfo.getReturnTime());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
                case WITHDRAWAL_START:
                    // 零钱提现-发起提现
                    iconIv.setImageResource(R.mipmap.icon_money);
                    nameTv.setText("零钱提现-到" + noticeInfo.getWithdrawalMode());
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    // Unlike the other withdrawal cases, the status row here shows a fixed text
                    // instead of the notice's status field.
                    addFieldValue(fieldsLayout, "当前状态：", "发起提现");
                    // Field rows show the amount as "¥" followed by the raw string, while the
                    // header amount built by formatMoney carries no currency sign.
                    addFieldValue(fieldsLayout, "提现金额：", "¥" + noticeInfo.getAmount());
                    addFieldValue(fieldsLayout, "服务费：", "¥" + noticeInfo.getWithdrawalServiceAmount());
                    addFieldValue(fieldsLayout, "申请时间：", noticeInfo.getWithdrawalTime());
                    addFieldValue(fieldsLayout, "预计到账时间：", noticeInfo.getEstimateReceiveTime());
                    addFieldValue(fieldsLayout, "提现方式：", noticeInfo.getWithdrawalMode());
                    addFieldValue(fieldsLayout, "备注：", TextUtils.isEmpty(noticeInfo.getRemark()) ? "" : noticeInfo.getRemark());
                    break;
                case WITHDRAWAL_ARRIVAL:
                    // 零钱提现-到账通知
                    iconIv.setImageResource(R.mipmap.icon_money);
                    nameTv.setText("零钱提现-到" + noticeInfo.getWithdrawalMode());
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "提现金额：", "¥" + noticeInfo.getAmount());
                    addFieldValue(fieldsLayout, "服务费：", "¥" + noticeInfo.getWithdrawalServiceAmount());
                    addFieldValue(fieldsLayout, "申请时间：", noticeInfo.getWithdrawalTime());
                    addFieldValue(fieldsLayout, "到账时间：", noticeInfo.getReceiveTime());
                    addFieldValue(fieldsLayout, "提现方式：", noticeInfo.getWithdrawalMode());
                    // Among the three withdrawal cases, only this arrival case lists the order
                    // number.
                    addFieldValue(fieldsLayout, "提现单号：", noticeInfo.getOrderSn());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
                case WITHDRAWAL_FAIL:
                    // 零钱提现-提现失败
                    iconIv.setImageResource(R.mipmap.icon_money);
                    nameTv.setText("零钱提现-到" + noticeInfo.getWithdrawalMode());
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "提现金额：", "¥" + noticeInfo.getAmount());
                    addFieldValue(fieldsLayout, "服务费：", "¥" + noticeInfo.getWithdrawalServiceAmount());
                    addFieldValue(fieldsLayout, "申请时间：", noticeInfo.getWithdrawalTime());
                    addFieldValue(fieldsLayout, "提现方式：", noticeInfo.getWithdrawalMode());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
                case RECHARGE_ARRIVAL:
                    // 充值-充值到账
                    iconIv.setImageResource(R.mipmap.icon_money);
                    nameTv.setText("充值");
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "充值金额：", "¥" + noticeInfo.getAmount());
                    addFieldValue(fieldsLayout, "充值时间：", noticeInfo.getRechargeTime());
                    addFieldValue(fieldsLayout, "到账时间：", noticeInfo.getReceiveTime());
                    addFieldValue(fieldsLayout, "充值方式：", noticeInfo.getRechargeMode());
                    addFieldValue(fieldsLayout, "充值单号：", noticeInfo.getOrderSn());
                    break;
                case RECHARGE_FAIL:
                    // 充值失败
                    iconIv.setImageResource(R.mipmap.icon_money);
                    nameTv.setText("充值");
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "充值金额：", "¥" + noticeInfo.getAmount());
                    addFieldValue(fieldsLayout, "充值时间：", noticeInfo.getRechargeTime());
                    // A failed recharge shows a handling time in the place where a successful
                    // recharge shows an arrival time.
                    addFieldValue(fieldsLayout, "处理时间：", noticeInfo.getHandleTime());
                    addFieldValue(fieldsLayout, "充值方式：", noticeInfo.getRechargeMode());
                    addFieldValue(fieldsLayout, "充值单号：", noticeInfo.getOrderSn());
                    break;
                case TRANSFER_RECEIVE:
                    // 转账到账
                    iconIv.setImageResource(R.mipmap.ic_trade);
                    nameTv.setText("转账到账");
                    // 订单金额
                    amountTv.setText(formatMoney(noticeInfo.getAmount(), null));
                    // The counterparty here is read from getTransferUserName, whereas the other
                    // transfer cases read getReceiveUserName.
                    addFieldValue(fieldsLayout, "当前状态：", noticeInfo.getStatus());
                    addFieldValue(fieldsLayout, "收款方式：", noticeInfo.getPaymentMode());
                    addFieldValue(fieldsLayout, "转账对象：", noticeInfo.getTransferUserName());
                    addFieldValue(fieldsLayout, "到账时间：", noticeInfo.getReceiveTime());
                    addFieldValue(fieldsLayout, "备注：", noticeInfo.getRemark());
                    break;
            }
        }
    }

    // 金额大字显示，前缀（如"-"）用小字
    private SpannableString formatMoney(String money, String prefix) {
        // A null or empty prefix takes the first branch. The sizes are in dp because the span's
        // second argument is true. For money "12.50" and prefix "-", the text is "-12.50": 20dp
        // covers index 0 to 1 and 34dp covers 1 to 6. With no prefix, 34dp covers 0 to 5.
        SpannableString spannableString = null;
        if (TextUtils.isEmpty(prefix)) {
            spannableString = new SpannableString(money);
            // SPAN_EXCLUSIVE_EXCLUSIVE only matters if text is inserted at a span's edges. This
            // string is not edited afterwards, so the flag just fixes each span to its range.
            spannableString.setSpan(new AbsoluteSizeSpan(34, true), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(prefix + money);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(34, true), prefix.length(), money.length() + prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Inflates one label/value row, fills both TextViews and appends the row to the end of
     * fieldsLayout, so repeated calls stack rows in call order.
     */
    private void addFieldValue(LinearLayout fieldsLayout, String field, String value) {
        // The row is inflated with a null parent, so the root's layout attributes from XML are not
        // applied. The params set below supply the width, height and spacing instead.
        View fieldRow = LayoutInflater.from(this).inflate(R.layout.layout_notice_field_value, null);
        TextView labelTv = fieldRow.findViewById(R.id.tv_field_label);
        TextView valueTv = fieldRow.findViewById(R.id.tv_field_value);
        labelTv.setText(field);
        valueTv.setText(value);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every row, the first included, gets a 15dp top gap, converted to pixels for the current
        // screen density.
        layoutParams.topMargin = ScreenUtil.dip2px(15f);
        fieldRow.setLayoutParams(layoutParams);
        fieldsLayout.addView(fieldRow);
    }
}
