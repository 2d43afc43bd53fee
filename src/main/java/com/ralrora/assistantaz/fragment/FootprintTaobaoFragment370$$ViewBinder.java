/*
 * Connects the fragment's layout views to its fields, and sends clicks on the check-all row and on
 * the delete button to the fragment's onViewClicked. unbind clears those same six fields. bind
 * needs the inflated layout as its source, which the fragment supplies through ButterKnife.bind in
 * onInit.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class FootprintTaobaoFragment370$$ViewBinder<T extends FootprintTaobaoFragment370> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's type, and the quoted text names the
        // field in the error raised when the id is missing or the type doesn't match.
        target.footprintRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.footprint_recycler, "field 'footprintRecycler'"), R.id.footprint_recycler, "field 'footprintRecycler'");
        View view;
        // view is reused here and again for the delete button, because each of these two views
        // needs both a field and a click listener.
        view = (View) finder.findRequiredView(source, R.id.collection_check_all_layout, "field 'collection_check_all_layout' and method 'onViewClicked'");
        target.collection_check_all_layout = (LinearLayout) finder.castView(view, R.id.collection_check_all_layout, "field 'collection_check_all_layout'");
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.foot_check_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.foot_check_number, "field 'foot_check_number'"), R.id.foot_check_number, "field 'foot_check_number'");
        target.foot_check_all = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.foot_check_all, "field 'foot_check_all'"), R.id.foot_check_all, "field 'foot_check_all'");
        target.bottom_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
        view = (View) finder.findRequiredView(source, R.id.foot_delete, "field 'foot_delete' and method 'onViewClicked'");
        target.foot_delete = (LinearLayout) finder.castView(view, R.id.foot_delete, "field 'foot_delete'");
        // Both listeners call the same onViewClicked, and the fragment tells the two views apart
        // by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the view hierarchy, so any
        // fragment code that touches them after unbind sees null.
        target.footprintRecycler = null;
        target.collection_check_all_layout = null;
        target.foot_check_number = null;
        target.foot_check_all = null;
        target.bottom_layout = null;
        target.foot_delete = null;
    }
}
