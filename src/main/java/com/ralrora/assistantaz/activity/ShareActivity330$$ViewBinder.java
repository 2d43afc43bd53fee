/*
 * Wires the share screen's views into a ShareActivity330 instance, in the form of a ButterKnife
 * view binder. bind looks up each view by id through the supplied finder, casts it to its field's
 * type and stores it on the target. For the back button, the share and save targets, the four
 * image layouts and the bottom alert layout, it also attaches a debounced click listener. unbind
 * sets every field that bind filled back to null, so the fields are usable only between the two
 * calls.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

/**
 * The type parameter accepts ShareActivity330 or any subclass, so one binder serves both as long
 * as they share these fields and onViewClicked.
 */
public class ShareActivity330$$ViewBinder<T extends ShareActivity330> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the current view whenever that view needs both a field assignment and a click
    // listener, so it is looked up only once.
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the
    // description string names the field and method in that error, so a layout missing this id
    // stops binding at this point.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView raises an error naming the field if the found view is not a LinearLayout, rather
    // than letting a raw ClassCastException escape.
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been posted
    // and handled, and its guard is shared across these listeners, so two quick taps on different
    // buttons yield one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in bind forwards to this same method with the clicked view, so
        // onViewClicked must tell the buttons apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views that only need a field and no listener are found and cast in a single expression
    // without going through the shared view variable.
    target.shareCheckText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_check_text, "field 'shareCheckText'"), R.id.share_check_text, "field 'shareCheckText'");
    target.shareRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.share_recycler, "field 'shareRecycler'"), R.id.share_recycler, "field 'shareRecycler'");
    target.shareEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.share_edit, "field 'shareEdit'"), R.id.share_edit, "field 'shareEdit'");
    view = finder.findRequiredView(source, R.id.share_copy_text, "field 'shareCopyText' and method 'onViewClicked'");
    target.shareCopyText = (LinearLayout) finder.castView(view, R.id.share_copy_text, "field 'shareCopyText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share buttons follow the same find, cast and listen pattern, and each forwards to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.share_wechat, "field 'shareWechat' and method 'onViewClicked'");
    target.shareWechat = (LinearLayout) finder.castView(view, R.id.share_wechat, "field 'shareWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat_friends, "field 'shareWechatFriends' and method 'onViewClicked'");
    target.shareWechatFriends = (LinearLayout) finder.castView(view, R.id.share_wechat_friends, "field 'shareWechatFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQQ' and method 'onViewClicked'");
    target.shareQQ = (LinearLayout) finder.castView(view, R.id.share_qq, "field 'shareQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq_zone, "field 'shareQQZone' and method 'onViewClicked'");
    target.shareQQZone = (LinearLayout) finder.castView(view, R.id.share_qq_zone, "field 'shareQQZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_app_save_layout, "field 'dialog_app_save_layout' and method 'onViewClicked'");
    target.dialog_app_save_layout = (LinearLayout) finder.castView(view, R.id.dialog_app_save_layout, "field 'dialog_app_save_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_erweima_text, "field 'share_erweima_text' and method 'onViewClicked'");
    // Unlike the other clickable views, this target is cast to TextView, so the layout must define
    // share_erweima_text as a TextView or a subclass.
    target.share_erweima_text = (TextView) finder.castView(view, R.id.share_erweima_text, "field 'share_erweima_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No castView here, because the result is used only as a plain View.
    target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
    // The four image layouts are the clickable containers, while the ImageView and TextView
    // children bound further down get no listener of their own.
    view = finder.findRequiredView(source, R.id.image_one_layout, "field 'image_one_layout' and method 'onViewClicked'");
    target.image_one_layout = (LinearLayout) finder.castView(view, R.id.image_one_layout, "field 'image_one_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_two_layout, "field 'image_two_layout' and method 'onViewClicked'");
    target.image_two_layout = (LinearLayout) finder.castView(view, R.id.image_two_layout, "field 'image_two_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_three_layout, "field 'image_three_layout' and method 'onViewClicked'");
    target.image_three_layout = (LinearLayout) finder.castView(view, R.id.image_three_layout, "field 'image_three_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_four_layout, "field 'image_four_layout' and method 'onViewClicked'");
    target.image_four_layout = (LinearLayout) finder.castView(view, R.id.image_four_layout, "field 'image_four_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These eight child views are bound as fields only, so the target can change their images and
    // labels while clicks still go through the enclosing layouts.
    target.image_one = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_one, "field 'image_one'"), R.id.image_one, "field 'image_one'");
    target.image_two = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_two, "field 'image_two'"), R.id.image_two, "field 'image_two'");
    target.image_three = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_three, "field 'image_three'"), R.id.image_three, "field 'image_three'");
    target.image_four = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_four, "field 'image_four'"), R.id.image_four, "field 'image_four'");
    target.text_one = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_one, "field 'text_one'"), R.id.text_one, "field 'text_one'");
    target.text_two = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_two, "field 'text_two'"), R.id.text_two, "field 'text_two'");
    target.text_three = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_three, "field 'text_three'"), R.id.text_three, "field 'text_three'");
    target.text_four = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_four, "field 'text_four'"), R.id.text_four, "field 'text_four'");
    view = finder.findRequiredView(source, R.id.share_bottom_alert_layout, "field 'share_bottom_alert_layout' and method 'onViewClicked'");
    // The bottom alert layout is cast to RelativeLayout, the one clickable container here that is
    // not a LinearLayout.
    target.share_bottom_alert_layout = (RelativeLayout) finder.castView(view, R.id.share_bottom_alert_layout, "field 'share_bottom_alert_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Mirrors bind field for field, so any field added to bind needs a matching line here, or the
   * target keeps holding that view after unbinding.
   */
  @Override
  public void unbind(T target) {
    // After these assignments any access to the fields throws a NullPointerException, so the
    // target must not touch its views once unbind has run.
    target.back = null;
    target.shareCheckText = null;
    target.shareRecycler = null;
    target.shareEdit = null;
    target.shareCopyText = null;
    target.shareWechat = null;
    target.shareWechatFriends = null;
    target.shareQQ = null;
    target.shareQQZone = null;
    target.dialog_app_save_layout = null;
    target.share_erweima_text = null;
    target.bar = null;
    target.image_one_layout = null;
    target.image_two_layout = null;
    target.image_three_layout = null;
    target.image_four_layout = null;
    target.image_one = null;
    target.image_two = null;
    target.image_three = null;
    target.image_four = null;
    target.text_one = null;
    target.text_two = null;
    target.text_three = null;
    target.text_four = null;
    // This is the last field bind assigns, and clearing it completes the set of twenty-five
    // fields.
    target.share_bottom_alert_layout = null;
  }
}
