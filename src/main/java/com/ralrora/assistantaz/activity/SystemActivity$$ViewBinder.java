/*
 * Binds SystemActivity's views from the layout: bind looks up bar, back and the recycler by id and
 * casts them to their field types, then routes clicks on back to onViewClicked. unbind nulls the
 * same three fields so the activity no longer holds its views. bind must run before the activity
 * reads these fields.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class SystemActivity$$ViewBinder<T extends SystemActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
        View view;
        // The back view is found once and reused both for the field cast and for attaching the
        // click listener.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops rapid repeat taps, so onViewClicked is not called twice by
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.systemRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.system_recycler, "field 'systemRecycler'"), R.id.system_recycler, "field 'systemRecycler'");
    }

    @Override
    public void unbind(T target) {
        target.bar = null;
        target.back = null;
        target.systemRecycler = null;
    }
}
