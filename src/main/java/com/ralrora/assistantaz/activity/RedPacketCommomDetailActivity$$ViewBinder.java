/*
 * Binds the red-packet detail screen's recycler view from the given source into the target
 * activity, and clears that one field again on unbind.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;

public class RedPacketCommomDetailActivity$$ViewBinder<T extends RedPacketCommomDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, and castView converts the view to the field's RecyclerView type.
        target.redpacket_detail_recycler = finder.castView((View) finder.findRequiredView(source, R.id.redpacket_detail_recycler, "field 'redpacket_detail_recycler'"), R.id.redpacket_detail_recycler, "field 'redpacket_detail_recycler'");
    }

    @Override
    public void unbind(T target) {
        target.redpacket_detail_recycler = null;
    }
}
