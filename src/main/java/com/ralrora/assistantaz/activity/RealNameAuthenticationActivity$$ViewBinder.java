/*
 * Connects the verification form's two text fields and submit button to the activity and sends
 * taps on submit and back to onViewClicked; each lookup fails with its quoted text if the id is
 * missing.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class RealNameAuthenticationActivity$$ViewBinder<T extends RealNameAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.real_name_et, "field 'realNameEt'");
    target.realNameEt = finder.castView(view, R.id.real_name_et, "field 'realNameEt'");
    view = finder.findRequiredView(source, R.id.id_card_et, "field 'idNumberEt'");
    target.idNumberEt = finder.castView(view, R.id.id_card_et, "field 'idNumberEt'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    // DebouncingOnClickListener ignores a tap that comes too soon after the previous one, so a
    // quick double tap on submit runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is wired for clicks only and never stored, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.realNameEt = null;
    target.idNumberEt = null;
    target.submitBtn = null;
  }
}
