/*
 * Shows the withdrawable red-packet balance, a grid of six fixed amounts and the bound account,
 * and submits a withdrawal of the chosen amount. Each server call goes through NetworkRequest with
 * this fragment's handler, and replies return to handlerMessage keyed by LogicActions codes. The
 * info reply fills the withdrawals field, which both the tile click and the account rows read. A
 * tile click records withdrawMoney and marks that tile, and the submit button sends that amount.
 * Binding and withdrawal replies both trigger a fresh info request, which rebuilds the grid and
 * disables submit until a tile is picked again.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.AlipayActivity;
import com.ralrora.assistantaz.activity.WithdrawRedPacketDetailListActivity;
import com.ralrora.assistantaz.adapter.RedPacketWithdrawMoneyAdapter;
import com.ralrora.assistantaz.bean.WithdrawMoneyData;
import com.ralrora.assistantaz.bean.WithdrawalRedPacket;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.GridSpacingItemDecoration;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.ToastUtil;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WithdrawalsRedPacketFragment_Alipay extends BaseFragment {
    /**
     * Set only by the info reply; read by the tile click and by the account and description rows.
     */
    private WithdrawalRedPacket withdrawals;
    LinearLayout fragmentWithdrawalsAlipayBtn;
    TextView fragmentWithdrawalsAlipayAccountText;
    LinearLayout fragmentWithdrawalsAlipayAccount;
    TextView fragmentWithdrawalsAlipayNameText;
    TextView fragment_withdrawals_title;
    LinearLayout fragmentWithdrawalsAlipaySubmissionBtn;
    LinearLayout fragmentWithdrawalsAlipayAccountAmend;
    TextView withdrawaldesc;
    LinearLayout withdrawaldesc_layout;
    TextView detail_title;
    /**
     * Scratch reference reused in onEvent to make three titles bold; it holds no state between
     * calls.
     */
    TextPaint tp;
    TextView redpacket_candraw_money;// 可提现红包额
    RecyclerView withdraw_money_recycler;
    /**
     * Backing list for the grid. initMoneyData replaces it with a fresh six-tile list, so the
     * adapter must be given it again through setNewData after each call.
     */
    ArrayList<WithdrawMoneyData> list;
    RedPacketWithdrawMoneyAdapter redPacketWithdrawMoneyAdapter;

    /**
     * Amount of the tile last accepted, and 0 until one is; submission treats 0 as no choice. Only
     * a tile click sets it, and initMoneyData does not reset it.
     */
    private float withdrawMoney = 0f;

    /**
     * Returns a new fragment on every call, with no arguments bundle.
     */
    public static WithdrawalsRedPacketFragment_Alipay getInstance(){
        return new WithdrawalsRedPacketFragment_Alipay();
    }

    /**
     * Runs for every reply posted to this fragment's handler. The three checks are independent
     * ifs, and the final dismissDialog runs whatever the message code.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.BindingAlipaySuccess){
            // Concatenating with an empty string shows a null obj as the text null instead of
            // throwing.
            toast(msg.obj+"");
            // Refetches info so the account rows show the newly bound account.
            getWithdrawInfo();
        }
        if (msg.what == LogicActions.RedPacketWithdrawSuccess){
            toast(msg.obj+"");
            // A successful withdrawal refetches info so the shown balance drops; the grid is
            // rebuilt when that reply arrives.
            getWithdrawInfo();
            dismissDialog();
        }
        if (msg.what == LogicActions.RedPacketWithdrawalsInfoSuccess){
            withdrawals = (WithdrawalRedPacket) msg.obj;
            // Every info reply disables submit and rebuilds all six tiles unchecked, so any
            // earlier pick must be made again against the new balance.
            fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(false);
            fragmentWithdrawalsAlipaySubmissionBtn.setBackgroundResource(R.drawable.dmb_btn_style);
            initMoneyData();
            redPacketWithdrawMoneyAdapter.setNewData(list);
            // The server's amount string is shown with a ¥ prefix, e.g. "12.50" becomes ¥12.50.
            redpacket_candraw_money.setText("¥"+withdrawals.getAmount());
            // Objects.equals treats a null account as not empty, so only the exact empty string
            // counts as unbound, which shows the bind button in place of the account row.
            if (Objects.equals(withdrawals.getAlipayacount(),"")){
                fragmentWithdrawalsAlipayAccount.setVisibility(View.GONE);
                fragmentWithdrawalsAlipayBtn.setVisibility(View.VISIBLE);
                fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(false);
            }else {
                fragmentWithdrawalsAlipayAccount.setVisibility(View.VISIBLE);
                fragmentWithdrawalsAlipayBtn.setVisibility(View.GONE);
                fragmentWithdrawalsAlipayAccountText.setText(Utils.phoneEncryption(withdrawals.getAlipayacount()));
                // Only the first character of the name is kept, e.g. "Abc" is shown as "A**".
                fragmentWithdrawalsAlipayNameText.setText((withdrawals.getAlipayname().substring(0,1)+"**"));
            }
            // A non-empty detail string shows the description block; an empty one hides it.
            if (!withdrawals.getDetail().equals("")){
                withdrawaldesc_layout.setVisibility(View.VISIBLE);
                withdrawaldesc.setText(withdrawals.getDetail());
            }else {
                withdrawaldesc_layout.setVisibility(View.GONE);
            }
        }
        dismissDialog();
    }

    @Override
    public void childMessage(Message message) {

    }

    @Override
    public void mainMessage(Message message) {
        // The message's list holds the account at index 0 and the name at index 1, in that order.
        if (message.what == LogicActions.WithdrawalsDialogSuccess){
            ArrayList strings = (ArrayList) message.obj;
            // paramMap is shared by every request here, so it is cleared first to drop keys left
            // by an earlier call, such as money.
            paramMap.clear();
            paramMap.put("userid",login.getUserid());
            paramMap.put("type","0");
            ((HashMap) paramMap).put("alipayacount",strings.get(0));
            ((HashMap) paramMap).put("alipayname",strings.get(1));
            // The spinner shown next is dismissed by handlerMessage when a reply comes back.
            NetworkRequest.getInstance().POST(handler,paramMap,"BindingAlipay",HttpCommon.BindingAlipay);
            showDialog();
        }
        if (message.what == LogicActions.AmendAliPaySuccess){
            // 绑定成功之后 获取最新的提现信息
            getWithdrawInfo();
        }
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is returned unattached and no container layout
        // params are applied.
        View view = inflater.inflate(R.layout.fragment_withdrawals_redpacket_alipay,null);
        // Fills the view fields through the matching $$ViewBinder; every later method relies on
        // them being set.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onData() {

    }

    /**
     * Sets up the tile grid and fires the first info request. A tile tapped before the reply
     * arrives is ignored, as the balance is not known yet.
     */
    @Override
    public void onEvent() {
        // The paint belongs to the TextView, so setting fake-bold on it changes that view
        // directly.
        tp = fragment_withdrawals_title.getPaint();
        tp.setFakeBoldText(true);

        tp = redpacket_candraw_money.getPaint();
        tp.setFakeBoldText(true);

        tp = detail_title.getPaint();
        tp.setFakeBoldText(true);

        // Submit starts disabled; only a tile click with a bound account enables it.
        fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(false);
        // The six tiles are shown at once, before any balance is known.
        initMoneyData();

        withdraw_money_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(),2));
        // Two columns, matching the span count given to the layout manager just above.
        withdraw_money_recycler.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dipToPixel(R.dimen.dp_10),false));
        redPacketWithdrawMoneyAdapter = new RedPacketWithdrawMoneyAdapter(getActivity());
        withdraw_money_recycler.setAdapter(redPacketWithdrawMoneyAdapter);
        // With nested scrolling off, the grid moves with its scrolling parent rather than
        // scrolling on its own.
        withdraw_money_recycler.setNestedScrollingEnabled(false);
        redPacketWithdrawMoneyAdapter.setNewData(list);
        redPacketWithdrawMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WithdrawMoneyData item = (WithdrawMoneyData) adapter.getData().get(position);
                if (withdrawals == null) {
                    return;
                }
                // The balance string is parsed on each tap, and a tile equal to the balance is
                // allowed. E.g. with balance "20.00", 15 passes, while 30 shows the shortage toast
                // and leaves withdrawMoney unchanged.
                if (Float.parseFloat(withdrawals.getAmount()) < item.getMoney()){
                    ToastUtil.showImageToast(getActivity(),"提现余额不足",R.mipmap.toast_error);
                    return;
                }
                withdrawMoney = item.getMoney();
                // Submitting stays disabled while no account is bound.
                if (!Objects.equals(withdrawals.getAlipayacount(),"")){
                    fragmentWithdrawalsAlipaySubmissionBtn.setEnabled(true);
                    fragmentWithdrawalsAlipaySubmissionBtn.setBackgroundResource(R.drawable.dmb_check_btn_style);
                }

                // Marks only the tapped position and clears the rest, so at most one tile is
                // checked.
                for (int i = 0; i < list.size(); i++) {
                    WithdrawMoneyData data = list.get(i);
                    if (i == position)
                        data.setCheck(1);
                    else
                        data.setCheck(0);
                }

                // Passing the list again makes the adapter redraw the changed check marks.
                redPacketWithdrawMoneyAdapter.setNewData(list);
            }
        });

        // First info request; its reply fills the balance, account and description, and dismisses
        // the spinner shown next.
        paramMap.clear();
        paramMap.put("userid",login.getUserid());
        NetworkRequest.getInstance().POST(handler,paramMap,"RedPacketWithdrawalsInfo",HttpCommon.RedPacketWithdrawalsInfo);
        showDialog();
    }

    @Override
    public void onCustomized() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Shared click target for the four views wired in the binder; the view id selects the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_withdrawals_alipay_btn:// 绑定支付宝按钮
                Intent intent = new Intent(getActivity(), AlipayActivity.class);
                // The isHasAlipay extra tells AlipayActivity whether an account is already bound:
                // false here, true for the amend button.
                intent.putExtra("isHasAlipay",false);
                startActivity(intent);
                break;
            case R.id.fragment_withdrawals_alipay_account_amend:// 修改支付宝按钮
                startActivity(new Intent(getActivity(),AlipayActivity.class).putExtra("isHasAlipay",true));
                break;
            case R.id.fragment_withdrawals_alipay_submission_btn:// 提交
                // withdrawMoney stays 0 until a tile has been accepted, so this catches a submit
                // with nothing chosen.
                if (withdrawMoney == 0){
                    ToastUtil.showImageToast(getActivity(),"请选择要提现的金额",R.mipmap.toast_error);
                    return;
                }
                paramMap.clear();
                paramMap.put("userid",login.getUserid());
                // The float is sent through string concatenation, e.g. 15f becomes "15.0" and 0.5f
                // becomes "0.5".
                paramMap.put("money",withdrawMoney+"");
                NetworkRequest.getInstance().POST(handler,paramMap,"RedPacketWithdraw",HttpCommon.RedPacketWithdraw);
                showDialog();
                break;
            case R.id.redpacket_candraw_record_btn:// 明细
                startActivity(new Intent(getActivity(),WithdrawRedPacketDetailListActivity.class));
                break;
        }
    }

    /**
     * Builds a new list of six tiles, 0.5, 15, 30, 50, 100 and 200, all unchecked. Callers must
     * hand it to the adapter themselves.
     */
    private void initMoneyData() {
        WithdrawMoneyData md1 = new WithdrawMoneyData();
        md1.setMoney(0.5f);
        md1.setCheck(0);
        WithdrawMoneyData md2 = new WithdrawMoneyData();
        md2.setMoney(15f);
        md2.setCheck(0);
        WithdrawMoneyData md3 = new WithdrawMoneyData();
        md3.setMoney(30f);
        md3.setCheck(0);
        WithdrawMoneyData md4 = new WithdrawMoneyData();
        md4.setMoney(50f);
        md4.setCheck(0);
        WithdrawMoneyData md5 = new WithdrawMoneyData();
        md5.setMoney(100f);
        md5.setCheck(0);
        WithdrawMoneyData md6 = new WithdrawMoneyData();
        md6.setMoney(200f);
        md6.setCheck(0);
        list = new ArrayList<>();
        list.add(md1);
        list.add(md2);
        list.add(md3);
        list.add(md4);
        list.add(md5);
        list.add(md6);
    }

    /** 获取提现信息  */
    private void getWithdrawInfo() {
        // Sends the same request as onEvent but without showDialog, so refreshes after binding or
        // withdrawing bring up no new spinner.
        paramMap.clear();
        paramMap.put("userid",login.getUserid());
        NetworkRequest.getInstance().POST(handler,paramMap,"RedPacketWithdrawalsInfo",HttpCommon.RedPacketWithdrawalsInfo);
    }
}
