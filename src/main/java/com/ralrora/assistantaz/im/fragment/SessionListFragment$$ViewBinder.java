package com.ralrora.assistantaz.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

public class SessionListFragment$$ViewBinder<T extends com.ralrora.assistantaz.im.fragment.SessionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_notify_bar, "field 'notifyBar'");
    target.notifyBar = (View) view;
    view = finder.findRequiredView(source, R.id.session_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.session_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.status_desc_label, "field 'notifyBarText'");
    target.notifyBarText = finder.castView(view, R.id.status_desc_label, "field 'notifyBarText'");
    view = finder.findRequiredView(source, R.id.ysf_iv, "field 'ysfIv' and method 'openYSFServiceActivity'");
    target.ysfIv = finder.castView(view, R.id.ysf_iv, "field 'ysfIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openYSFServiceActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_iv, "field 'contactIv' and method 'onContactClicked'");
    target.contactIv = finder.castView(view, R.id.contact_iv, "field 'contactIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sys_msg_tv, "field 'sysMsgTv'");
    target.sysMsgTv = finder.castView(view, R.id.sys_msg_tv, "field 'sysMsgTv'");
    view = finder.findRequiredView(source, R.id.more_iv, "method 'onMoreClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_bar_tv, "method 'onSearchBarClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBarClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.notifyBar = null;
    target.titleTv = null;
    target.notifyBarText = null;
    target.ysfIv = null;
    target.contactIv = null;
    target.sysMsgTv = null;
  }
}
