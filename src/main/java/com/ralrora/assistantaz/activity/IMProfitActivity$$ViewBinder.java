/*
 * Connects the profit screen's layout to its activity: bind looks up each required view by id,
 * casts it to the field's type and stores it on the target, then gives three buttons click
 * listeners that call the target's onViewClicked. unbind clears the seven view fields again. bind
 * must run after the layout is set, because a missing id or a wrong view type throws at once,
 * using the quoted description string in the error.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.utils.RiseNumberTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IMProfitActivity$$ViewBinder<T extends com.ralrora.assistantaz.activity.IMProfitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bar is stored as a plain View, so no cast is needed; every other field is cast to its
    // declared type.
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = view;
    view = finder.findRequiredView(source, R.id.profit_accumulative, "field 'profitAccumulative'");
    target.profitAccumulative = finder.castView(view, R.id.profit_accumulative, "field 'profitAccumulative'");
    view = finder.findRequiredView(source, R.id.profit_magic, "field 'profitMagic'");
    target.profitMagic = finder.castView(view, R.id.profit_magic, "field 'profitMagic'");
    view = finder.findRequiredView(source, R.id.profit_content, "field 'profitContent'");
    target.profitContent = finder.castView(view, R.id.profit_content, "field 'profitContent'");
    view = finder.findRequiredView(source, R.id.money_01, "field 'money_01'");
    target.money_01 = finder.castView(view, R.id.money_01, "field 'money_01'");
    view = finder.findRequiredView(source, R.id.money_02, "field 'money_02'");
    target.money_02 = finder.castView(view, R.id.money_02, "field 'money_02'");
    view = finder.findRequiredView(source, R.id.money_03, "field 'money_03'");
    target.money_03 = finder.castView(view, R.id.money_03, "field 'money_03'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap on a button
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The help button is routed to the same onViewClicked as back and withdraw, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.profit_help, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views and still refer
   * to the target.
   */
  @Override
  public void unbind(T target) {
    target.bar = null;
    target.profitAccumulative = null;
    target.profitMagic = null;
    target.profitContent = null;
    target.money_01 = null;
    target.money_02 = null;
    target.money_03 = null;
  }
}
