/*
 * Connects the views of an inflated collection layout to the fields of a CollectionFragment370 and
 * sends clicks on three of them to its onViewClicked. bind finds each view by its resource id in
 * source and casts it to the field's type. For the check-all layout, the delete view and the share
 * view, it also attaches a click listener. unbind nulls the same seven fields so the fragment
 * holds no references to the released view.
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

public class CollectionFragment370$$ViewBinder<T extends com.ralrora.assistantaz.fragment.CollectionFragment370> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout missing any of these ids stops binding at that point instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.collection_recycler, "field 'collectionRecycler'");
        target.collectionRecycler = finder.castView(view, R.id.collection_recycler, "field 'collectionRecycler'");
        view = finder.findRequiredView(source, R.id.collection_check_all_layout, "field 'collection_check_all_layout' and method 'onViewClicked'");
        target.collection_check_all_layout = finder.castView(view, R.id.collection_check_all_layout, "field 'collection_check_all_layout'");
        // The debouncing listener drops clicks that follow each other in quick succession, so one
        // tap sends one onViewClicked call, which tells the three clickable views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.foot_check_number, "field 'foot_check_number'");
        target.foot_check_number = finder.castView(view, R.id.foot_check_number, "field 'foot_check_number'");
        view = finder.findRequiredView(source, R.id.foot_check_all, "field 'foot_check_all'");
        target.foot_check_all = finder.castView(view, R.id.foot_check_all, "field 'foot_check_all'");
        view = finder.findRequiredView(source, R.id.collection_delete, "field 'collectionDelete' and method 'onViewClicked'");
        target.collectionDelete = finder.castView(view, R.id.collection_delete, "field 'collectionDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collection_share, "field 'collectionShare' and method 'onViewClicked'");
        target.collectionShare = finder.castView(view, R.id.collection_share, "field 'collectionShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
        target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, code that touches any of these views sees null.
        target.collectionRecycler = null;
        target.collection_check_all_layout = null;
        target.foot_check_number = null;
        target.foot_check_all = null;
        target.collectionDelete = null;
        target.collectionShare = null;
        target.bottom_layout = null;
    }
}
