/*
 * Connects a FootprintOtherFragment370 instance to its layout. bind looks up six views by id in
 * source, casts each one to its field's type and stores it on the target. It also wires the
 * check-all row and the delete button to the target's onViewClicked. unbind clears the same six
 * fields so the target no longer holds the views.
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

public class FootprintOtherFragment370$$ViewBinder<T extends FootprintOtherFragment370> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, and castView fails the same way when the view has the wrong type, so layout
        // mismatches surface at bind time.
        target.footprintRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.footprint_recycler, "field 'footprintRecycler'"), R.id.footprint_recycler, "field 'footprintRecycler'");
        View view = (View) finder.findRequiredView(source, R.id.collection_check_all_layout, "field 'collection_check_all_layout' and method 'onViewClicked'");
        target.collection_check_all_layout = (LinearLayout) finder.castView(view, R.id.collection_check_all_layout, "field 'collection_check_all_layout'");
        // The debouncing listener drops repeated clicks that come in quick succession before they
        // reach onViewClicked, which tells the two sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.foot_check_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.foot_check_number, "field 'foot_check_number'"), R.id.foot_check_number, "field 'foot_check_number'");
        target.foot_check_all = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.foot_check_all, "field 'foot_check_all'"), R.id.foot_check_all, "field 'foot_check_all'");
        target.bottom_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
        View view3 = (View) finder.findRequiredView(source, R.id.foot_delete, "field 'foot_delete' and method 'onViewClicked'");
        target.foot_delete = (LinearLayout) finder.castView(view3, R.id.foot_delete, "field 'foot_delete'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.footprintRecycler = null;
        target.collection_check_all_layout = null;
        target.foot_check_number = null;
        target.foot_check_all = null;
        target.bottom_layout = null;
        target.foot_delete = null;
    }
}
