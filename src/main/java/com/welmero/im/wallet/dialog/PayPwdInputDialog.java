/*
 * Bottom-sheet dialog that collects a payment password or SMS code through PayPwdView, fed by the
 * PwdInputMethodView keypad inside the dialog. Arguments supply optional title, content and amount
 * texts, and EXTRA_TYPE picks the extra section: the pay method row for transfers and SMS-code
 * recharge, fee details for withdrawals, nothing for other values. The input callback reaches the
 * password view only when the dialog is built, so setPaySuccessCallBack must be called before the
 * dialog is shown. Outside touches do not cancel it; the close icon dismisses it.
 */
package com.welmero.im.wallet.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welmero.im.R;
import com.welmero.im.widget.PayPwdView;
import com.welmero.im.widget.PwdInputMethodView;

import java.util.Locale;

public class PayPwdInputDialog extends DialogFragment implements View.OnClickListener {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_AMOUNT = "extra_amount";
    public static final String EXTRA_TYPE = "extra_type";
    private PayPwdView psw_input;

    /**
     * 收费金额
     */
    public static final String EXTRA_SERVICE_AMOUNT = "extra_service_amount";
    public static final String EXTRA_RATE = "extra_rate";
    public static final String EXTRA_MIN_SERVICE_AMOUNT = "extra_min_service_amount";

    /**
     * Values for EXTRA_TYPE. TYPE_VALID matches no branch in initView, so it shows only the title,
     * content, amount and keypad.
     */
    public static final int TYPE_TRANSFER = 0;
    public static final int TYPE_VALID = 1;
    public static final int TYPE_WITHDRAW = 2;//提现

    public static final int TYPE_RECHARGE_SMS_CODE = 3;//充值短信验证码

    /**
     * 输入框回调
     */
    private PayPwdView.InputCallBack inputCallBack;

    private RelativeLayout withdrawInfoLayout;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        dialog.setContentView(R.layout.dialog_pay);
        // Outside touches are ignored; the close icon dismisses the dialog through onClick.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full-width window anchored with gravity BOTTOM.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(EXTRA_TITLE);
            // An empty or missing text leaves the layout's default text in place; the same holds
            // for content and amount below.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            }

            String content = bundle.getString(EXTRA_CONTENT);
            if (!TextUtils.isEmpty(content)) {
                ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
            }

            String amount = bundle.getString(EXTRA_AMOUNT);
            if (!TextUtils.isEmpty(amount)) {
                ((TextView) dialog.findViewById(R.id.amount_tv)).setText(amount);
            }

            // getInt returns 0 when EXTRA_TYPE is absent, which equals TYPE_TRANSFER, so a dialog
            // with arguments but no type shows the pay method row.
            int type = bundle.getInt(EXTRA_TYPE);

            if (type == TYPE_TRANSFER){
                RelativeLayout layout = dialog.findViewById(R.id.pay_method_layout);
                layout.setVisibility(View.VISIBLE);
            }else if (type == TYPE_WITHDRAW){
                RelativeLayout layout = dialog.findViewById(R.id.withdraw_info_layout);
                layout.setVisibility(View.VISIBLE);
                TextView labelOneView = dialog.findViewById(R.id.labelOneValue);
                TextView labelTwoView = dialog.findViewById(R.id.labelTwoValue);
                String serviceAmount = bundle.getString(EXTRA_SERVICE_AMOUNT);//服务费金额
                String rate = bundle.getString(EXTRA_RATE);//服务费比例
                String minServiceAmount = bundle.getString(EXTRA_MIN_SERVICE_AMOUNT);//最低服务费

                labelOneView.setText("¥ "+serviceAmount);
                // The rate gets a percent sign appended; rate "0.6" and minimum "2" render as
                // "0.6%（最低 ¥ 2）".
                labelTwoView.setText(String.format(Locale.getDefault(),"%s（最低 ¥ %s）",rate + "%",minServiceAmount));
            }else if (type == TYPE_RECHARGE_SMS_CODE){
                RelativeLayout layout = dialog.findViewById(R.id.pay_method_layout);
                layout.setVisibility(View.VISIBLE);
                TextView payMode = dialog.findViewById(R.id.tv_pay_mode);
                // SMS-code recharge reuses the pay method row, with its mode label fixed to 银行卡
                // (bank card).
                payMode.setText("银行卡");
            }
        }

        psw_input = dialog.findViewById(R.id.payPwdView);
        PwdInputMethodView pwdInputMethodView = dialog.findViewById(R.id.inputMethodView);
        // The keypad must be attached for key presses to reach the password view. The callback
        // passed here is whatever inputCallBack holds at creation time, possibly null.
        psw_input.setInputMethodView(pwdInputMethodView);
        psw_input.setInputCallBack(inputCallBack);
        dialog.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close){
            dismiss();
        }
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack callBack) {
        this.inputCallBack = callBack;
    }

}
