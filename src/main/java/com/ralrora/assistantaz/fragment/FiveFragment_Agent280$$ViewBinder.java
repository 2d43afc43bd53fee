/*
 * Connects a fragment's inflated layout to its fields. bind finds each view by resource id inside
 * source, casts it to the field's type and stores it on target, and attaches a click listener to
 * fourteen of those views. Each of those listeners forwards to the one method
 * target.onViewClicked(View), so a single method handles every tap and the view passed in is its
 * only clue to where the tap came from. unbind undoes the field side by setting each stored
 * reference back to null. The expected sequence is bind once the views exist and unbind when they
 * are discarded; after unbind the fields read null until bind runs again.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrora.assistantaz.R;

/**
 * The bound on T lets this binder serve the fragment class or any subclass of it, because bind
 * only needs the fields and onViewClicked to be reachable through T. Since it writes target's
 * fields directly from another class, none of those fields can be private.
 */
public class FiveFragment_Agent280$$ViewBinder<T extends com.ralrora.assistantaz.fragment.FiveFragment_Agent280>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever the finder searches, such as an inflated root View. Every lookup is
     * required, so when an id is absent ButterKnife's finder throws IllegalStateException, using
     * the description string to say which field or method needed it. The steps run from top to
     * bottom, so a failure partway through leaves earlier fields set and earlier listeners
     * attached, while later fields keep their previous values.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Scratch variable reused by every view that needs both a field and a listener, so the
        // listener goes onto the same instance that is stored on target.
        View view;
        // castView converts the found view to the field's declared type and throws, naming the id
        // and field, if the widget class does not match. A layout change that swaps a widget type
        // therefore fails here at bind time rather than on first use.
        target.fragmentFiveImage = finder.castView(finder.findRequiredView(source, R.id.fragment_five_image, "field 'fragmentFiveImage'"), R.id.fragment_five_image, "field 'fragmentFiveImage'");
        // Plain field bindings like this one and the three that follow get a reference but no
        // listener, so taps on them never reach onViewClicked through this binder.
        target.fragmentFiveName = finder.castView(finder.findRequiredView(source, R.id.fragment_five_name, "field 'fragmentFiveName'"), R.id.fragment_five_name, "field 'fragmentFiveName'");
        target.fragmentFiveAgentTodayText = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_today_text, "field 'fragmentFiveAgentTodayText'"), R.id.fragment_five_agent_today_text, "field 'fragmentFiveAgentTodayText'");
        target.fragmentFiveAgentCurrentText = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_current_text, "field 'fragmentFiveAgentCurrentText'"), R.id.fragment_five_agent_current_text, "field 'fragmentFiveAgentCurrentText'");
        target.fragmentFiveAgentLastText = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_last_text, "field 'fragmentFiveAgentLastText'"), R.id.fragment_five_agent_last_text, "field 'fragmentFiveAgentLastText'");
        // The description names both the field and the method because one lookup serves both, so a
        // missing id reports both uses in a single error.
        view = finder.findRequiredView(source, R.id.fragment_five_news, "field 'fragmentFiveNews' and method 'onViewClicked'");
        target.fragmentFiveNews = finder.castView(view, R.id.fragment_five_news, "field 'fragmentFiveNews'");
        // DebouncingOnClickListener runs doClick for the first click and drops any further clicks
        // that arrive before it re-enables itself on the main thread. A quick double tap therefore
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // The handler receives the same view instance that was just stored in
                // fragmentFiveNews, so comparing ids or references tells onViewClicked which view
                // fired. It shares this handler with the news layout and every other clickable
                // view below.
                target.onViewClicked(v);
            }
        });
        // Same pattern as the news view: one lookup fills the field and takes a listener. Each
        // clickable view gets its own listener instance, but all of them only forward to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.fragment_five_news_layout, "field 'fragment_five_news_layout' and method 'onViewClicked'");
        target.fragment_five_news_layout = finder.castView(view, R.id.fragment_five_news_layout, "field 'fragment_five_news_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This marker and the next are stored straight from findRequiredView with no castView
        // step, so each field receives the view as the lookup returns it.
        target.fragmentFiveUnread = finder.findRequiredView(source, R.id.fragment_five_unread, "field 'fragmentFiveUnread'");
        target.fragmentFiveUnread1 = finder.findRequiredView(source, R.id.fragment_five_unread1, "field 'fragmentFiveUnread1'");
        // Second news entry point, bound like the first. Its clicks reach the same onViewClicked,
        // so that method has to tell the two apart by the view it receives.
        view = finder.findRequiredView(source, R.id.fragment_five_news1, "field 'fragmentFiveNews1' and method 'onViewClicked'");
        target.fragmentFiveNews1 = finder.castView(view, R.id.fragment_five_news1, "field 'fragmentFiveNews1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The agent setting view and the setting view bound next are both clickable and share the
        // common handler.
        view = finder.findRequiredView(source, R.id.fragment_five_agent_setting1, "field 'fragmentFiveAgentSetting1' and method 'onViewClicked'");
        target.fragmentFiveAgentSetting1 = finder.castView(view, R.id.fragment_five_agent_setting1, "field 'fragmentFiveAgentSetting1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_five_setting, "field 'fragment_five_setting' and method 'onViewClicked'");
        target.fragment_five_setting = finder.castView(view, R.id.fragment_five_setting, "field 'fragment_five_setting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The scroll container and the title bound next are reference-only: fields are set, but no
        // listener is attached.
        target.fragmentFiveScroll = finder.castView(finder.findRequiredView(source, R.id.fragment_five_scroll, "field 'fragmentFiveScroll'"), R.id.fragment_five_scroll, "field 'fragmentFiveScroll'");
        target.fragmentFiveTitle = finder.castView(finder.findRequiredView(source, R.id.fragment_five_title, "field 'fragmentFiveTitle'"), R.id.fragment_five_title, "field 'fragmentFiveTitle'");
        // change_gb1 and change_gb2 are each required, so a layout that lacks either one fails
        // bind at this step.
        target.change_gb1 = finder.castView(finder.findRequiredView(source, R.id.change_gb1, "field 'change_gb1'"), R.id.change_gb1, "field 'change_gb1'");
        target.change_gb2 = finder.castView(finder.findRequiredView(source, R.id.change_gb2, "field 'change_gb2'"), R.id.change_gb2, "field 'change_gb2'");
        // recharge_btn is clickable, but its field is given the found view as is, without the
        // castView step most clickable views go through.
        view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
        // Because the value is the raw View from the lookup, this assignment performs no type
        // check.
        target.rechargeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The rank layout, the invitation view and the two agent type views that follow are
        // reference-only bindings.
        target.rank_layout = finder.castView(finder.findRequiredView(source, R.id.rank_layout, "field 'rank_layout'"), R.id.rank_layout, "field 'rank_layout'");
        target.fragmentFiveInvitation = finder.castView(finder.findRequiredView(source, R.id.fragment_five_invitation, "field 'fragmentFiveInvitation'"), R.id.fragment_five_invitation, "field 'fragmentFiveInvitation'");
        target.fragmentFiveAgentTypeImage = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_type_image, "field 'fragmentFiveAgentTypeImage'"), R.id.fragment_five_agent_type_image, "field 'fragmentFiveAgentTypeImage'");
        target.fragmentFiveAgentTypeText = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_type_text, "field 'fragmentFiveAgentTypeText'"), R.id.fragment_five_agent_type_text, "field 'fragmentFiveAgentTypeText'");
        // The tourist VIP upgrade view is clickable, while the two related views bound just after
        // it and the wrapping layouts bound further down only get fields.
        view = finder.findRequiredView(source, R.id.fragment_five_tourist_vip_up, "field 'fragmentFiveTouristVipUp' and method 'onViewClicked'");
        target.fragmentFiveTouristVipUp = finder.castView(view, R.id.fragment_five_tourist_vip_up, "field 'fragmentFiveTouristVipUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the upgrade view above, these two, like the copy view on the next line, get no
        // listener.
        target.fragmentFiveTouristVipUpOne = finder.castView(finder.findRequiredView(source, R.id.fragment_five_tourist_vip_up_one, "field 'fragmentFiveTouristVipUpOne'"), R.id.fragment_five_tourist_vip_up_one, "field 'fragmentFiveTouristVipUpOne'");
        target.fragmentFiveTouristVipUpTwo = finder.castView(finder.findRequiredView(source, R.id.fragment_five_tourist_vip_up_two, "field 'fragmentFiveTouristVipUpTwo'"), R.id.fragment_five_tourist_vip_up_two, "field 'fragmentFiveTouristVipUpTwo'");
        target.fragmentFiveCopy = finder.castView(finder.findRequiredView(source, R.id.fragment_five_copy, "field 'fragmentFiveCopy'"), R.id.fragment_five_copy, "field 'fragmentFiveCopy'");
        // The invite code layout is clickable through the shared handler, while yaoqingma and
        // copy_txt, bound a little further on, only get fields.
        view = finder.findRequiredView(source, R.id.invite_code_layout, "field 'invite_code_layout' and method 'onViewClicked'");
        target.invite_code_layout = finder.castView(view, R.id.invite_code_layout, "field 'invite_code_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The run from here to view_split is reference-only: nine fields in a row, with no
        // listeners attached.
        target.fragmentFiveAgentUser = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_user, "field 'fragmentFiveAgentUser'"), R.id.fragment_five_agent_user, "field 'fragmentFiveAgentUser'");
        target.loadMorePtrFrame = finder.castView(finder.findRequiredView(source, R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'"), R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
        target.fragment_five_news_top = finder.castView(finder.findRequiredView(source, R.id.fragment_five_news_top, "field 'fragment_five_news_top'"), R.id.fragment_five_news_top, "field 'fragment_five_news_top'");
        // statusBar and statusBar1 skip castView, like the unread markers and the two plain views
        // a few lines below.
        target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.statusBar1 = finder.findRequiredView(source, R.id.status_bar1, "field 'statusBar1'");
        target.yaoqingma = finder.castView(finder.findRequiredView(source, R.id.yaoqingma, "field 'yaoqingma'"), R.id.yaoqingma, "field 'yaoqingma'");
        target.copy_txt = finder.castView(finder.findRequiredView(source, R.id.copy_txt, "field 'copy_txt'"), R.id.copy_txt, "field 'copy_txt'");
        // The title background and view_split are assigned straight from the lookup without a
        // cast.
        target.fragmentFiveTitleBackground = finder.findRequiredView(source, R.id.fragment_five_title_background, "field 'fragmentFiveTitleBackground'");
        target.view_split = finder.findRequiredView(source, R.id.view_split, "field 'view_split'");
        // In this header group only the title avatar is clickable; the name text and the money
        // total bound nearby get fields only.
        view = finder.findRequiredView(source, R.id.fragment_five_agent_title_avatar, "field 'fragmentFiveAgentTitleAvatar' and method 'onViewClicked'");
        target.fragmentFiveAgentTitleAvatar = finder.castView(view, R.id.fragment_five_agent_title_avatar, "field 'fragmentFiveAgentTitleAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reference-only bindings; the avatar above is the only way this group reaches
        // onViewClicked.
        target.fragment_five_agent_title_text_name = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_title_text_name, "field 'fragment_five_agent_title_text_name'"), R.id.fragment_five_agent_title_text_name, "field 'fragment_five_agent_title_text_name'");
        target.fragment_can_draw = finder.castView(finder.findRequiredView(source, R.id.fragment_can_draw, "field 'fragment_can_draw'"), R.id.fragment_can_draw, "field 'fragment_can_draw'");
        // The location layout routes its clicks to the shared handler.
        view = finder.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'onViewClicked'");
        target.locationLayout = finder.castView(view, R.id.location_layout, "field 'locationLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // withdraw_money_layout is reference-only, while the withdraw button bound last in this
        // method is clickable.
        target.withdraw_money_layout = finder.castView(finder.findRequiredView(source, R.id.withdraw_money_layout, "field 'withdraw_money_layout'"), R.id.withdraw_money_layout, "field 'withdraw_money_layout'");
        // The background image view is clickable, so taps on it reach onViewClicked along with
        // those on the views above.
        view = finder.findRequiredView(source, R.id.fragment_five_image_bg, "field 'fragment_five_image_bg' and method 'onViewClicked'");
        target.fragment_five_image_bg = finder.castView(view, R.id.fragment_five_image_bg, "field 'fragment_five_image_bg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The eleven bindings from here to earn_tv_new are reference-only and each is required, so
        // removing any of them from the layout breaks bind.
        target.fragment_five_agent_user_layout = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_user_layout, "field 'fragment_five_agent_user_layout'"), R.id.fragment_five_agent_user_layout, "field 'fragment_five_agent_user_layout'");
        target.fragment_five_tourist_vip_up_layout = finder.castView(finder.findRequiredView(source, R.id.fragment_five_tourist_vip_up_layout, "field 'fragment_five_tourist_vip_up_layout'"), R.id.fragment_five_tourist_vip_up_layout, "field 'fragment_five_tourist_vip_up_layout'");
        target.fragment_five_tourist_vip_up_layout_pp = finder.castView(finder.findRequiredView(source, R.id.fragment_five_tourist_vip_up_layout_pp, "field 'fragment_five_tourist_vip_up_layout_pp'"), R.id.fragment_five_tourist_vip_up_layout_pp, "field 'fragment_five_tourist_vip_up_layout_pp'");
        target.icon_list_firstlayout = finder.castView(finder.findRequiredView(source, R.id.icon_list_firstlayout, "field 'icon_list_firstlayout'"), R.id.icon_list_firstlayout, "field 'icon_list_firstlayout'");
        target.icon_list_secondlayout = finder.castView(finder.findRequiredView(source, R.id.icon_list_secondlayout, "field 'icon_list_secondlayout'"), R.id.icon_list_secondlayout, "field 'icon_list_secondlayout'");
        target.earn_layout = finder.castView(finder.findRequiredView(source, R.id.earn_layout, "field 'earn_layout'"), R.id.earn_layout, "field 'earn_layout'");
        target.earn_layout_new = finder.castView(finder.findRequiredView(source, R.id.earn_layout_new, "field 'earn_layout_new'"), R.id.earn_layout_new, "field 'earn_layout_new'");
        target.brand_content_layout_hs = finder.castView(finder.findRequiredView(source, R.id.brand_content_layout_hs, "field 'brand_content_layout_hs'"), R.id.brand_content_layout_hs, "field 'brand_content_layout_hs'");
        // The recycler and the seek view are only stored here; this binder sets no adapter or
        // listener on them.
        target.bigbrand_head_recycler = finder.castView(finder.findRequiredView(source, R.id.bigbrand_head_recycler, "field 'bigbrand_head_recycler'"), R.id.bigbrand_head_recycler, "field 'bigbrand_head_recycler'");
        target.slide_seek = finder.castView(finder.findRequiredView(source, R.id.slide_seek, "field 'slide_seek'"), R.id.slide_seek, "field 'slide_seek'");
        target.earn_tv_new = finder.castView(finder.findRequiredView(source, R.id.earn_tv_new, "field 'earn_tv_new'"), R.id.earn_tv_new, "field 'earn_tv_new'");
        // The tourist login view is clickable and shares the common handler.
        view = finder.findRequiredView(source, R.id.fragment_five_tourist_login, "field 'fragment_five_tourist_login' and method 'onViewClicked'");
        target.fragment_five_tourist_login = finder.castView(view, R.id.fragment_five_tourist_login, "field 'fragment_five_tourist_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Thirteen reference-only bindings follow, ending at fragmentFiveAgentWeb, with no
        // listeners among them.
        target.app_icon_layout = finder.castView(finder.findRequiredView(source, R.id.app_icon_layout, "field 'app_icon_layout'"), R.id.app_icon_layout, "field 'app_icon_layout'");
        target.rank_iv = finder.castView(finder.findRequiredView(source, R.id.rank_iv, "field 'rank_iv'"), R.id.rank_iv, "field 'rank_iv'");
        target.vip_layout = finder.castView(finder.findRequiredView(source, R.id.vip_layout, "field 'vip_layout'"), R.id.vip_layout, "field 'vip_layout'");
        target.fragment_five_arrow = finder.castView(finder.findRequiredView(source, R.id.fragment_five_arrow, "field 'fragment_five_arrow'"), R.id.fragment_five_arrow, "field 'fragment_five_arrow'");
        target.fragment_five_agent_title_money_total = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_title_money_total, "field 'fragment_five_agent_title_money_total'"), R.id.fragment_five_agent_title_money_total, "field 'fragment_five_agent_title_money_total'");
        target.personal_bg_iv_layout = finder.castView(finder.findRequiredView(source, R.id.personal_bg_iv_layout, "field 'personal_bg_iv_layout'"), R.id.personal_bg_iv_layout, "field 'personal_bg_iv_layout'");
        target.personal_bg_iv_unloginlayout = finder.castView(finder.findRequiredView(source, R.id.personal_bg_iv_unloginlayout, "field 'personal_bg_iv_unloginlayout'"), R.id.personal_bg_iv_unloginlayout, "field 'personal_bg_iv_unloginlayout'");
        target.personal_bg_iv = finder.castView(finder.findRequiredView(source, R.id.personal_bg_iv, "field 'personal_bg_iv'"), R.id.personal_bg_iv, "field 'personal_bg_iv'");
        // The four grid views starting here are bound like any other field, and nothing is
        // attached to them in this method.
        target.fragment_five_agent_grid_one = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_grid_one, "field 'fragment_five_agent_grid_one'"), R.id.fragment_five_agent_grid_one, "field 'fragment_five_agent_grid_one'");
        target.fragment_five_agent_grid_two = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_grid_two, "field 'fragment_five_agent_grid_two'"), R.id.fragment_five_agent_grid_two, "field 'fragment_five_agent_grid_two'");
        target.fragment_five_agent_grid_three = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_grid_three, "field 'fragment_five_agent_grid_three'"), R.id.fragment_five_agent_grid_three, "field 'fragment_five_agent_grid_three'");
        target.fragment_five_agent_grid_earn = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_grid_earn, "field 'fragment_five_agent_grid_earn'"), R.id.fragment_five_agent_grid_earn, "field 'fragment_five_agent_grid_earn'");
        // Only the reference is stored; nothing in this method configures the web view.
        target.fragmentFiveAgentWeb = finder.castView(finder.findRequiredView(source, R.id.fragment_five_agent_web, "field 'fragmentFiveAgentWeb'"), R.id.fragment_five_agent_web, "field 'fragmentFiveAgentWeb'");
        // up_shop_menber is the last view that gets both a field and a listener.
        view = finder.findRequiredView(source, R.id.up_shop_menber, "field 'up_shop_menber' and method 'onViewClicked'");
        target.up_shop_menber = finder.castView(view, R.id.up_shop_menber, "field 'up_shop_menber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field name and resource id differ here: headerFragmentOneNewSixBanner is filled from
        // R.id.my_fragment_one_new_vertical_banner. The description names the field, so a lookup
        // error reports the field name rather than the id name.
        target.headerFragmentOneNewSixBanner = finder.castView(finder.findRequiredView(source, R.id.my_fragment_one_new_vertical_banner, "field 'headerFragmentOneNewSixBanner'"), R.id.my_fragment_one_new_vertical_banner, "field 'headerFragmentOneNewSixBanner'");
        target.header_fragment_one_new_banner_layout = finder.castView(finder.findRequiredView(source, R.id.header_fragment_one_new_banner_layout, "field 'header_fragment_one_new_banner_layout'"), R.id.header_fragment_one_new_banner_layout, "field 'header_fragment_one_new_banner_layout'");
        // The eleven bindings from here to earn_tv are reference-only, with no listeners.
        target.tuiguang = finder.castView(finder.findRequiredView(source, R.id.tuiguang, "field 'tuiguang'"), R.id.tuiguang, "field 'tuiguang'");
        target.yugu01 = finder.castView(finder.findRequiredView(source, R.id.yugu01, "field 'yugu01'"), R.id.yugu01, "field 'yugu01'");
        target.yugu02 = finder.castView(finder.findRequiredView(source, R.id.yugu02, "field 'yugu02'"), R.id.yugu02, "field 'yugu02'");
        target.yugu03 = finder.castView(finder.findRequiredView(source, R.id.yugu03, "field 'yugu03'"), R.id.yugu03, "field 'yugu03'");
        target.click_login_txt = finder.castView(finder.findRequiredView(source, R.id.click_login_txt, "field 'click_login_txt'"), R.id.click_login_txt, "field 'click_login_txt'");
        target.money_flag_txt = finder.castView(finder.findRequiredView(source, R.id.money_flag_txt, "field 'money_flag_txt'"), R.id.money_flag_txt, "field 'money_flag_txt'");
        target.fragment_grid_four = finder.castView(finder.findRequiredView(source, R.id.fragment_grid_four, "field 'fragment_grid_four'"), R.id.fragment_grid_four, "field 'fragment_grid_four'");
        target.service_tv = finder.castView(finder.findRequiredView(source, R.id.service_tv, "field 'service_tv'"), R.id.service_tv, "field 'service_tv'");
        target.earn_tv = finder.castView(finder.findRequiredView(source, R.id.earn_tv, "field 'earn_tv'"), R.id.earn_tv, "field 'earn_tv'");
        // withdraw_btn is wired only for clicks. Its description names just the method, and no
        // field keeps it, so the fragment can reach it only through the view passed to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.withdraw_btn, "method 'onViewClicked'");
        // Because this view has no field, unbind below has nothing of it to clear, and its
        // listener stays with the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every field that bind assigns, in the same order, so the fragment stops holding the
     * views. Listeners stay on the views; only the fields are changed.
     */
    @Override public void unbind(T target) {
        // From here on, code that reads these fields gets null until bind runs again.
        target.fragmentFiveImage = null;
        target.fragmentFiveName = null;
        target.fragmentFiveAgentTodayText = null;
        target.fragmentFiveAgentCurrentText = null;
        target.fragmentFiveAgentLastText = null;
        target.fragmentFiveNews = null;
        target.fragment_five_news_layout = null;
        target.fragmentFiveUnread = null;
        target.fragmentFiveUnread1 = null;
        target.fragmentFiveNews1 = null;
        target.fragmentFiveAgentSetting1 = null;
        target.fragment_five_setting = null;
        target.fragmentFiveScroll = null;
        target.fragmentFiveTitle = null;
        target.change_gb1 = null;
        target.change_gb2 = null;
        // rechargeBtn is cleared like the cast fields; the different way it was assigned in bind
        // has no effect here.
        target.rechargeBtn = null;
        target.rank_layout = null;
        target.fragmentFiveInvitation = null;
        target.fragmentFiveAgentTypeImage = null;
        target.fragmentFiveAgentTypeText = null;
        target.fragmentFiveTouristVipUp = null;
        target.fragmentFiveTouristVipUpOne = null;
        target.fragmentFiveTouristVipUpTwo = null;
        target.fragmentFiveCopy = null;
        target.invite_code_layout = null;
        target.fragmentFiveAgentUser = null;
        target.loadMorePtrFrame = null;
        target.fragment_five_news_top = null;
        // statusBar and statusBar1 are cleared like the rest, even though bind stored them without
        // a cast.
        target.statusBar = null;
        target.statusBar1 = null;
        target.yaoqingma = null;
        target.copy_txt = null;
        target.fragmentFiveTitleBackground = null;
        target.view_split = null;
        target.fragmentFiveAgentTitleAvatar = null;
        target.fragment_five_agent_title_text_name = null;
        target.fragment_can_draw = null;
        target.locationLayout = null;
        target.withdraw_money_layout = null;
        target.fragment_five_image_bg = null;
        target.fragment_five_agent_user_layout = null;
        target.fragment_five_tourist_vip_up_layout = null;
        target.fragment_five_tourist_vip_up_layout_pp = null;
        target.icon_list_firstlayout = null;
        target.icon_list_secondlayout = null;
        target.earn_layout = null;
        target.earn_layout_new = null;
        target.brand_content_layout_hs = null;
        target.bigbrand_head_recycler = null;
        target.slide_seek = null;
        target.earn_tv_new = null;
        target.fragment_five_tourist_login = null;
        target.app_icon_layout = null;
        target.rank_iv = null;
        target.vip_layout = null;
        target.fragment_five_arrow = null;
        target.fragment_five_agent_title_money_total = null;
        target.personal_bg_iv_layout = null;
        target.personal_bg_iv_unloginlayout = null;
        target.personal_bg_iv = null;
        target.fragment_five_agent_grid_one = null;
        target.fragment_five_agent_grid_two = null;
        target.fragment_five_agent_grid_three = null;
        target.fragment_five_agent_grid_earn = null;
        target.fragmentFiveAgentWeb = null;
        target.up_shop_menber = null;
        target.headerFragmentOneNewSixBanner = null;
        target.header_fragment_one_new_banner_layout = null;
        target.tuiguang = null;
        target.yugu01 = null;
        target.yugu02 = null;
        target.yugu03 = null;
        target.click_login_txt = null;
        target.money_flag_txt = null;
        target.fragment_grid_four = null;
        target.service_tv = null;
        // Last field cleared. Any field added to bind needs a matching null assignment here, or
        // the fragment keeps holding that view after unbind.
        target.earn_tv = null;
    }
}
