/*
 * Binds the red-packet screen's status spacer, back view, grid, top banner image and floating
 * advert (container, close icon and image) to the activity. Taps on the back view, top banner,
 * close icon and advert image all go to the single onViewClicked, which tells them apart by id.
 * bind must run before onCreate uses these fields, and unbind clears all seven.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class RedPacketActivity$$ViewBinder<T extends RedPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bar is kept as a plain View, with no cast and no listener.
    target.bar = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid and the advert container are only stored; grid taps reach the activity through the
    // adapter's item listener instead.
    view = finder.findRequiredView(source, R.id.redpacket_recycler, "field 'redpacket_recycler'");
    target.redpacket_recycler = finder.castView(view, R.id.redpacket_recycler, "field 'redpacket_recycler'");
    view = finder.findRequiredView(source, R.id.adapter_top_bannerimg, "field 'adapter_top_bannerimg' and method 'onViewClicked'");
    target.adapter_top_bannerimg = finder.castView(view, R.id.adapter_top_bannerimg, "field 'adapter_top_bannerimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_adv_layout, "field 'sliding_adv_layout'");
    target.sliding_adv_layout = finder.castView(view, R.id.sliding_adv_layout, "field 'sliding_adv_layout'");
    // Each required lookup fails with its quoted description if the layout lacks the id; the close
    // icon's tap hides the advert container in onViewClicked.
    view = finder.findRequiredView(source, R.id.sliding_adv_close, "field 'sliding_adv_close' and method 'onViewClicked'");
    target.sliding_adv_close = finder.castView(view, R.id.sliding_adv_close, "field 'sliding_adv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_adv_img, "field 'sliding_adv_img' and method 'onViewClicked'");
    target.sliding_adv_img = finder.castView(view, R.id.sliding_adv_img, "field 'sliding_adv_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.bar = null;
    target.back = null;
    target.redpacket_recycler = null;
    target.adapter_top_bannerimg = null;
    target.sliding_adv_layout = null;
    target.sliding_adv_close = null;
    target.sliding_adv_img = null;
  }
}
