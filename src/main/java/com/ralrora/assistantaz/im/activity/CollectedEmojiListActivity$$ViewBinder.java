/*
 * Binds the footer bar and its two action labels of the collected emoji layout to the activity's
 * fields, then clears them on unbind. Each view is looked up as required, so a layout without one
 * of these ids makes bind fail at once.
 */
package com.ralrora.assistantaz.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;

public class CollectedEmojiListActivity$$ViewBinder<T extends CollectedEmojiListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_footer, "field 'footerLayout'");
        target.footerLayout = finder.castView(view, R.id.rl_footer, "field 'footerLayout'");
        view = finder.findRequiredView(source, R.id.tv_sort_forward, "field 'sortForwardTv'");
        target.sortForwardTv = finder.castView(view, R.id.tv_sort_forward, "field 'sortForwardTv'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTv'");
        target.deleteTv = finder.castView(view, R.id.tv_delete, "field 'deleteTv'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared; click listeners set on these views are left attached.
        target.footerLayout = null;
        target.sortForwardTv = null;
        target.deleteTv = null;
    }
}
