/*
 * Runs a withdrawal screen where the user picks the alipay or bank-card route, types an amount and
 * confirms with a payment password. getUserWithdrawalInfo fetches the available modes and the
 * balance, picks a default route and card, and hands a Withdrawals object to handler;
 * handlerMessage then fills the labels from it. A text watcher enables the submit button only
 * while the amount lies between the minimum and the balance. Submitting re-checks the amount, asks
 * the server for fee details in getPreWithdraw, opens a password dialog in inputPwd, and finally
 * calls withdrawalApply. These steps share withdrawalType, bankCardId, withdrawals and
 * userCertifyInfo, and any refetch rewrites them.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.dialog.NoPayPwdDialog;
import com.welmero.im.model.UserCertifyInfo;
import com.welmero.im.wallet.activity.PaymentPwdActivity;
import com.welmero.im.wallet.dialog.PayPwdInputDialog;
import com.welmero.im.wallet.model.WithdrawalModeResultVo;
import com.welmero.im.wallet.model.WithdrawalModeVo;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.AlipayActivity;
import com.ralrora.assistantaz.activity.RealNameAuthenticationActivity;
import com.ralrora.assistantaz.bean.Withdrawals;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.defined.CashierInputFilter;
import com.ralrora.assistantaz.im.activity.AddBankCardActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.BankCardUtils;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lifecycle hooks such as onInit, onEvent, onCustomized, mainMessage and handlerMessage are
 * overrides of BaseFragment. Their call order comes from that base class, not from this file.
 */
public class WithdrawalsFragment_IM extends BaseFragment {
    /**
     * The view fields are package-private so the generated binder can assign them and null them on
     * unbind.
     */
    RelativeLayout alipayLayout;
    TextView alipayTv;
    ImageView alipayRadioIv;
    LinearLayout bankCardLayout;
    ImageView bankCardIv;
    TextView bankCardTv;
    ImageView bankCardRadioIv;
    TextView unBindBankcardTv;
    EditText fragmentWithdrawalsAlipayMoneyEdit;
    TextView fragmentWithdrawalsAlipayMoneyTextTwo;
    TextView fragmentWithdrawalsAlipayMinMoneyText;
    TextView all_withdraw_text;
    //提示信息
    TextView toast_tv;
    TextView fragmentWithdrawalsAlipayExplain;
    LinearLayout fragmentWithdrawalsAlipaySubmissionBtn;

    /**
     * Stays null until the first withdrawal-info fetch reaches handlerMessage. The text watcher
     * and the "all" and submit clicks return early while it is null.
     */
    private Withdrawals withdrawals;
    //提现方式：0 未选择，1 支付宝，2 银行卡
    private int withdrawalType;
    /**
     * Rebuilt on each fetch. It holds only type-2 modes with a nonzero id, so it feeds the picker
     * with real cards only.
     */
    private List<WithdrawalModeVo> bankCardList;
    /**
     * 0 means no card is selected. Submitting by bank card is blocked in that state, and
     * unBindBankcard sends whatever id is current.
     */
    private int bankCardId;
    /**
     * These flags become true when the fetched list contains a mode of that type. They decide
     * which option rows are visible and which route is the default.
     */
    private boolean enableAlipayWithdrawal;
    private boolean enableBankcardWithdrawal;
    /**
     * Set just before AddBankCardActivity opens, so the next onResume refetches the card list once
     * and then clears the flag.
     */
    private boolean addBankCardRefresh;

    /**
     * Holds the result only when the certify status is 1. While it is null, or its id number is
     * empty, adding a bank card is redirected to real-name authentication.
     */
    private UserCertifyInfo userCertifyInfo;

    /**
     * The request codes are passed to the started activities. onActivityResult only logs them, so
     * refreshing after return relies on onResume.
     */
    private static final int REQUEST_CODE_SET_PAY_PWD = 3;
    //实名认证
    private static final int REQUEST_CODE_REAL_NAME_AUTH = 4;
    private static final int REQUEST_CODE_ADD_BANK_CARD = 5;


    public static WithdrawalsFragment_IM getInstance() {
        return new WithdrawalsFragment_IM();
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the root of the layout file are
        // not applied against the container. bind must follow the inflate, because every later
        // handler uses the bound fields.
        View view = inflater.inflate(R.layout.fragment_withdrawals_im, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEvent() {
        //输入过滤
        fragmentWithdrawalsAlipayMoneyEdit.setFilters(new InputFilter[]{new CashierInputFilter()});
        // Worked example with a limit of "10" and a balance of "50": typing 5 disables the button
        // and shows the minimum message, 20 enables it, and 60 disables it with the over-balance
        // message. The balance check runs first, so if the limit were above the balance, any
        // amount over the balance would show the over-balance message.
        fragmentWithdrawalsAlipayMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end after each change, including text set by code such
                // as the "all" click.
                fragmentWithdrawalsAlipayMoneyEdit.setSelection(s.length());
                if (s.length() > 0) {
                    fragmentWithdrawalsAlipayMinMoneyText.setVisibility(View.GONE);
                } else {
                    fragmentWithdrawalsAlipayMinMoneyText.setVisibility(View.VISIBLE);
                }
                // An empty field always disables the button and hides the hint, even before
                // withdrawal info has loaded.
                if (s.length() == 0) {
                    fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(false);
                    fragmentWithdrawalsAlipaySubmissionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.withdraw_btn_style));
                    toast_tv.setVisibility(View.GONE);
                    return;
                }
                if (withdrawals == null) {
                    return;
                }

                //如果可提现金额为空，不进行变化
                if (withdrawals.getWithdrawalamount().equals(""))
                    return;

                //如果提现金额为空，不进行变化
                if (fragmentWithdrawalsAlipayMoneyEdit.getText().toString().equals(""))
                    return;

                // Text that begins with a dot leaves the button and hint in whatever state they
                // already had.
                if (fragmentWithdrawalsAlipayMoneyEdit.getText().toString().trim().startsWith(".")) {
                    return;
                }

                //如果输入的提现金额大于可提现金额 置灰提现按钮
                if (Float.parseFloat(fragmentWithdrawalsAlipayMoneyEdit.getText().toString()) > Float.parseFloat(withdrawals.getWithdrawalamount())) {
                    fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(false);
                    fragmentWithdrawalsAlipaySubmissionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.withdraw_btn_style));
                    toast_tv.setVisibility(View.VISIBLE);
                    toast_tv.setText("超过可提现金额");
                    return;
                }

                //如果最少提现金额为空 赋值
                if (withdrawals.getWithdrawallimit().equals(""))
                    withdrawals.setWithdrawallimit("10");

                //如果输入的提现金额小于最低提现金额 置灰提交按钮-提示信息
                if (Float.parseFloat(fragmentWithdrawalsAlipayMoneyEdit.getText().toString()) < Float.parseFloat(withdrawals.getWithdrawallimit())) {
                    fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(false);
                    fragmentWithdrawalsAlipaySubmissionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.withdraw_btn_style));
                    toast_tv.setVisibility(View.VISIBLE);
                    toast_tv.setText("最低提现金额为" + withdrawals.getWithdrawallimit() + "元");
                    return;
                }

                // Reached only when the amount is within both bounds, so this is the single path
                // that enables submission.
                toast_tv.setVisibility(View.GONE);
                fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(true);
                fragmentWithdrawalsAlipaySubmissionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.withdraw_btn_check_style));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Loads the withdrawal data once the fragment's setup hooks have run. The user-info refresh is
     * started here but its result is not read in this file.
     */
    @Override
    public void onCustomized() {
        //刷新用户信息
        UserUpdateHelper.refreshUserInfo(null, true);
        getUserWithdrawalInfo();
    }

    @Override
    public void onData() {

    }

    @Override
    public void childMessage(Message msg) {

    }

    /**
     * WithdrawalsDialogSuccess carries a list whose first element is the account and whose second
     * is the name. Both are posted as a BindingAlipay request, and the reply comes back through
     * handler as BindingAlipaySuccess. paramMap is cleared first so no keys from an earlier
     * request are sent.
     */
    @Override
    public void mainMessage(Message msg) {
        if (msg.what == LogicActions.WithdrawalsDialogSuccess) {
            ArrayList<String> arrayList = (ArrayList<String>) msg.obj;

            paramMap.clear();
            paramMap.put("userid", login.getUserid());
            paramMap.put("type", "0");
            paramMap.put("alipayacount", arrayList.get(0));
            paramMap.put("alipayname", arrayList.get(1));
            NetworkRequest.getInstance().POST(handler, paramMap, "BindingAlipay", HttpCommon.BindingAlipay);
            showDialog();
        } else if (msg.what == LogicActions.AmendAliPaySuccess) {
            getUserWithdrawalInfo();
        }
    }

    /**
     * WithdrawalsSuccess is posted by getUserWithdrawalInfo and is the only place the withdrawals
     * field is assigned. An empty account makes the label show the plain placeholder text, which
     * onViewClicked later compares against to decide whether an account is bound.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.WithdrawalsSuccess) {
            dismissDialog();
            withdrawals = (Withdrawals) msg.obj;
            //如果支付宝账号为空
            if (Objects.equals(withdrawals.getAlipayacount(), "")) {
                alipayTv.setText("支付宝");
            } else {
                alipayTv.setText(withdrawals.getAlipayname() + "/" + Utils.phoneEncryption(withdrawals.getAlipayacount()));
            }

            fragmentWithdrawalsAlipayMoneyTextTwo.setText(withdrawals.getWithdrawalamount() + "元");
            fragmentWithdrawalsAlipayMinMoneyText.setText(" 最低提现金额为" + withdrawals.getWithdrawallimit() + "元");
            fragmentWithdrawalsAlipayExplain.setText(withdrawals.getWithdrawalexp());
        }

        // After a successful binding, the data is fetched again so the label shows the new
        // account.
        if (msg.what == LogicActions.BindingAlipaySuccess) {
            //支付宝绑定成功
            toast("" + msg.obj);
            getUserWithdrawalInfo();
        }
    }

    /**
     * Certification is checked on every resume, so returning from real-name authentication makes
     * userCertifyInfo available without reopening the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserCertifyStatus();
        if (addBankCardRefresh) {
            getUserWithdrawalInfo();
            addBankCardRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after the base class has handled view destruction. Any async callback
        // that arrives later would find null views.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only 1 and 2 are accepted; any other value leaves both the field and the radio icons
     * unchanged.
     */
    private void changeWithdrawalType(int withdrawalType) {
        if (withdrawalType == 1) {
            this.withdrawalType = 1;
            alipayRadioIv.setImageResource(R.mipmap.ic_radio_checked);
            bankCardRadioIv.setImageResource(R.mipmap.ic_radio_normal);
        } else if (withdrawalType == 2) {
            this.withdrawalType = 2;
            alipayRadioIv.setImageResource(R.mipmap.ic_radio_normal);
            bankCardRadioIv.setImageResource(R.mipmap.ic_radio_checked);
        }
    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        // Every binder listener lands here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.tv_alipay:
                // The placeholder label means no account is bound. AlipayActivity receives
                // isHasAlipay accordingly, true or false.
                if (alipayTv.getText().equals("支付宝")) {
                    //未绑定
                    Intent intent = new Intent(getActivity(), AlipayActivity.class);
                    intent.putExtra("isHasAlipay", false);
                    startActivity(intent);
                } else {
                    //绑定的情况
                    startActivity(new Intent(getActivity(), AlipayActivity.class).putExtra("isHasAlipay", true));
                }
                break;
            case R.id.iv_radio_alipay:
                if (withdrawalType != 1) {
                    changeWithdrawalType(1);
                }
                break;
            case R.id.tv_bank_card:
                // The placeholder label is set by updateBankCard(null) when no card exists. In
                // that case a card is added, but only after certification; otherwise the picker
                // switches between existing cards.
                if (bankCardTv.getText().equals("银行卡")) {
                    if (userCertifyInfo == null || TextUtils.isEmpty(userCertifyInfo.getIdNum())) {
                        new NoPayPwdDialog(getActivity())
                                .setContent("您还未实名认证，是否去认证？")
                                .setCancelText("取消", null)
                                .setDoneText("去认证", v -> RealNameAuthenticationActivity.startActivity(getActivity(), null, REQUEST_CODE_REAL_NAME_AUTH))
                                .show();
                        return;
                    }
                    addBankCardRefresh = true;
                    AddBankCardActivity.openActivity(getActivity(), userCertifyInfo, REQUEST_CODE_ADD_BANK_CARD);
                } else {
                    showBankcardPicker();
                }
                break;
            case R.id.iv_radio_bank_card:
                // Unlike the alipay radio, this branch has no guard; calling
                // changeWithdrawalType(2) again just redraws the same state.
                changeWithdrawalType(2);
                break;
            case R.id.tv_unbind_bankcard:
                // Unbinding happens only after confirmation, and it acts on the currently selected
                // bankCardId.
                new NoPayPwdDialog(getActivity())
                        .setContent("您确认解绑银行卡？")
                        .setCancelText("取消", null)
                        .setDoneText("确定", v -> unBindBankcard())
                        .show();
                break;
            case R.id.all_withdraw_text:
                if (withdrawals == null) {
                    return;
                }
                // Setting the full balance runs the text watcher, which then enables or disables
                // the button for that amount.
                fragmentWithdrawalsAlipayMoneyEdit.setText(withdrawals.getWithdrawalamount());
                break;
            case R.id.fragment_withdrawals_alipay_submission_btn:

                // These checks repeat the watcher's bounds, so the request is refused even if the
                // button state were out of date.
                if (withdrawals == null) {
                    return;
                }

                if (TextUtils.isEmpty(fragmentWithdrawalsAlipayMoneyEdit.getText().toString())) {
                    toast("金额不能为空");
                    return;
                }

                if (Float.parseFloat(fragmentWithdrawalsAlipayMoneyEdit.getText().toString()) < Float.parseFloat(withdrawals.getWithdrawallimit())) {
                    toast("提现金额必须大于" + withdrawals.getWithdrawallimit() + "元");
                    return;
                }

                if (Float.parseFloat(fragmentWithdrawalsAlipayMoneyEdit.getText().toString()) > Float.parseFloat(withdrawals.getWithdrawalamount())) {
                    toast("输入金额超过可提现金额");
                    return;
                }

                //银行卡提现但还未绑定银行卡
                if (withdrawalType == 2 && bankCardId == 0) {
                    new NoPayPwdDialog(getActivity())
                            .setContent("当前还没设置提现银行卡\n需要先绑定银行卡")
                            .setCancelText("暂不设置", null)
                            .setDoneText("去设置", v -> {
                                if (userCertifyInfo == null || TextUtils.isEmpty(userCertifyInfo.getIdNum())) {
                                    new NoPayPwdDialog(getActivity())
                                            .setContent("您还未实名认证，是否去认证？")
                                            .setCancelText("取消", null)
                                            .setDoneText("去认证", v2 -> RealNameAuthenticationActivity.startActivity(getActivity(), null, REQUEST_CODE_REAL_NAME_AUTH))
                                            .show();
                                    return;
                                }
                                addBankCardRefresh = true;
                                AddBankCardActivity.openActivity(getActivity(), userCertifyInfo, REQUEST_CODE_ADD_BANK_CARD);
                            })
                            .show();
                    return;
                }
                // The progress dialog opened here is closed in getPreWithdraw's callbacks, on both
                // success and failure.
                showDialog();
                getPreWithdraw(fragmentWithdrawalsAlipayMoneyEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    private void showBankcardPicker() {
        // With no cards, nothing is shown.
        if (bankCardList != null && bankCardList.size() > 0) {
            // bestIndex preselects the current card. For ids [7, 12] and a bankCardId of 12 it
            // becomes 1; if the id is not in the list it stays 0.
            int bestIndex = 0;
            ArrayList<String> optionsItems = new ArrayList<>();
            for (int i = 0; i < bankCardList.size(); i++) {
                optionsItems.add(bankCardList.get(i).getAccount());
            }
            for (int i = 0; i < bankCardList.size(); i++) {
                if (bankCardList.get(i).getId() == bankCardId) {
                    bestIndex = i;
                    break;
                }
            }
            //条件选择器
            OptionsPickerView optionsPickerView = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> updateBankCard(bankCardList.get(options1)))
                    //取消按钮文字
                    .setCancelText("取消")
                    //确认按钮文字
                    .setSubmitText("确定")
                    //取消按钮文字颜色
                    .setCancelColor(0xff666666)
                    //确定按钮文字颜色
                    .setSubmitColor(0xffee2325)
                    .setSubCalSize(17)
                    //设置选中项文字颜色
                    .setTextColorCenter(0xff333333)
                    //设置选项的文字大小
                    .setContentTextSize(17)
                    //设置间隔的倍数,数字越大条目越高
                    .setLineSpacingMultiplier(2f)
                    //分割线颜色
                    .setDividerColor(Color.parseColor("#F2F2F2"))
                    //设置标题文字颜色
                    .setTitleColor(0xff000000)
                    //设置标题文字大小
                    .setTitleSize(15)
                    //默认选中当前银行卡
                    .setSelectOptions(bestIndex)
                    //触摸外部取消
                    .setOutSideCancelable(true)
                    //标题栏的背景颜色
                    .setTitleBgColor(0xFFFFFFFF)
                    //整个控件的背景颜色
                    .setBgColor(0xFFFFFFFF)
                    .build();
            optionsPickerView.setPicker(optionsItems);
            optionsPickerView.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing beyond logging happens on return. The refetch after adding a card is triggered
        // by addBankCardRefresh in onResume instead.
        Log.e("TAG", "提现...." + requestCode + "," + resultCode + "," + data);
    }

    private void getUserCertifyStatus() {
        // Without an API token no status request is made, and userCertifyInfo keeps its previous
        // value.
        if (TextUtils.isEmpty(NimUIKit.getApiToken())) {
            return;
        }
        UserUpdateHelper.getUserCertifyStatus(false, (isSuccess, result, code) -> {
            if (!isSuccess || !(result instanceof UserCertifyInfo)) {
                return;
            }
            UserCertifyInfo info = ((UserCertifyInfo) result);
            // A status other than 1 leaves the earlier value in place rather than clearing it.
            if (info.getCertifyStatus() == 1) {
                userCertifyInfo = info;
            }
        });
    }

    /**
     * 获取钱包提现信息
     */
    private void getUserWithdrawalInfo() {
        // Each call opens a progress dialog that either callback closes. The local Withdrawals
        // built below shadows the field, which is set only when handler delivers it to
        // handlerMessage.
        showDialog();
        ApiHttpClient.getInstance().getListWithdrawalMode(new BaseApiHttpCallback<WithdrawalModeResultVo>() {
            @Override
            public void onSuccess(WithdrawalModeResultVo result, String message) {
                dismissDialog();
                if (result != null) {
                    bankCardList = new ArrayList<>();
                    Withdrawals withdrawals = new Withdrawals();
                    if (result.getWithdrawalModeVos() != null) {
                        for (WithdrawalModeVo withdrawalModeVo : result.getWithdrawalModeVos()) {
                            // A type-2 mode with id 0 still turns on the bank-card row but is not
                            // added as a card. The row then shows the placeholder that leads to
                            // adding one.
                            if (withdrawalModeVo.getType() == 2) {
                                enableBankcardWithdrawal = true;
                                if (withdrawalModeVo.getId() != 0) {
                                    bankCardList.add(withdrawalModeVo);
                                }
                            } else if (withdrawalModeVo.getType() == 1) {
                                enableAlipayWithdrawal = true;
                                withdrawals.setAlipayacount(
                                        TextUtils.isEmpty(withdrawalModeVo.getAccount()) ? "" : withdrawalModeVo.getAccount());
                                withdrawals.setAlipayname(
                                        TextUtils.isEmpty(withdrawalModeVo.getName()) ? "" : withdrawalModeVo.getName());
                            }
                        }
                    }else {
                        enableAlipayWithdrawal = false;
                        enableBankcardWithdrawal = false;
                    }

                    // The default goes to alipay unless only bank-card withdrawal is enabled. For
                    // example, bank-card alone gives 2, while neither route gives 1.
                    if (withdrawalType == 0) {
                        if (enableAlipayWithdrawal || !enableBankcardWithdrawal) {
                            withdrawalType = 1;
                        } else {
                            withdrawalType = 2;
                        }
                        changeWithdrawalType(withdrawalType);
                    }

                    // The first card is selected after every fetch, so an earlier picker choice is
                    // replaced once the list is refreshed.
                    if (bankCardList.size() > 0) {
                        WithdrawalModeVo withdrawalModeVo = bankCardList.get(0);
                        updateBankCard(withdrawalModeVo);
                    } else {
                        updateBankCard(null);
                    }

                    alipayLayout.setVisibility(enableAlipayWithdrawal ? View.VISIBLE : View.GONE);
                    bankCardLayout.setVisibility(enableBankcardWithdrawal ? View.VISIBLE : View.GONE);
                    //结果集

                    withdrawals.setWithdrawalamount(result.getBalanceAmt());
                    withdrawals.setWithdrawallimit(result.getMinWithdrawalAmount() + "");
                    withdrawals.setWithdrawalexp(result.getRemark());
                    Message message1 = Message.obtain(handler);
                    message1.obj = withdrawals;
                    message1.what = LogicActions.WithdrawalsSuccess;
                    handler.sendMessage(message1);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                dismissDialog();
                ToastHelper.showToast(_mActivity, errorMessage);
            }
        });
    }

    /**
     * A null vo resets to the no-card state. The unbind text is shown only when a card is
     * displayed.
     */
    private void updateBankCard(WithdrawalModeVo vo) {
        if (vo != null) {
            bankCardId = vo.getId();
            bankCardTv.setText(vo.getName() + "/" + vo.getAccount());
            bankCardIv.setImageResource(BankCardUtils.getBankCardLogoByCode(vo.getBankCode()));
        } else {
            bankCardId = 0;
            bankCardTv.setText("银行卡");
            bankCardIv.setImageResource(BankCardUtils.getBankCardLogoByCode(""));
        }
        unBindBankcardTv.setVisibility(vo != null ? View.VISIBLE : View.GONE);
    }

    private void unBindBankcard() {
        showDialog();
        // On success the whole withdrawal info is refetched, so the card list, the selection and
        // the labels are rebuilt from the server.
        ApiHttpClient.getInstance().unBindBankCard(bankCardId, new BaseApiHttpCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                dismissDialog();
                toast("解绑成功");
                getUserWithdrawalInfo();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                dismissDialog();
                toast(errorMessage);
            }
        });
    }

    private void getPreWithdraw(String tradePrice) {
        // The server returns fee data for the amount. If no payment password is set yet, a dialog
        // leads to setting one instead of continuing. A null result shows the message and stops
        // there.
        ApiHttpClient.getInstance().preWithdrawal(tradePrice, withdrawalType, new BaseApiHttpCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result, String message) {
                dismissDialog();
                if (result != null) {
                    String minServiceAmount = result.get("minWithdrawalServiceAmount");
                    String withdrawalRate = result.get("withdrawalRate");
                    String serviceAmount = result.get("withdrawalServiceAmount");
                    if (UserPreferences.isPaymentPwdEmpty()) {
                        new NoPayPwdDialog(_mActivity, 3, (dialog, which) -> {
                            PaymentPwdActivity.openActivity(_mActivity, REQUEST_CODE_SET_PAY_PWD);
                        }).show();
                    } else {
                        inputPwd(tradePrice, serviceAmount, withdrawalRate, minServiceAmount);
                    }
                } else {
                    ToastHelper.showToast(_mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                dismissDialog();
                // After closing the dialog, failure handling is left to the base callback.
                super.onFailed(errorCode, errorMessage);
            }
        });
    }

    private void withdrawalApply(String tradePrice, String paymentPwd) {
        showDialog();
        // Both the route and bankCardId are sent, so bankCardId is sent even on the alipay route.
        // On success a refresh event is posted for other listeners before isFinish is called.
        ApiHttpClient.getInstance().withdrawalApply(tradePrice, paymentPwd, withdrawalType, bankCardId, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String result, String message) {
                dismissDialog();
                toast(TextUtils.isEmpty(result) ? message : result);
                InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("WithdrawalsRefreshUserInfo"), "", 0);
                isFinish();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                dismissDialog();
                toast(errorMessage);
            }
        });
    }

    /**
     * 提现
     */
    private void inputPwd(String tradePrice, String serviceAmount, String withdrawalRate, String minServiceAmount) {
        // Packs the amount, shown with a ¥ prefix, and the fee values from getPreWithdraw into the
        // dialog's arguments. Entering a password closes the dialog and passes that password to
        // withdrawalApply together with the same amount.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", 2);
        bundle.putString("extra_content", "提现");
        bundle.putString("extra_amount", "¥" + tradePrice);
        bundle.putString("extra_service_amount", serviceAmount);
        bundle.putString("extra_rate", withdrawalRate);
        bundle.putString("extra_min_service_amount", minServiceAmount);
        PayPwdInputDialog dialog = new PayPwdInputDialog();
        dialog.setArguments(bundle);
        dialog.setPaySuccessCallBack(paymentPwd -> {
            dialog.dismiss();
            withdrawalApply(tradePrice, paymentPwd);
        });
        dialog.show(_mActivity.getSupportFragmentManager(), "Pay");
    }

}
