/*
 * Binds the record screen's status-bar spacer, back button and recycler from the given source. It
 * routes back clicks to target.onViewClicked through a debouncing listener, and unbind nulls all
 * three fields.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class RedPacketRecordlActivity$$ViewBinder<T extends RedPacketRecordlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
        // The one found view serves both as the back field, after a cast to LinearLayout, and as
        // the click source, so the description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.redpacket_record_recycler = finder.castView((View) finder.findRequiredView(source, R.id.redpacket_record_recycler, "field 'redpacket_record_recycler'"), R.id.redpacket_record_recycler, "field 'redpacket_record_recycler'");
    }

    @Override
    public void unbind(T target) {
        target.bar = null;
        target.back = null;
        target.redpacket_record_recycler = null;
    }
}
