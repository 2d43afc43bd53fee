/*
 * Connects the search activity's view fields to the views in the bound layout and sends clicks on
 * the back, search and clear buttons to the activity's onViewClicked. bind must run after the
 * layout exists, because each lookup is required and ButterKnife throws when an id is missing.
 * unbind clears only the field references.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class CollectionSearchActivity$$ViewBinder<T extends CollectionSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
        View view;
        // The found view is kept in `view` so that the listener goes on the same view that was
        // cast into the field. The description string appears only in the error message for a
        // missing id.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener ignores further clicks until the current one has been posted
        // through, so rapid taps do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onViewClicked'");
        target.search_btn = (LinearLayout) finder.castView(view, R.id.search_btn, "field 'search_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // search_edit gets no listener here because the activity registers its own editor-action
        // and text listeners after binding.
        target.search_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'"), R.id.search_edit, "field 'search_edit'");
        view = finder.findRequiredView(source, R.id.search_close_btn, "field 'searchCloseBtn' and method 'onViewClicked'");
        target.searchCloseBtn = (LinearLayout) finder.castView(view, R.id.search_close_btn, "field 'searchCloseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind stay on the views; unbinding only drops the target's
        // references.
        target.bar = null;
        target.back = null;
        target.search_btn = null;
        target.search_edit = null;
        target.searchCloseBtn = null;
    }
}
