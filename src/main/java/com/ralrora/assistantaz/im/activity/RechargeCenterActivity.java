/*
 * Lets the user top up a wallet: the amount comes from the text field or a preset grid, the
 * payment mode from a server-supplied list, and the recharge button starts a chain of asynchronous
 * server calls. Alipay goes addRecharge, then rechargePay, then the Alipay SDK. WeChat goes
 * prePay, then toRechargeWxPay, then MBPay. Any other mode goes prePay, then bankCardPrePay, an
 * SMS-code dialog and bankCardPay. The fields payType, money and bankCardPrePayInfo carry state
 * between these steps, and each step dismisses the progress dialog when it fails or hands over to
 * a payment UI. Confirmed bank-card or Alipay success posts a refresh event, returns RESULT_OK and
 * finishes.
 */
package com.ralrora.assistantaz.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mbpaylibrary.MBPay;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.constant.AppConstant;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.common.ui.MoneyInputFilter;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.dialog.BankCardPaySmsCodeDialog;
import com.welmero.im.dialog.NoPayPwdDialog;
import com.welmero.im.model.UserCertifyInfo;
import com.welmero.im.wallet.adapter.RechargeMoneyListAdapter;
import com.welmero.im.wallet.model.BankCardPrePayVo;
import com.welmero.im.wallet.model.PayModeVo;
import com.welmero.im.wallet.model.WalletInfo;
import com.welmero.im.wallet.util.PayUtils;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.RealNameAuthenticationActivity;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.im.adapter.PayModeListAdapter;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;

import java.util.ArrayList;
import java.util.List;

public class RechargeCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which openActivity stores the WalletInfo.
     */
    private static final String EXTRA_KEY_WALLET_INFO = "extra_key_wallet_info";
    /**
     * Request code for AddBankCardActivity; an OK result reloads the pay mode list so the new card
     * can be listed.
     */
    private static final int REQUEST_CODE_ADD_BANK_CARD = 11;
    /**
     * Request code given to the real-name screen; certification is picked up again by the onResume
     * refresh rather than in onActivityResult.
     */
    private static final int REQUEST_CODE_REAL_NAME_AUTH = 12;

    private EditText moneyEt;
    private RecyclerView moneyRecyclerView;
    private RecyclerView rechargeTypeRecyclerView;
    private Button rechargeBtn;

    private RechargeMoneyListAdapter moneyListAdapter;
    private PayModeListAdapter payModeListAdapter;
    /**
     * Set only when the server reports certify status 1; while it is null, choosing the
     * add-bank-card row shows the real-name prompt instead of opening AddBankCardActivity.
     */
    private UserCertifyInfo userCertifyInfo;

    private List<PayModeVo> payModeList;
    /**
     * Key of the selected pay mode. It is null until the server list marks a default or the user
     * picks a row, and is compared with PAY_MODE_ALIPAY and PAY_MODE_WECHAT to route the payment.
     */
    private String payType;
    /**
     * Last validated amount, sent to the server through String.valueOf, so an entry of 100 is sent
     * as "100.0".
     */
    private double money;
    /**
     * Order number and SMS id returned by bankCardPrePay, read later by bankCardPay once the user
     * has typed the SMS code.
     */
    private BankCardPrePayVo bankCardPrePayInfo;

    /**
     * Started for a result so the caller learns of a completed recharge through the RESULT_OK set
     * in paySuccess.
     */
    public static void openActivity(Activity activity, WalletInfo walletInfo, int requestCode) {
        Intent intent = new Intent(activity, RechargeCenterActivity.class);
        intent.putExtra(EXTRA_KEY_WALLET_INFO, walletInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_center);

        // Views and adapters must exist before getPayModeList, because its callback fills
        // payModeList and notifies payModeListAdapter.
        initViews();
        getPayModeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the real-name screen picks up a newly certified
        // user.
        getUserCertifyStatus();
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        moneyEt = findViewById(R.id.money_et);
        moneyRecyclerView = findViewById(R.id.money_recycler_view);
        rechargeTypeRecyclerView = findViewById(R.id.recharge_type_recycler_view);
        rechargeBtn = findViewById(R.id.recharge_btn);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        moneyRecyclerView.setLayoutManager(gridLayoutManager);
        moneyRecyclerView.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), true));
        moneyListAdapter = new RechargeMoneyListAdapter(moneyRecyclerView);
        moneyRecyclerView.setAdapter(moneyListAdapter);
        // Picking a preset writes it into moneyEt, which in turn fires the TextWatcher below and
        // updates the grid.
        moneyListAdapter.setOnItemSelectedListener((position, item) -> moneyEt.setText(item));

        rechargeTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rechargeTypeRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter holds this same list, so clearing and refilling it in getPayModeList changes
        // what is shown once notifyDataSetChanged runs.
        payModeList = new ArrayList<>();
        payModeListAdapter = new PayModeListAdapter(rechargeTypeRecyclerView, payModeList);
        rechargeTypeRecyclerView.setAdapter(payModeListAdapter);
        payModeListAdapter.setOnItemClickListener((position, payType) ->
        {
            // The add-bank-card row is an action, not a pay mode; it never becomes payType.
            if (PayModeListAdapter.PAY_MODE_ADD_BANK_CARD.equals(payType))
            {
                // Adding a card needs a certified record that has an ID number; without one the
                // user is offered the real-name screen.
                if (this.userCertifyInfo == null || TextUtils.isEmpty(this.userCertifyInfo.getIdNum()))
                {
                    new NoPayPwdDialog(this)
                            .setContent("您还未实名认证，是否去认证？")
                            .setCancelText("取消", null)
                            .setDoneText("去认证", v -> RealNameAuthenticationActivity.startActivity(RechargeCenterActivity.this, null, REQUEST_CODE_REAL_NAME_AUTH))
                            .show();
                    return;
                }
                AddBankCardActivity.openActivity(this, this.userCertifyInfo, REQUEST_CODE_ADD_BANK_CARD);
                return;
            }

            // Tapping the current mode again does nothing; a new mode is stored and handed to the
            // adapter so it redraws the selection.
            if (!(payType.equals(this.payType))) {
                this.payType = payType;
                payModeListAdapter.setPayType(this.payType);
                payModeListAdapter.notifyDataSetChanged();
            }
        });

        moneyEt.setFilters(new InputFilter[]{new MoneyInputFilter()});
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is reported as "0" rather than an empty string, so deleting
                // "50" sends "0" to the grid.
                if (TextUtils.isEmpty(s)) moneyListAdapter.onMoneyChange("0");
                else moneyListAdapter.onMoneyChange(s.toString());
            }
        });

        rechargeBtn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add-card return reloads the modes; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_BANK_CARD) {
                getPayModeList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_btn:
                doRecharge();
                break;
        }
    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    /**
     * Skipped while there is no API token. A reply is kept only when it is a UserCertifyInfo with
     * certify status 1, so an uncertified or failed reply leaves the earlier value in place.
     */
    private void getUserCertifyStatus() {
        if (!TextUtils.isEmpty(NimUIKit.getApiToken())) {
            UserUpdateHelper.getUserCertifyStatus(true, (success, data, statusCode) -> {
                if (success && data instanceof UserCertifyInfo) {
                    UserCertifyInfo userCertifyInfo = (UserCertifyInfo) data;
                    if (userCertifyInfo.getCertifyStatus() == 1) {
                        this.userCertifyInfo = userCertifyInfo;
                    }
                }
            });
        }
    }

    private void getPayModeList() {
        ApiHttpClient.getInstance().getPayModeList(new BaseApiHttpCallback<List<PayModeVo>>() {
            @Override
            public void onSuccess(List<PayModeVo> result, String msg) {
                LogUtil.w("HTTP", result + ", " + msg + ", " + payType);
                // The list is rebuilt each time, so reloading after adding a card does not
                // duplicate rows; a null result leaves it empty.
                payModeList.clear();
                if (result != null) payModeList.addAll(result);
                // A default is applied only while nothing is selected, so a choice the user
                // already made survives a reload; the first entry with defaultSelect 1 wins.
                if (result != null && payType == null) {
                    for (PayModeVo payModeVo : result) {
                        if (payModeVo.getDefaultSelect() == 1) {
                            payType = payModeVo.getPayModeKey();
                            payModeListAdapter.setPayType(payType);
                            break;
                        }
                    }
                }
                payModeListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Validates the amount, then creates the order: Alipay through addRecharge, every other mode
     * through prePay, which is also given payType. Both hand the returned string to pay().
     */
    private void doRecharge() {
        String moneyStr = moneyEt.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastHelper.showToast(this, "请输入充值金额");
            return;
        }
        // For example "12.5" parses to 12.5 and is checked against AppConstant's bounds before any
        // dialog or request starts.
        money = Double.parseDouble(moneyStr);
        if (money < AppConstant.MIN_MONEY) {
            ToastHelper.showToast(this, "充值金额不能小于0.01");
            return;
        } else if (money > AppConstant.MAX_MONEY) {
            ToastHelper.showToast(this, "充值金额不能大于50000");
            return;
        }
        // Shown once here; each branch below must dismiss it on failure or before handing over to
        // a payment UI.
        DialogMaker.showProgressDialog(this, null);
        if (PayModeListAdapter.PAY_MODE_ALIPAY.equals(payType))
        {
            ApiHttpClient.getInstance().addRecharge(String.valueOf(money), new BaseApiHttpCallback<String>() {
                @Override
                public void onSuccess(String result, String msg) {
                    pay(result);
                }

                @Override
                public void onFailed(int responseCode, String errorMsg) {
                    DialogMaker.dismissProgressDialog();
                    showToast(errorMsg);
                }
            });
            return;
        }
        // WeChat and bank card both start here, with payType sent along with the amount.
        ApiHttpClient.getInstance().prePay(String.valueOf(money), this.payType, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                pay(result);
            }

            @Override
            public void onFailed(int responseCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    private void pay(String result) {
        // An empty order string ends the flow with no toast, after the progress dialog is dropped.
        if (TextUtils.isEmpty(result)) {
            DialogMaker.dismissProgressDialog();
            return;
        }
        // payType is read again after the network round trip to pick the second step.
        if (PayModeListAdapter.PAY_MODE_ALIPAY.equals(payType))
        {
            ApiHttpClient.getInstance().rechargePay(result, new BaseApiHttpCallback<String>() {
                @Override
                public void onSuccess(String result, String msg) {
                    aliPay(result);
                }

                @Override
                public void onFailed(int responseCode, String errorMsg) {
                    DialogMaker.dismissProgressDialog();
                    showToast(errorMsg);
                }
            });
            return;
        } else if (PayModeListAdapter.PAY_MODE_WECHAT.equals(payType)) {
            ApiHttpClient.getInstance().toRechargeWxPay(result, new BaseApiHttpCallback<String>() {
                @Override
                public void onSuccess(String result, String msg) {
                    mbWXPay(result);
                }

                @Override
                public void onFailed(int responseCode, String errorMsg) {
                    DialogMaker.dismissProgressDialog();
                    showToast(errorMsg);
                }
            });
            return;
        }

        // Any remaining mode is treated as bank card. The progress dialog closes before the SMS
        // dialog opens, and the reply is kept for bankCardPay.
        ApiHttpClient.getInstance().bankCardPrePay(result, new BaseApiHttpCallback<BankCardPrePayVo>() {
            @Override
            public void onSuccess(BankCardPrePayVo result, String msg) {
                DialogMaker.dismissProgressDialog();
                bankCardPrePayInfo = result;
                inputSmsCode();
            }

            @Override
            public void onFailed(int responseCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    private void inputSmsCode() {
        BankCardPaySmsCodeDialog bankCardPaySmsCodeDialog = new BankCardPaySmsCodeDialog();
        // The entered code is submitted and the dialog closed; bankCardPay shows its own progress
        // dialog.
        bankCardPaySmsCodeDialog.setPaySuccessCallBack(smsCode -> {
            bankCardPay(smsCode);
            bankCardPaySmsCodeDialog.dismiss();
        });
        bankCardPaySmsCodeDialog.show(getSupportFragmentManager(), "SmsCode");
    }

    private void bankCardPay(String code) {
        DialogMaker.showProgressDialog(this, null);
        // Depends on bankCardPrePayInfo having been set by the preceding bankCardPrePay success.
        ApiHttpClient.getInstance().bankCardPay(bankCardPrePayInfo.getOrderNo(), bankCardPrePayInfo.getSmsId(), code, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                DialogMaker.dismissProgressDialog();
                // The server's success text is the toast, shown just before paySuccess finishes
                // the screen.
                showToast(result);
                paySuccess();
            }

            @Override
            public void onFailed(int responseCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    private void mbWXPay(String payInfo) {
        DialogMaker.dismissProgressDialog();
        // Passes payInfo and Variable.weChatAppId to MBPay; this path does not call paySuccess.
        MBPay.MBWXPay(payInfo, Variable.weChatAppId, this);
    }

    /***
     * 支付宝支付
     */
    private void aliPay(String payInfo) {
        DialogMaker.dismissProgressDialog();
        // An empty order string stops here without a toast.
        if (TextUtils.isEmpty(payInfo)) return;
        PayUtils.aliPay(this, payInfo, new PayUtils.OrderListener() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess() {
                paySuccess();
            }

            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }
        });
    }

    private void paySuccess() {
        // Posts WithdrawalsRefreshUserInfoSuccess with no payload, then returns RESULT_OK to the
        // caller of openActivity and closes.
        InternalMessage.getInstance().eventMessage(LogicActions.WithdrawalsRefreshUserInfoSuccess, null, 0);
        setResult(RESULT_OK);
        finish();
    }

    private void showToast(String msg) {
        ToastHelper.showToast(this, msg);
    }
}
