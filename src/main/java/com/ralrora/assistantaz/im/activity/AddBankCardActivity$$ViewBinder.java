/*
 * Attaches the add-bank-card screen's views to AddBankCardActivity. bind looks up each view by id
 * in the source, casts it into the activity's field, and routes clicks on the fetch-code, submit
 * and back views to the one onViewClicked method, which switches on the view id. unbind only nulls
 * the eleven fields, so the activity must stop using them afterwards; the click listeners stay
 * attached to the views.
 */
package com.ralrora.assistantaz.im.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id below
    // must exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'");
    target.realNameTv = finder.castView(view, R.id.real_name_tv, "field 'realNameTv'");
    view = finder.findRequiredView(source, R.id.id_num_tv, "field 'idNumTv'");
    target.idNumTv = finder.castView(view, R.id.id_num_tv, "field 'idNumTv'");
    view = finder.findRequiredView(source, R.id.bank_card_num_et, "field 'bankCardNumEt'");
    target.bankCardNumEt = finder.castView(view, R.id.bank_card_num_et, "field 'bankCardNumEt'");
    view = finder.findRequiredView(source, R.id.cvn_layout, "field 'cvnLayout'");
    target.cvnLayout = finder.castView(view, R.id.cvn_layout, "field 'cvnLayout'");
    view = finder.findRequiredView(source, R.id.cvnNo_et, "field 'cvnNoEt'");
    target.cvnNoEt = finder.castView(view, R.id.cvnNo_et, "field 'cvnNoEt'");
    view = finder.findRequiredView(source, R.id.cardExpire_layout, "field 'cardExpireLayout'");
    target.cardExpireLayout = finder.castView(view, R.id.cardExpire_layout, "field 'cardExpireLayout'");
    view = finder.findRequiredView(source, R.id.cardExpire_et, "field 'cardExpireEt'");
    target.cardExpireEt = finder.castView(view, R.id.cardExpire_et, "field 'cardExpireEt'");
    view = finder.findRequiredView(source, R.id.phone_num_et, "field 'phoneNumEt'");
    target.phoneNumEt = finder.castView(view, R.id.phone_num_et, "field 'phoneNumEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.fetch_code_btn, "field 'fetchCodeBtn' and method 'onViewClicked'");
    target.fetchCodeBtn = finder.castView(view, R.id.fetch_code_btn, "field 'fetchCodeBtn'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a double tap on fetch-code or submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view has no field, only the click route, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.realNameTv = null;
    target.idNumTv = null;
    target.bankCardNumEt = null;
    target.cvnLayout = null;
    target.cvnNoEt = null;
    target.cardExpireLayout = null;
    target.cardExpireEt = null;
    target.phoneNumEt = null;
    target.codeEt = null;
    target.fetchCodeBtn = null;
    target.submitBtn = null;
  }
}
