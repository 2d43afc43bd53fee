/*
 * Connects the views of an OrderBangdan_Time fragment to its fields and sends tab clicks back to
 * it. bind finds each id in the source view and casts it into the matching target field. It also
 * gives each of the three tab containers a debounced listener that calls target.onViewClicked.
 * unbind nulls the same seven fields, so the target keeps no view references once its view is
 * gone.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class OrderBangdan_Time$$ViewBinder<T extends OrderBangdan_Time> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the quoted
   * description instead of leaving a field null. The local view is reused for each id, and a
   * listener is attached right after its field is set, while view still refers to that tab
   * container.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_bangdan_content, "field 'fragment_bangdan_content'");
    target.fragment_bangdan_content = finder.castView(view, R.id.fragment_bangdan_content, "field 'fragment_bangdan_content'");
    view = finder.findRequiredView(source, R.id.today_btn, "field 'today_btn' and method 'onViewClicked'");
    target.today_btn = finder.castView(view, R.id.today_btn, "field 'today_btn'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. All three
    // tabs share the one target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_btn_txt, "field 'today_btn_txt'");
    target.today_btn_txt = finder.castView(view, R.id.today_btn_txt, "field 'today_btn_txt'");
    view = finder.findRequiredView(source, R.id.yestoday_btn, "field 'yestoday_btn' and method 'onViewClicked'");
    target.yestoday_btn = finder.castView(view, R.id.yestoday_btn, "field 'yestoday_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yestoday_btn_txt, "field 'yestoday_btn_txt'");
    target.yestoday_btn_txt = finder.castView(view, R.id.yestoday_btn_txt, "field 'yestoday_btn_txt'");
    view = finder.findRequiredView(source, R.id.sevendays_btn, "field 'sevendays_btn' and method 'onViewClicked'");
    target.sevendays_btn = finder.castView(view, R.id.sevendays_btn, "field 'sevendays_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sevendays_btn_txt, "field 'sevendays_btn_txt'");
    target.sevendays_btn_txt = finder.castView(view, R.id.sevendays_btn_txt, "field 'sevendays_btn_txt'");
  }

  /**
   * Only the fields are cleared here; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.fragment_bangdan_content = null;
    target.today_btn = null;
    target.today_btn_txt = null;
    target.yestoday_btn = null;
    target.yestoday_btn_txt = null;
    target.sevendays_btn = null;
    target.sevendays_btn_txt = null;
  }
}
