/*
 * Looks up the fragment's recycler view and pull-to-refresh frame in the given layout source and
 * stores them on the target fragment. unbind sets both references back to null.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TwoFragment_Marketing$$ViewBinder<T extends TwoFragment_Marketing> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup first requires the view and then casts it to the field's type. The quoted
        // text names the field in the error raised when the id is absent or of the wrong type.
        target.fragmentTwoRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.fragment_two_recycler, "field 'fragmentTwoRecycler'"), R.id.fragment_two_recycler, "field 'fragmentTwoRecycler'");
        target.loadMorePtrFrame = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'"), R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
    }

    @Override public void unbind(T target) {
        target.fragmentTwoRecycler = null;
        target.loadMorePtrFrame = null;
    }
}
