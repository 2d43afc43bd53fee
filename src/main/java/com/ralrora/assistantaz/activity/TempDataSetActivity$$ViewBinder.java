/*
 * Connects the widgets of a TempDataSetActivity layout to the activity's fields and click handling
 * through ButterKnife. bind looks up each widget by its R.id through the supplied Finder, casts it
 * to the field's declared type and stores it on the target. For twelve of those widgets it also
 * installs a debouncing listener that sends every click to the one method
 * target.onViewClicked(View). unbind sets every field that bind assigned back to null. bind has to
 * run once the layout's views exist and before the activity reads any of these fields, and the
 * fields must not be used after unbind.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

/**
 * The target type is a type parameter bounded by TempDataSetActivity, so the same binder also
 * accepts a subclass of that activity. Because the fields are written directly rather than through
 * setters, each one must be non-private and reachable from this package.
 */
public class TempDataSetActivity$$ViewBinder<T extends TempDataSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // bar is stored as a plain View without castView, so whatever widget type the layout
        // declares under R.id.bar is accepted.
        target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
        // Scratch variable reused for each widget that gets both a field and a listener, so each
        // such view is looked up once and then both cast and wired from the same reference.
        View view;
        // The description names both the field and onViewClicked, so a missing back view is
        // reported as breaking the field binding and the click handler together.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to
        // the main thread after the previous accepted click has run. A fast double tap therefore
        // reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this method calls the same onViewClicked with the clicked
                // view, so that method has to tell the twelve sources apart, for example by view
                // id. Adding a clickable widget here means handling its id there as well, or the
                // click arrives with nothing to match it.
                target.onViewClicked(clickedView);
            }
        });
        // Container layouts such as user_layout get a field but no listener. The nested expression
        // does the lookup and the type check in one step, with the same description string passed
        // to both so either failure names the same field.
        target.user_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_layout, "field 'user_layout'"), R.id.user_layout, "field 'user_layout'");
        // user_center_tv follows the same lookup, cast and listen sequence as back, with its own
        // listener instance that also forwards to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.user_center_tv, "field 'user_center_tv' and method 'onViewClicked'");
        target.user_center_tv = (TextView) finder.castView(view, R.id.user_center_tv, "field 'user_center_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // profit_total_layout and profit_total_tv, and the next profit pair after them, repeat the
        // pattern of a listener-free container followed by a clickable TextView.
        target.profit_total_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.profit_total_layout, "field 'profit_total_layout'"), R.id.profit_total_layout, "field 'profit_total_layout'");
        view = (View) finder.findRequiredView(source, R.id.profit_total_tv, "field 'profit_total_tv' and method 'onViewClicked'");
        target.profit_total_tv = (TextView) finder.castView(view, R.id.profit_total_tv, "field 'profit_total_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.profit_taobao_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.profit_taobao_layout, "field 'profit_taobao_layout'"), R.id.profit_taobao_layout, "field 'profit_taobao_layout'");
        view = (View) finder.findRequiredView(source, R.id.profit_taobao_tv, "field 'profit_taobao_tv' and method 'onViewClicked'");
        target.profit_taobao_tv = (TextView) finder.castView(view, R.id.profit_taobao_tv, "field 'profit_taobao_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // profit_more_layout and team_layout are bound before profit_more_tv. The order only
        // matters for which fields are already set when a later lookup throws.
        target.profit_more_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.profit_more_layout, "field 'profit_more_layout'"), R.id.profit_more_layout, "field 'profit_more_layout'");
        target.team_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.team_layout, "field 'team_layout'"), R.id.team_layout, "field 'team_layout'");
        view = (View) finder.findRequiredView(source, R.id.profit_more_tv, "field 'profit_more_tv' and method 'onViewClicked'");
        target.profit_more_tv = (TextView) finder.castView(view, R.id.profit_more_tv, "field 'profit_more_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // team_tv and the six widgets bound after it, through commit_team_detail, are all cast to
        // TextView and all forward clicks to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.team_tv, "field 'team_tv' and method 'onViewClicked'");
        target.team_tv = (TextView) finder.castView(view, R.id.team_tv, "field 'team_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // upload_image is cast to TextView, so the layout must declare a TextView or a subclass of
        // it under this id. An ImageView there would make castView throw, and every binding after
        // this one would be skipped.
        view = (View) finder.findRequiredView(source, R.id.upload_image, "field 'upload_image' and method 'onViewClicked'");
        target.upload_image = (TextView) finder.castView(view, R.id.upload_image, "field 'upload_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // commit_info, commit_total and the three commit detail views are wired exactly like the
        // views above. Any difference in their behaviour comes only from what onViewClicked does
        // with each view's id.
        view = (View) finder.findRequiredView(source, R.id.commit_info, "field 'commit_info' and method 'onViewClicked'");
        target.commit_info = (TextView) finder.castView(view, R.id.commit_info, "field 'commit_info'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.commit_total, "field 'commit_total' and method 'onViewClicked'");
        target.commit_total = (TextView) finder.castView(view, R.id.commit_total, "field 'commit_total'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.commit_taobao_detail, "field 'commit_taobao_detail' and method 'onViewClicked'");
        target.commit_taobao_detail = (TextView) finder.castView(view, R.id.commit_taobao_detail, "field 'commit_taobao_detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.commit_more_detail, "field 'commit_more_detail' and method 'onViewClicked'");
        target.commit_more_detail = (TextView) finder.castView(view, R.id.commit_more_detail, "field 'commit_more_detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // commit_team_detail is the last clickable binding. Every widget bound after this point
        // gets only a field and no listener.
        view = (View) finder.findRequiredView(source, R.id.commit_team_detail, "field 'commit_team_detail' and method 'onViewClicked'");
        target.commit_team_detail = (TextView) finder.castView(view, R.id.commit_team_detail, "field 'commit_team_detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This binder attaches no text, focus or key listeners to the EditText fields that start
        // here. Each one is still required, so a layout missing any of these ids, or holding
        // another widget type under one, makes bind fail at that line.
        target.nick_name_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.nick_name_edit, "field 'nick_name_edit'"), R.id.nick_name_edit, "field 'nick_name_edit'");
        target.invite_code_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.invite_code_edit, "field 'invite_code_edit'"), R.id.invite_code_edit, "field 'invite_code_edit'");
        target.can_withdraw_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.can_withdraw_edit, "field 'can_withdraw_edit'"), R.id.can_withdraw_edit, "field 'can_withdraw_edit'");
        target.today_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.today_money_edit, "field 'today_money_edit'"), R.id.today_money_edit, "field 'today_money_edit'");
        target.month_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.month_money_edit, "field 'month_money_edit'"), R.id.month_money_edit, "field 'month_money_edit'");
        target.last_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.last_money_edit, "field 'last_money_edit'"), R.id.last_money_edit, "field 'last_money_edit'");
        // user_image is the only ImageView field this binder assigns.
        target.user_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_image, "field 'user_image'"), R.id.user_image, "field 'user_image'");
        // The RadioGroup and its four RadioButtons are bound as separate fields with no
        // check-change listener here. This binder reports no selection changes, so the checked
        // state is known only by reading these fields.
        target.rb_layout = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rb_layout, "field 'rb_layout'"), R.id.rb_layout, "field 'rb_layout'");
        // Each button is looked up from source directly rather than from rb_layout. The ids only
        // need to exist somewhere in the searched hierarchy, and this binder does not check that
        // the buttons sit inside that group.
        target.rb_01 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_01, "field 'rb_01'"), R.id.rb_01, "field 'rb_01'");
        target.rb_02 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_02, "field 'rb_02'"), R.id.rb_02, "field 'rb_02'");
        target.rb_03 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_03, "field 'rb_03'"), R.id.rb_03, "field 'rb_03'");
        target.rb_04 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_04, "field 'rb_04'"), R.id.rb_04, "field 'rb_04'");
        target.taobao_canwithdraw_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.taobao_canwithdraw_edit, "field 'taobao_canwithdraw_edit'"), R.id.taobao_canwithdraw_edit, "field 'taobao_canwithdraw_edit'");
        target.taobao_total_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.taobao_total_edit, "field 'taobao_total_edit'"), R.id.taobao_total_edit, "field 'taobao_total_edit'");
        target.morepl_canwithdraw_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.morepl_canwithdraw_edit, "field 'morepl_canwithdraw_edit'"), R.id.morepl_canwithdraw_edit, "field 'morepl_canwithdraw_edit'");
        target.morepl_total_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.morepl_total_edit, "field 'morepl_total_edit'"), R.id.morepl_total_edit, "field 'morepl_total_edit'");
        target.taobao_detail_canwithdraw_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.taobao_detail_canwithdraw_edit, "field 'taobao_detail_canwithdraw_edit'"), R.id.taobao_detail_canwithdraw_edit, "field 'taobao_detail_canwithdraw_edit'");
        target.taobao_detail_total_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.taobao_detail_total_edit, "field 'taobao_detail_total_edit'"), R.id.taobao_detail_total_edit, "field 'taobao_detail_total_edit'");
        target.has_withdraw_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.has_withdraw_edit, "field 'has_withdraw_edit'"), R.id.has_withdraw_edit, "field 'has_withdraw_edit'");
        // The plain and "more"-prefixed EditText groups are bound one field per id with identical
        // lookups. The binder adds no link between a field and its counterpart in the other group.
        target.nocal_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.nocal_edit, "field 'nocal_edit'"), R.id.nocal_edit, "field 'nocal_edit'");
        target.jiesuan_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.jiesuan_edit, "field 'jiesuan_edit'"), R.id.jiesuan_edit, "field 'jiesuan_edit'");
        target.fukuan_num_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.fukuan_num_edit, "field 'fukuan_num_edit'"), R.id.fukuan_num_edit, "field 'fukuan_num_edit'");
        target.yugu_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.yugu_money_edit, "field 'yugu_money_edit'"), R.id.yugu_money_edit, "field 'yugu_money_edit'");
        target.team_fukuan_num_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_fukuan_num_edit, "field 'team_fukuan_num_edit'"), R.id.team_fukuan_num_edit, "field 'team_fukuan_num_edit'");
        target.team_yugu_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yugu_money_edit, "field 'team_yugu_money_edit'"), R.id.team_yugu_money_edit, "field 'team_yugu_money_edit'");
        target.more_detail_canwithdraw_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_detail_canwithdraw_edit, "field 'more_detail_canwithdraw_edit'"), R.id.more_detail_canwithdraw_edit, "field 'more_detail_canwithdraw_edit'");
        target.more_detail_total_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_detail_total_edit, "field 'more_detail_total_edit'"), R.id.more_detail_total_edit, "field 'more_detail_total_edit'");
        target.more_has_withdraw_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_has_withdraw_edit, "field 'more_has_withdraw_edit'"), R.id.more_has_withdraw_edit, "field 'more_has_withdraw_edit'");
        target.more_nocal_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_nocal_edit, "field 'more_nocal_edit'"), R.id.more_nocal_edit, "field 'more_nocal_edit'");
        target.more_jiesuan_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_jiesuan_edit, "field 'more_jiesuan_edit'"), R.id.more_jiesuan_edit, "field 'more_jiesuan_edit'");
        target.more_fukuan_num_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_fukuan_num_edit, "field 'more_fukuan_num_edit'"), R.id.more_fukuan_num_edit, "field 'more_fukuan_num_edit'");
        target.more_yugu_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_yugu_money_edit, "field 'more_yugu_money_edit'"), R.id.more_yugu_money_edit, "field 'more_yugu_money_edit'");
        target.more_team_fukuan_num_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_team_fukuan_num_edit, "field 'more_team_fukuan_num_edit'"), R.id.more_team_fukuan_num_edit, "field 'more_team_fukuan_num_edit'");
        target.more_team_yugu_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.more_team_yugu_money_edit, "field 'more_team_yugu_money_edit'"), R.id.more_team_yugu_money_edit, "field 'more_team_yugu_money_edit'");
        target.team_today_one_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_today_one_edit, "field 'team_today_one_edit'"), R.id.team_today_one_edit, "field 'team_today_one_edit'");
        target.team_today_two_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_today_two_edit, "field 'team_today_two_edit'"), R.id.team_today_two_edit, "field 'team_today_two_edit'");
        target.team_today_three_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_today_three_edit, "field 'team_today_three_edit'"), R.id.team_today_three_edit, "field 'team_today_three_edit'");
        target.team_total_num_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_total_num_edit, "field 'team_total_num_edit'"), R.id.team_total_num_edit, "field 'team_total_num_edit'");
        // The yestoday fields come in pairs, a plain field and a money field for each of six rows,
        // twelve fields in all, each bound with the same required lookup and EditText cast.
        target.team_yestoday_one_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_one_edit, "field 'team_yestoday_one_edit'"), R.id.team_yestoday_one_edit, "field 'team_yestoday_one_edit'");
        target.team_yestoday_one_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_one_money_edit, "field 'team_yestoday_one_money_edit'"), R.id.team_yestoday_one_money_edit, "field 'team_yestoday_one_money_edit'");
        target.team_yestoday_two_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_two_edit, "field 'team_yestoday_two_edit'"), R.id.team_yestoday_two_edit, "field 'team_yestoday_two_edit'");
        target.team_yestoday_two_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_two_money_edit, "field 'team_yestoday_two_money_edit'"), R.id.team_yestoday_two_money_edit, "field 'team_yestoday_two_money_edit'");
        target.team_yestoday_three_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_three_edit, "field 'team_yestoday_three_edit'"), R.id.team_yestoday_three_edit, "field 'team_yestoday_three_edit'");
        target.team_yestoday_three_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_three_money_edit, "field 'team_yestoday_three_money_edit'"), R.id.team_yestoday_three_money_edit, "field 'team_yestoday_three_money_edit'");
        target.team_yestoday_four_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_four_edit, "field 'team_yestoday_four_edit'"), R.id.team_yestoday_four_edit, "field 'team_yestoday_four_edit'");
        target.team_yestoday_four_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_four_money_edit, "field 'team_yestoday_four_money_edit'"), R.id.team_yestoday_four_money_edit, "field 'team_yestoday_four_money_edit'");
        target.team_yestoday_five_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_five_edit, "field 'team_yestoday_five_edit'"), R.id.team_yestoday_five_edit, "field 'team_yestoday_five_edit'");
        target.team_yestoday_five_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_five_money_edit, "field 'team_yestoday_five_money_edit'"), R.id.team_yestoday_five_money_edit, "field 'team_yestoday_five_money_edit'");
        target.team_yestoday_six_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_six_edit, "field 'team_yestoday_six_edit'"), R.id.team_yestoday_six_edit, "field 'team_yestoday_six_edit'");
        // This is the final lookup. If team_yestoday_six_money_edit is missing, every other field
        // is already assigned and all listeners are already installed when the exception is
        // raised.
        target.team_yestoday_six_money_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.team_yestoday_six_money_edit, "field 'team_yestoday_six_money_edit'"), R.id.team_yestoday_six_money_edit, "field 'team_yestoday_six_money_edit'");
    }

    /**
     * Releases the target's references to the bound widgets. It touches only the fields, so the
     * click listeners installed in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, and each of the 68 fields assigned
        // in bind has a matching line here. A field added to bind needs a matching null assignment
        // here, or the target keeps referring to that view after unbind.
        target.bar = null;
        target.back = null;
        target.user_layout = null;
        target.user_center_tv = null;
        target.profit_total_layout = null;
        target.profit_total_tv = null;
        target.profit_taobao_layout = null;
        target.profit_taobao_tv = null;
        target.profit_more_layout = null;
        target.team_layout = null;
        target.profit_more_tv = null;
        target.team_tv = null;
        target.upload_image = null;
        target.commit_info = null;
        target.commit_total = null;
        target.commit_taobao_detail = null;
        target.commit_more_detail = null;
        target.commit_team_detail = null;
        target.nick_name_edit = null;
        target.invite_code_edit = null;
        target.can_withdraw_edit = null;
        target.today_money_edit = null;
        target.month_money_edit = null;
        target.last_money_edit = null;
        target.user_image = null;
        target.rb_layout = null;
        target.rb_01 = null;
        target.rb_02 = null;
        target.rb_03 = null;
        target.rb_04 = null;
        target.taobao_canwithdraw_edit = null;
        target.taobao_total_edit = null;
        target.morepl_canwithdraw_edit = null;
        target.morepl_total_edit = null;
        target.taobao_detail_canwithdraw_edit = null;
        target.taobao_detail_total_edit = null;
        target.has_withdraw_edit = null;
        target.nocal_edit = null;
        target.jiesuan_edit = null;
        target.fukuan_num_edit = null;
        target.yugu_money_edit = null;
        target.team_fukuan_num_edit = null;
        target.team_yugu_money_edit = null;
        target.more_detail_canwithdraw_edit = null;
        target.more_detail_total_edit = null;
        target.more_has_withdraw_edit = null;
        target.more_nocal_edit = null;
        target.more_jiesuan_edit = null;
        target.more_fukuan_num_edit = null;
        target.more_yugu_money_edit = null;
        target.more_team_fukuan_num_edit = null;
        target.more_team_yugu_money_edit = null;
        target.team_today_one_edit = null;
        target.team_today_two_edit = null;
        target.team_today_three_edit = null;
        target.team_total_num_edit = null;
        target.team_yestoday_one_edit = null;
        target.team_yestoday_one_money_edit = null;
        target.team_yestoday_two_edit = null;
        target.team_yestoday_two_money_edit = null;
        target.team_yestoday_three_edit = null;
        target.team_yestoday_three_money_edit = null;
        target.team_yestoday_four_edit = null;
        target.team_yestoday_four_money_edit = null;
        target.team_yestoday_five_edit = null;
        target.team_yestoday_five_money_edit = null;
        target.team_yestoday_six_edit = null;
        // Once this method returns, every one of these fields reads as null. Code in the activity
        // that runs after unbind must not dereference them.
        target.team_yestoday_six_money_edit = null;
    }
}
