/*
 * Wires the views of OrderSearchActivity's layout into its fields and hooks up click handling
 * through ButterKnife's ViewBinder contract. bind looks up each view by id through the Finder and
 * casts it to the field's type. For the five clickable views it attaches a debouncing listener
 * that forwards to the activity's single onViewClicked, which tells the views apart by id. unbind
 * clears the same ten fields so the activity no longer holds the views.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.view.ScaleLayout;

public class OrderSearchActivity$$ViewBinder<T extends com.ralrora.assistantaz.activity.OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View findRequiredView;
        // findRequiredView fails, using the description string in its message, when the id is
        // absent from source, so every listed id must exist in the layout. bar is stored as a
        // plain View, so it needs no cast.
        findRequiredView = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.bar = findRequiredView;
        findRequiredView = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(findRequiredView, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        findRequiredView = finder.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onViewClicked'");
        target.search_btn = finder.castView(findRequiredView, R.id.search_btn, "field 'search_btn'");
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // search_edit gets no click listener here; the activity attaches its own editor-action and
        // text listeners after binding.
        findRequiredView = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
        target.search_edit = finder.castView(findRequiredView, R.id.search_edit, "field 'search_edit'");
        findRequiredView = finder.findRequiredView(source, R.id.search_close_btn, "field 'searchCloseBtn' and method 'onViewClicked'");
        target.searchCloseBtn = finder.castView(findRequiredView, R.id.search_close_btn, "field 'searchCloseBtn'");
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        findRequiredView = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
        target.orderContent = finder.castView(findRequiredView, R.id.order_content, "field 'orderContent'");
        findRequiredView = finder.findRequiredView(source, R.id.myorder_btn, "field 'myorder_btn' and method 'onViewClicked'");
        target.myorder_btn = finder.castView(findRequiredView, R.id.myorder_btn, "field 'myorder_btn'");
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        findRequiredView = finder.findRequiredView(source, R.id.teamorder_btn, "field 'teamorder_btn' and method 'onViewClicked'");
        target.teamorder_btn = finder.castView(findRequiredView, R.id.teamorder_btn, "field 'teamorder_btn'");
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two label TextViews are bound only so changeTopTab can restyle them; the enclosing
        // ScaleLayouts take the clicks.
        findRequiredView = finder.findRequiredView(source, R.id.myorder_btn_txt, "field 'myorder_btn_txt'");
        target.myorder_btn_txt = finder.castView(findRequiredView, R.id.myorder_btn_txt, "field 'myorder_btn_txt'");
        findRequiredView = finder.findRequiredView(source, R.id.teamorder_btn_txt, "field 'teamorder_btn_txt'");
        target.teamorder_btn_txt = finder.castView(findRequiredView, R.id.teamorder_btn_txt, "field 'teamorder_btn_txt'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The listeners set in bind stay on the views, and
        // a later bind looks every view up again.
        target.bar = null;
        target.back = null;
        target.search_btn = null;
        target.search_edit = null;
        target.searchCloseBtn = null;
        target.orderContent = null;
        target.myorder_btn = null;
        target.teamorder_btn = null;
        target.myorder_btn_txt = null;
        target.teamorder_btn_txt = null;
    }
}
