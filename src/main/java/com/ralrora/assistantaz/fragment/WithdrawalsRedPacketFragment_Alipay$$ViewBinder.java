/*
 * Binds the views of WithdrawalsRedPacketFragment_Alipay for ButterKnife. bind looks up each
 * required view by id in the source, casts it to its field's type, stores it on the target, and
 * wires four views to target.onViewClicked. unbind clears the twelve stored fields so the fragment
 * stops holding views once they are torn down. bind must run after the layout is inflated, since
 * every lookup is required and fails when its id is absent.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class WithdrawalsRedPacketFragment_Alipay$$ViewBinder<T extends WithdrawalsRedPacketFragment_Alipay> implements ButterKnife.ViewBinder<T> {
  /**
   * The last string in each findRequiredView and castView call names the field or method, and it
   * appears in the exception thrown when the id is missing from the layout or the view has the
   * wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must follow directly after
    // the lookup of its own view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_btn, "field 'fragmentWithdrawalsAlipayBtn' and method 'onViewClicked'");
    target.fragmentWithdrawalsAlipayBtn = (LinearLayout) finder.castView(view, R.id.fragment_withdrawals_alipay_btn, "field 'fragmentWithdrawalsAlipayBtn'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not fire onViewClicked twice; all four listeners call the same onViewClicked, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_account_text, "field 'fragmentWithdrawalsAlipayAccountText'");
    target.fragmentWithdrawalsAlipayAccountText = (TextView) finder.castView(view, R.id.fragment_withdrawals_alipay_account_text, "field 'fragmentWithdrawalsAlipayAccountText'");
    view = (View) finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_account, "field 'fragmentWithdrawalsAlipayAccount'");
    target.fragmentWithdrawalsAlipayAccount = (LinearLayout) finder.castView(view, R.id.fragment_withdrawals_alipay_account, "field 'fragmentWithdrawalsAlipayAccount'");
    view = (View) finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_name_text, "field 'fragmentWithdrawalsAlipayNameText'");
    target.fragmentWithdrawalsAlipayNameText = (TextView) finder.castView(view, R.id.fragment_withdrawals_alipay_name_text, "field 'fragmentWithdrawalsAlipayNameText'");
    view = (View) finder.findRequiredView(source, R.id.fragment_withdrawals_title, "field 'fragment_withdrawals_title'");
    target.fragment_withdrawals_title = (TextView) finder.castView(view, R.id.fragment_withdrawals_title, "field 'fragment_withdrawals_title'");
    view = (View) finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_submission_btn, "field 'fragmentWithdrawalsAlipaySubmissionBtn' and method 'onViewClicked'");
    target.fragmentWithdrawalsAlipaySubmissionBtn = (LinearLayout) finder.castView(view, R.id.fragment_withdrawals_alipay_submission_btn, "field 'fragmentWithdrawalsAlipaySubmissionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_withdrawals_alipay_account_amend, "field 'fragmentWithdrawalsAlipayAccountAmend' and method 'onViewClicked'");
    target.fragmentWithdrawalsAlipayAccountAmend = (LinearLayout) finder.castView(view, R.id.fragment_withdrawals_alipay_account_amend, "field 'fragmentWithdrawalsAlipayAccountAmend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the description text and its surrounding layout are bound because the fragment fills
    // the text and shows or hides the layout separately.
    view = (View) finder.findRequiredView(source, R.id.withdrawaldesc, "field 'withdrawaldesc'");
    target.withdrawaldesc = (TextView) finder.castView(view, R.id.withdrawaldesc, "field 'withdrawaldesc'");
    view = (View) finder.findRequiredView(source, R.id.withdrawaldesc_layout, "field 'withdrawaldesc_layout'");
    target.withdrawaldesc_layout = (LinearLayout) finder.castView(view, R.id.withdrawaldesc_layout, "field 'withdrawaldesc_layout'");
    view = (View) finder.findRequiredView(source, R.id.detail_title, "field 'detail_title'");
    target.detail_title = (TextView) finder.castView(view, R.id.detail_title, "field 'detail_title'");
    // This TextView receives the withdrawable balance from each info reply.
    view = (View) finder.findRequiredView(source, R.id.redpacket_candraw_money, "field 'redpacket_candraw_money'");
    target.redpacket_candraw_money = (TextView) finder.castView(view, R.id.redpacket_candraw_money, "field 'redpacket_candraw_money'");
    view = (View) finder.findRequiredView(source, R.id.withdraw_money_recycler, "field 'withdraw_money_recycler'");
    target.withdraw_money_recycler = (RecyclerView) finder.castView(view, R.id.withdraw_money_recycler, "field 'withdraw_money_recycler'");
    // The record button has no field and is looked up only to attach a click listener, so unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.redpacket_candraw_record_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are dropped here; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.fragmentWithdrawalsAlipayBtn = null;
    target.fragmentWithdrawalsAlipayAccountText = null;
    target.fragmentWithdrawalsAlipayAccount = null;
    target.fragmentWithdrawalsAlipayNameText = null;
    target.fragment_withdrawals_title = null;
    target.fragmentWithdrawalsAlipaySubmissionBtn = null;
    target.fragmentWithdrawalsAlipayAccountAmend = null;
    target.withdrawaldesc = null;
    target.withdrawaldesc_layout = null;
    target.detail_title = null;
    target.redpacket_candraw_money = null;
    target.withdraw_money_recycler = null;
  }
}
