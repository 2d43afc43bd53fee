/*
 * Connects the withdrawal fragment's view fields and click handling to an inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each view by id in the source and casts it into
 * the matching field of the target. The clickable views get a debouncing listener that forwards to
 * target.onViewClicked, which then branches on the view id. unbind clears the same fields, so it
 * should run only after bind and before the views are discarded.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

/**
 * The type bound lets the same binder fill any subclass of the fragment. The fields it writes are
 * package-private there, so the binder has to live in the same package.
 */
public class WithdrawalsFragment_IM$$ViewBinder<T extends WithdrawalsFragment_IM> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, and each listener is attached to the found view
   * rather than to the cast field. findRequiredView fails with the given description text when an
   * id is absent from the layout, so renaming an id in the layout without changing it here breaks
   * binding at runtime.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'alipayLayout'");
    target.alipayLayout = finder.castView(view, R.id.rl_alipay, "field 'alipayLayout'");
    // The field and the click handler share the id tv_alipay. The click goes to onViewClicked,
    // which uses that id to tell this label apart from the radio icon.
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'alipayTv' and method 'onViewClicked'");
    target.alipayTv = finder.castView(view, R.id.tv_alipay, "field 'alipayTv'");
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_radio_alipay, "field 'alipayRadioIv' and method 'onViewClicked'");
    target.alipayRadioIv = finder.castView(view, R.id.iv_radio_alipay, "field 'alipayRadioIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bank-card row and its logo get no listener. Only the label, the radio icon and the
    // unbind text below react to taps.
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'bankCardLayout'");
    target.bankCardLayout = finder.castView(view, R.id.ll_bank_card, "field 'bankCardLayout'");
    view = finder.findRequiredView(source, R.id.iv_bank_card, "field 'bankCardIv'");
    target.bankCardIv = finder.castView(view, R.id.iv_bank_card, "field 'bankCardIv'");
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'bankCardTv' and method 'onViewClicked'");
    target.bankCardTv = finder.castView(view, R.id.tv_bank_card, "field 'bankCardTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_radio_bank_card, "field 'bankCardRadioIv' and method 'onViewClicked'");
    target.bankCardRadioIv = finder.castView(view, R.id.iv_radio_bank_card, "field 'bankCardRadioIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unbind_bankcard, "field 'unBindBankcardTv' and method 'onViewClicked'");
    target.unBindBankcardTv = finder.castView(view, R.id.tv_unbind_bankcard, "field 'unBindBankcardTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field gets no click listener here. Its input filter and text watcher are added
    // later by the fragment's onEvent.
    view = finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_money_edit, "field 'fragmentWithdrawalsAlipayMoneyEdit'");
    target.fragmentWithdrawalsAlipayMoneyEdit = finder.castView(view, R.id.fragment_withdrawals_alipay_money_edit, "field 'fragmentWithdrawalsAlipayMoneyEdit'");
    view = finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_money_text_two, "field 'fragmentWithdrawalsAlipayMoneyTextTwo'");
    target.fragmentWithdrawalsAlipayMoneyTextTwo = finder.castView(view, R.id.fragment_withdrawals_alipay_money_text_two, "field 'fragmentWithdrawalsAlipayMoneyTextTwo'");
    view = finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_min_money_text, "field 'fragmentWithdrawalsAlipayMinMoneyText'");
    target.fragmentWithdrawalsAlipayMinMoneyText = finder.castView(view, R.id.fragment_withdrawals_alipay_min_money_text, "field 'fragmentWithdrawalsAlipayMinMoneyText'");
    view = finder.findRequiredView(source, R.id.all_withdraw_text, "field 'all_withdraw_text' and method 'onViewClicked'");
    target.all_withdraw_text = finder.castView(view, R.id.all_withdraw_text, "field 'all_withdraw_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toast_tv, "field 'toast_tv'");
    target.toast_tv = finder.castView(view, R.id.toast_tv, "field 'toast_tv'");
    view = finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_explain, "field 'fragmentWithdrawalsAlipayExplain'");
    target.fragmentWithdrawalsAlipayExplain = finder.castView(view, R.id.fragment_withdrawals_alipay_explain, "field 'fragmentWithdrawalsAlipayExplain'");
    // The submit control is a LinearLayout. The fragment's text watcher toggles its enabled state,
    // and a disabled view does not deliver clicks to this listener.
    view = finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_submission_btn, "field 'fragmentWithdrawalsAlipaySubmissionBtn' and method 'onViewClicked'");
    target.fragmentWithdrawalsAlipaySubmissionBtn = finder.castView(view, R.id.fragment_withdrawals_alipay_submission_btn, "field 'fragmentWithdrawalsAlipaySubmissionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the fifteen fields set in bind, so the fragment holds no views after its view is
   * destroyed. The listeners stay on the views themselves. The fragment calls this through
   * ButterKnife.unbind in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.alipayLayout = null;
    target.alipayTv = null;
    target.alipayRadioIv = null;
    target.bankCardLayout = null;
    target.bankCardIv = null;
    target.bankCardTv = null;
    target.bankCardRadioIv = null;
    target.unBindBankcardTv = null;
    target.fragmentWithdrawalsAlipayMoneyEdit = null;
    target.fragmentWithdrawalsAlipayMoneyTextTwo = null;
    target.fragmentWithdrawalsAlipayMinMoneyText = null;
    target.all_withdraw_text = null;
    target.toast_tv = null;
    target.fragmentWithdrawalsAlipayExplain = null;
    target.fragmentWithdrawalsAlipaySubmissionBtn = null;
  }
}
