/*
 * Looks up each view of the profit fragment's layout by resource id and stores it, cast to its
 * declared type, in the matching package-private field of the target fragment. unbind later clears
 * the same eleven fields. bind must run after the layout exists and before the fragment touches
 * any of those fields, and unbind drops the references so the fragment no longer holds the views.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;

public class IMProfitFragment$$ViewBinder<T extends IMProfitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_time_recycler, "field 'search_time_recycler'");
    target.search_time_recycler = (RecyclerView) finder.castView(view, R.id.search_time_recycler, "field 'search_time_recycler'");
    view = finder.findRequiredView(source, R.id.fragment_profit_income_count_text, "field 'incomeCountTv'");
    target.incomeCountTv = (TextView) finder.castView(view, R.id.fragment_profit_income_count_text, "field 'incomeCountTv'");
    view = finder.findRequiredView(source, R.id.fragment_profit_total_income_text, "field 'totalIncomeTv'");
    target.totalIncomeTv = (TextView) finder.castView(view, R.id.fragment_profit_total_income_text, "field 'totalIncomeTv'");
    view = finder.findRequiredView(source, R.id.fragment_profit_expend_count_text, "field 'expendCountTv'");
    target.expendCountTv = (TextView) finder.castView(view, R.id.fragment_profit_expend_count_text, "field 'expendCountTv'");
    view = finder.findRequiredView(source, R.id.fragment_profit_total_expend_text, "field 'totalExpendTv'");
    target.totalExpendTv = (TextView) finder.castView(view, R.id.fragment_profit_total_expend_text, "field 'totalExpendTv'");
    view = finder.findRequiredView(source, R.id.show_detail_ctv, "field 'showDetailCtv'");
    target.showDetailCtv = (CheckedTextView) finder.castView(view, R.id.show_detail_ctv, "field 'showDetailCtv'");
    view = finder.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    // expandLayout is declared as a plain View, so it is stored without castView. The fragment
    // only changes its visibility.
    target.expandLayout = view;
    view = finder.findRequiredView(source, R.id.bill_type_rg, "field 'bill_type_rg'");
    target.bill_type_rg = (RadioGroup) finder.castView(view, R.id.bill_type_rg, "field 'bill_type_rg'");
    view = finder.findRequiredView(source, R.id.expend_type_rb, "field 'expend_type_rb'");
    target.expend_type_rb = (RadioButton) finder.castView(view, R.id.expend_type_rb, "field 'expend_type_rb'");
    view = finder.findRequiredView(source, R.id.incore_type_rb, "field 'incore_type_rb'");
    target.incore_type_rb = (RadioButton) finder.castView(view, R.id.incore_type_rb, "field 'incore_type_rb'");
    view = finder.findRequiredView(source, R.id.bill_recycler, "field 'bill_recycler'");
    target.bill_recycler = (RecyclerView) finder.castView(view, R.id.bill_recycler, "field 'bill_recycler'");
  }

  @Override
  public void unbind(T target) {
    target.search_time_recycler = null;
    target.incomeCountTv = null;
    target.totalIncomeTv = null;
    target.expendCountTv = null;
    target.totalExpendTv = null;
    target.showDetailCtv = null;
    target.expandLayout = null;
    target.bill_type_rg = null;
    target.expend_type_rb = null;
    target.incore_type_rb = null;
    target.bill_recycler = null;
  }
}
