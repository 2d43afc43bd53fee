/*
 * Attaches the web-page screen's views to its fields and sends taps on the back and close views to
 * the activity's single onViewClicked handler; unbind clears the same four fields. bind must run
 * before the activity touches any of them, and each required lookup fails with its quoted
 * description when the layout lacks that id.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class RealNameAuthMiddleActivity$$ViewBinder<T extends RealNameAuthMiddleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bar is stored as a plain View, so no cast is done and no listener is set.
    target.bar = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.bar = null;
    target.back = null;
    target.close = null;
    target.mTitle = null;
  }
}
