/*
 * Binds the search activity's views. bind looks up each required view by id in the source, casts
 * it to the widget type of the matching activity field and stores it there. The back, search and
 * clear buttons also get debounced click listeners that all call the activity's onViewClicked.
 * unbind drops every stored reference.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed on MengQuanSearchActivity or a subclass, so it can assign the activity's package-private
 * view fields directly.
 */
public class MengQuanSearchActivity$$ViewBinder<T extends com.ralrora.assistantaz.activity.MengQuanSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the source, findRequiredView fails at bind time, and the quoted
    // description names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = (View) view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners share one handler, which tells the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onViewClicked'");
    target.search_btn = (LinearLayout) finder.castView(view, R.id.search_btn, "field 'search_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = (EditText) finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = (View) finder.findRequiredView(source, R.id.search_close_btn, "field 'searchCloseBtn' and method 'onViewClicked'");
    target.searchCloseBtn = (LinearLayout) finder.castView(view, R.id.search_close_btn, "field 'searchCloseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_search_magic, "field 'fragment_search_magic'");
    target.fragment_search_magic = (MagicIndicator) finder.castView(view, R.id.fragment_search_magic, "field 'fragment_search_magic'");
    view = (View) finder.findRequiredView(source, R.id.fragment_search_content, "field 'fragment_search_content'");
    target.fragment_search_content = (ViewPager) finder.castView(view, R.id.fragment_search_content, "field 'fragment_search_content'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still point back at the
   * target.
   */
  @Override public void unbind(T target) {
    target.bar = null;
    target.back = null;
    target.search_btn = null;
    target.search_edit = null;
    target.searchCloseBtn = null;
    target.fragment_search_magic = null;
    target.fragment_search_content = null;
  }
}
