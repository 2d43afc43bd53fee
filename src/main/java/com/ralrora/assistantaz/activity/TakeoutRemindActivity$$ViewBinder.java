/*
 * Connects TakeoutRemindActivity to its layout. bind looks up three required views by id, stores
 * them in the target's fields, and sends clicks on the back view to onViewClicked. unbind sets
 * those fields back to null.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class TakeoutRemindActivity$$ViewBinder<T extends TakeoutRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remider_recycler, "field 'remider_recycler'");
    target.remider_recycler = finder.castView(view, R.id.remider_recycler, "field 'remider_recycler'");
  }

  @Override public void unbind(T target) {
    target.bar = null;
    target.back = null;
    target.remider_recycler = null;
  }
}
