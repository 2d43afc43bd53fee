/*
 * Binds the order list fragment's views by id: it stores the pull-to-refresh frame, the
 * return-to-top image and the recycler list in the target's fields, and routes return-top clicks
 * to onViewClicked. unbind clears the same three fields.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderBangdanChildFragment$$ViewBinder<T extends OrderBangdanChildFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
        target.loadMorePtrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
        view = (View) finder.findRequiredView(source, R.id.return_top, "field 'returnTop' and method 'onViewClicked'");
        target.returnTop = (ImageView) finder.castView(view, R.id.return_top, "field 'returnTop'");
        // The debouncing listener drops rapid repeat taps, so one tap runs a single scroll to the
        // top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_four_one_list, "field 'fragmentFourOneList'");
        target.fragmentFourOneList = (RecyclerView) finder.castView(view, R.id.fragment_four_one_list, "field 'fragmentFourOneList'");
    }

    /**
     * Called from ButterKnife.unbind in onDestroyView, so the fragment stops holding views of a
     * destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.loadMorePtrFrame = null;
        target.returnTop = null;
        target.fragmentFourOneList = null;
    }
}
