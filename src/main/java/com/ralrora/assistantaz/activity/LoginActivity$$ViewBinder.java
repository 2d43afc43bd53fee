/*
 * Connects LoginActivity's layout to its fields and its click handling. bind looks up each
 * required view by resource id, then casts five of them and stores them in the activity's fields.
 * It gives seven views a debouncing listener that forwards every click to the single
 * onViewClicked, which tells the views apart by id. unbind clears only those five fields. bind
 * must run after the activity's layout is set, because every lookup requires the view to exist.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. The quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.passwordEt, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.passwordEt, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.pwdShowStateIv, "field 'pwdShowStateIv' and method 'onViewClicked'");
    target.pwdShowStateIv = finder.castView(view, R.id.pwdShowStateIv, "field 'pwdShowStateIv'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.agreementCtv, "field 'agreementCtv' and method 'onViewClicked'");
    target.agreementCtv = finder.castView(view, R.id.agreementCtv, "field 'agreementCtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back, loginHelpTv, login_phone and login_wechat get a listener only; no field of the
    // activity keeps a reference to them.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loginHelpTv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are nulled; the listeners set in bind stay attached to the views.
    target.phoneEt = null;
    target.passwordEt = null;
    target.pwdShowStateIv = null;
    target.agreementCtv = null;
    target.loginBtn = null;
  }
}
