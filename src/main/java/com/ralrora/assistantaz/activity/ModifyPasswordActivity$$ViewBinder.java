/*
 * Binds ModifyPasswordActivity's views to its fields by resource id and routes clicks on five of
 * them to one shared handler. bind looks up each required view through the Finder, casts it to the
 * field's type and stores it on the target. The fetch-code button, both eye icons, the submit
 * button and the back view each get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind nulls the fields again but
 * leaves the click listeners set on the views.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bar is stored as a plain View with no cast, because the activity only changes its layout
    // height.
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.phone_edit_text, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phone_edit_text, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    // The description names both the field and the click method, since this one view serves both;
    // the Finder uses it to describe the binding if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.fetch_code_btn, "field 'fetchCodeBtn' and method 'onViewClicked'");
    target.fetchCodeBtn = finder.castView(view, R.id.fetch_code_btn, "field 'fetchCodeBtn'");
    // The debouncing listener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_one_et, "field 'pwdOneEt'");
    target.pwdOneEt = finder.castView(view, R.id.pwd_one_et, "field 'pwdOneEt'");
    view = finder.findRequiredView(source, R.id.pwd_state_one_iv, "field 'pwdStateOneIv' and method 'onViewClicked'");
    target.pwdStateOneIv = finder.castView(view, R.id.pwd_state_one_iv, "field 'pwdStateOneIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_two_et, "field 'pwdTwoEt'");
    target.pwdTwoEt = finder.castView(view, R.id.pwd_two_et, "field 'pwdTwoEt'");
    view = finder.findRequiredView(source, R.id.pwd_state_two_iv, "field 'pwdStateTwoIv' and method 'onViewClicked'");
    target.pwdStateTwoIv = finder.castView(view, R.id.pwd_state_two_iv, "field 'pwdStateTwoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_tip_tv, "field 'errorTipTv'");
    target.errorTipTv = finder.castView(view, R.id.error_tip_tv, "field 'errorTipTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field; it is looked up only to attach the click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the eleven fields set in bind so the activity no longer holds its views; it must not
   * touch them afterwards.
   */
  @Override public void unbind(T target) {
    target.bar = null;
    target.titleTv = null;
    target.phoneEditText = null;
    target.codeEt = null;
    target.fetchCodeBtn = null;
    target.pwdOneEt = null;
    target.pwdStateOneIv = null;
    target.pwdTwoEt = null;
    target.pwdStateTwoIv = null;
    target.errorTipTv = null;
    target.submitBtn = null;
  }
}
