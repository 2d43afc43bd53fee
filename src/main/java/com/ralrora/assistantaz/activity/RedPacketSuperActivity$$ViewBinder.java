/*
 * Connects RedPacketSuperActivity's widget fields to the views of its inflated layout, and routes
 * clicks on five of those views to the activity's single onViewClicked(View) handler. bind looks
 * up each view by its R.id in source, casts it to the field's declared type and stores it on the
 * target. unbind later clears the same fields. bind must run after the content view is set,
 * because every lookup is a required one. unbind nulls the fields so the activity stops holding
 * view references.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.ObserveScrollView;
import com.ralrora.assistantaz.view.CountDownTimerView;
import com.ralrora.assistantaz.view.LimitScrollerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type parameter lets this binder serve RedPacketSuperActivity or any subclass, because it
 * only touches fields and the handler that such a subclass inherits.
 */
public class RedPacketSuperActivity$$ViewBinder<T extends RedPacketSuperActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
        View view;
        // back, rule_btn, super_rp and reward_jilu are both stored and clickable, so the looked-up
        // view is kept in view for the listener step that follows.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one tap
        // reaches onViewClicked once. All five listeners call the same method, which tells the
        // views apart with v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rule_btn, "field 'rule_btn' and method 'onViewClicked'");
        target.rule_btn = (TextView) finder.castView(view, R.id.rule_btn, "field 'rule_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are looked up and cast in a single expression, because no listener is
        // attached to them.
        target.next_give_money = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.next_give_money, "field 'next_give_money'"), R.id.next_give_money, "field 'next_give_money'");
        target.jinri_red_num = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.jinri_red_num, "field 'jinri_red_num'"), R.id.jinri_red_num, "field 'jinri_red_num'");
        view = finder.findRequiredView(source, R.id.super_rp, "field 'super_rp' and method 'onViewClicked'");
        target.super_rp = (ImageView) finder.castView(view, R.id.super_rp, "field 'super_rp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.jinri_money_title = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.jinri_money_title, "field 'jinri_money_title'"), R.id.jinri_money_title, "field 'jinri_money_title'");
        target.jinri_red_numtitle = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.jinri_red_numtitle, "field 'jinri_red_numtitle'"), R.id.jinri_red_numtitle, "field 'jinri_red_numtitle'");
        target.red_packet_num_layout = (RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.red_packet_num_layout, "field 'red_packet_num_layout'"), R.id.red_packet_num_layout, "field 'red_packet_num_layout'");
        target.red_packet_num = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.red_packet_num, "field 'red_packet_num'"), R.id.red_packet_num, "field 'red_packet_num'");
        target.has_get_num = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.has_get_num, "field 'has_get_num'"), R.id.has_get_num, "field 'has_get_num'");
        target.red_packet_timerview = (CountDownTimerView)finder.castView((View) finder.findRequiredView(source, R.id.red_packet_timerview, "field 'red_packet_timerview'"), R.id.red_packet_timerview, "field 'red_packet_timerview'");
        // The field name differs from the layout id load_more_ptr_frame, so renaming either side
        // must keep the id and the field in this call paired.
        target.loadMorePtrFrame = (PtrClassicFrameLayout)finder.castView((View) finder.findRequiredView(source, R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'"), R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
        target.fragment_five_scroll = (ObserveScrollView)finder.castView((View) finder.findRequiredView(source, R.id.fragment_five_scroll, "field 'fragment_five_scroll'"), R.id.fragment_five_scroll, "field 'fragment_five_scroll'");
        view = finder.findRequiredView(source, R.id.reward_jilu, "field 'reward_jilu' and method 'onViewClicked'");
        target.reward_jilu = (TextView) finder.castView(view, R.id.reward_jilu, "field 'reward_jilu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottom_invite_title2 = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.bottom_invite_title2, "field 'bottom_invite_title2'"), R.id.bottom_invite_title2, "field 'bottom_invite_title2'");
        // limitScrollerView is bound from R.id.limitScroll, not from an id of the same name.
        target.limitScrollerView = (LimitScrollerView)finder.castView((View) finder.findRequiredView(source, R.id.limitScroll, "field 'limitScrollerView'"), R.id.limitScroll, "field 'limitScrollerView'");
        target.limitScroll_layout = (RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.limitScroll_layout, "field 'limitScroll_layout'"), R.id.limitScroll_layout, "field 'limitScroll_layout'");
        // redpacket_detail_recycler holds the super red packet slot grid and is bound from
        // R.id.redpacket_super_recycler, not from an id matching the field name.
        target.redpacket_detail_recycler = (RecyclerView)finder.castView((View) finder.findRequiredView(source, R.id.redpacket_super_recycler, "field 'redpacket_detail_recycler'"), R.id.redpacket_super_recycler, "field 'redpacket_detail_recycler'");
        target.redpacket_detail_ad_recycler = (RecyclerView)finder.castView((View) finder.findRequiredView(source, R.id.redpacket_detail_ad_recycler, "field 'redpacket_detail_ad_recycler'"), R.id.redpacket_detail_ad_recycler, "field 'redpacket_detail_ad_recycler'");
        // bottom_invite_btn has no field on the activity. Only its click listener is installed, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bottom_invite_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.bar = null;
        target.back = null;
        target.rule_btn = null;
        target.next_give_money = null;
        target.jinri_red_num = null;
        target.super_rp = null;
        target.jinri_money_title = null;
        target.jinri_red_numtitle = null;
        target.red_packet_num_layout = null;
        target.red_packet_num = null;
        target.has_get_num = null;
        target.red_packet_timerview = null;
        target.loadMorePtrFrame = null;
        target.fragment_five_scroll = null;
        target.reward_jilu = null;
        target.bottom_invite_title2 = null;
        target.limitScrollerView = null;
        target.limitScroll_layout = null;
        target.redpacket_detail_recycler = null;
        target.redpacket_detail_ad_recycler = null;
    }
}
