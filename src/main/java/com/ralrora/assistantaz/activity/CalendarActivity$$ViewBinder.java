/*
 * Binds the calendar screen's views onto a CalendarActivity instance for Butter Knife and detaches
 * them again. bind resolves each id against the source through the finder and stores the view, or
 * its cast form, in the matching target field. For nine clickable views it installs a debouncing
 * listener that forwards to target.onViewClicked, so one method handles every click by switching
 * on the view id. unbind clears the same twelve fields that bind sets, while the click listeners
 * stay attached to the views.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

/**
 * The type bound lets this binder serve CalendarActivity or a subclass, since it writes the fields
 * directly on target.
 */
public class CalendarActivity$$ViewBinder<T extends com.ralrora.assistantaz.activity.CalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each anonymous listener captures target,
    // not view, so overwriting view for the next id does not change an earlier listener.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the layout, so
    // every id here must exist in the inflated layout; bar is stored as a plain View, so it needs
    // no cast.
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView converts the view to the declared field type, LinearLayout here, so a layout whose
    // view with this id has another type fails during bind rather than at first use.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot open two pickers
    // or finish the screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Text views get no listener; only their enclosing buttons handle taps.
    view = finder.findRequiredView(source, R.id.calendar_start_btn_text, "field 'calendarStartBtnText'");
    target.calendarStartBtnText = finder.castView(view, R.id.calendar_start_btn_text, "field 'calendarStartBtnText'");
    view = finder.findRequiredView(source, R.id.calendar_start_btn, "field 'calendarStartBtn' and method 'onViewClicked'");
    target.calendarStartBtn = finder.castView(view, R.id.calendar_start_btn, "field 'calendarStartBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar_end_btn_text, "field 'calendarEndBtnText'");
    target.calendarEndBtnText = finder.castView(view, R.id.calendar_end_btn_text, "field 'calendarEndBtnText'");
    view = finder.findRequiredView(source, R.id.calendar_end_btn, "field 'calendarEndBtn' and method 'onViewClicked'");
    target.calendarEndBtn = finder.castView(view, R.id.calendar_end_btn, "field 'calendarEndBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The five preset radio buttons take the same path as the other clickable views, so the
    // RadioButton keeps its own checked state and onViewClicked updates the dates.
    view = finder.findRequiredView(source, R.id.calendar_today, "field 'calendarToday' and method 'onViewClicked'");
    target.calendarToday = finder.castView(view, R.id.calendar_today, "field 'calendarToday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar_week, "field 'calendarWeek' and method 'onViewClicked'");
    target.calendarWeek = finder.castView(view, R.id.calendar_week, "field 'calendarWeek'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar_month_one, "field 'calendarMonthOne' and method 'onViewClicked'");
    target.calendarMonthOne = finder.castView(view, R.id.calendar_month_one, "field 'calendarMonthOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar_month_two, "field 'calendarMonthTwo' and method 'onViewClicked'");
    target.calendarMonthTwo = finder.castView(view, R.id.calendar_month_two, "field 'calendarMonthTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar_month_three, "field 'calendarMonthThree' and method 'onViewClicked'");
    target.calendarMonthThree = finder.castView(view, R.id.calendar_month_three, "field 'calendarMonthThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar_btn, "field 'calendarBtn' and method 'onViewClicked'");
    target.calendarBtn = finder.castView(view, R.id.calendar_btn, "field 'calendarBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears every bound field so the activity keeps no view references after unbinding; any later
   * read of these fields gives null.
   */
  @Override
  public void unbind(T target) {
    target.bar = null;
    target.back = null;
    target.calendarStartBtnText = null;
    target.calendarStartBtn = null;
    target.calendarEndBtnText = null;
    target.calendarEndBtn = null;
    target.calendarToday = null;
    target.calendarWeek = null;
    target.calendarMonthOne = null;
    target.calendarMonthTwo = null;
    target.calendarMonthThree = null;
    target.calendarBtn = null;
  }
}
