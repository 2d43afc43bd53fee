/*
 * Wires the views of OneFragment290's layout into the fragment's fields and sends taps on ten of
 * them to the fragment's onViewClicked handler. bind runs first. For each resource id it asks the
 * ButterKnife Finder for the view under source, casts it to the type of the matching field on
 * target, and stores it. For the clickable views it also adds a listener that passes the tapped
 * view on. unbind clears every field that bind sets, in the same order, and this class keeps no
 * state of its own between the two calls.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.taobao.library.VerticalBannerView;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.PtrClassicRefreshLayout;
import com.ralrora.assistantaz.view.ArcBackgroundView;
import com.ralrora.assistantaz.view.CountDownTimerView;
import com.ralrora.assistantaz.view.RoundLayoutNew;
import com.ralrora.assistantaz.view.ScaleLayout;
import com.ralrora.assistantaz.view.SlidingAroundFrameLayout;
import com.ralrora.assistantaz.view.StrongerHorizontalScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by OneFragment290, so the same bindings serve any subclass of that fragment. Every
 * field written below is accessed directly from this class, so none of them can be private on the
 * fragment.
 */
public class OneFragment290$$ViewBinder<T extends OneFragment290> implements ButterKnife.ViewBinder<T> {
  /**
   * Each binding is a pair of steps: findRequiredView looks the view up by id under source and
   * throws if it is absent, then castView converts it to the declared type of the target field and
   * throws if the layout holds another widget class. The pairs run top to bottom with no recovery.
   * If one of them throws, the fields assigned before it stay set and the later ones keep whatever
   * they held, so a failed bind leaves the fragment half bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused by every pair. It only holds the view from the most recent
    // findRequiredView call, which is also the view the next setOnClickListener, if any, attaches
    // to.
    View view;
    // The quoted descriptions only feed the exception messages; the assignment itself uses the
    // field directly. Renaming the field therefore means changing the field access and both
    // strings, or a failure will report an outdated name.
    view = finder.findRequiredView(source, R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
    target.loadMorePtrFrame = finder.castView(view, R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
    view = finder.findRequiredView(source, R.id.onefragment_head_content, "field 'onefragment_head_content'");
    target.onefragment_head_content = finder.castView(view, R.id.onefragment_head_content, "field 'onefragment_head_content'");
    // For clickable views the lookup description names both the field and the handler method, so a
    // missing view reports both bindings as broken. The cast description names only the field,
    // since only the assignment depends on the view's type.
    view = finder.findRequiredView(source, R.id.return_top, "field 'returnTop' and method 'onViewClicked'");
    target.returnTop = finder.castView(view, R.id.return_top, "field 'returnTop'");
    // The listener is set on the found view, which is the same object just stored in
    // target.returnTop. ButterKnife's DebouncingOnClickListener ignores a click that arrives
    // before it has re-enabled itself on the main thread, so a rapid double tap reaches the
    // handler once. Its enable flag is shared by all its instances, so near-simultaneous taps on
    // two different bound views also pass only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the hook the debouncing base class calls for each click it lets through, in
      // place of onClick.
      @Override public void doClick(
          View clickedView
      ) {
        // The same handler receives taps from all ten clickable views, so onViewClicked has to
        // tell them apart from the clickedView it is given. Adding a new clickable binding here
        // also means handling that view there. target is captured from bind's final parameter, so
        // each listener keeps a reference to the fragment for as long as its view keeps the
        // listener.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_adv_layout, "field 'sliding_adv_layout'");
    target.sliding_adv_layout = finder.castView(view, R.id.sliding_adv_layout, "field 'sliding_adv_layout'");
    // The close control gets its own listener instance but forwards to the same onViewClicked as
    // every other clickable view. Only the clickedView argument distinguishes it from the image
    // bound next.
    view = finder.findRequiredView(source, R.id.sliding_adv_close, "field 'sliding_adv_close' and method 'onViewClicked'");
    target.sliding_adv_close = finder.castView(view, R.id.sliding_adv_close, "field 'sliding_adv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // This image is both stored and clickable; the image and the close control beside it share one
    // handler, and the view passed in is the only difference between their taps.
    view = finder.findRequiredView(source, R.id.sliding_adv_img, "field 'sliding_adv_img' and method 'onViewClicked'");
    target.sliding_adv_img = finder.castView(view, R.id.sliding_adv_img, "field 'sliding_adv_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_one_message_img, "field 'fragment_one_message_img'");
    target.fragment_one_message_img = finder.castView(view, R.id.fragment_one_message_img, "field 'fragment_one_message_img'");
    // The field name and the id differ here: the id is fragment_one_serarch_layout but the field
    // is serarch_layout. A rename on either side has to be made separately in the R.id reference,
    // in the description strings and in the field access.
    view = finder.findRequiredView(source, R.id.fragment_one_serarch_layout, "field 'serarch_layout'");
    target.serarch_layout = finder.castView(view, R.id.fragment_one_serarch_layout, "field 'serarch_layout'");
    // The search, service and message views bound in this run are all clickable. The left image
    // and the message count bound after them are stored without listeners.
    view = finder.findRequiredView(source, R.id.fragment_one_search, "field 'fragmentOneSearch' and method 'onViewClicked'");
    target.fragmentOneSearch = finder.castView(view, R.id.fragment_one_search, "field 'fragmentOneSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_one_service, "field 'fragmentOneService' and method 'onViewClicked'");
    target.fragmentOneService = finder.castView(view, R.id.fragment_one_service, "field 'fragmentOneService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_one_message, "field 'fragmentOneMessage' and method 'onViewClicked'");
    target.fragmentOneMessage = finder.castView(view, R.id.fragment_one_message, "field 'fragmentOneMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_one_left_iv, "field 'fragment_one_left_iv'");
    target.fragment_one_left_iv = finder.castView(view, R.id.fragment_one_left_iv, "field 'fragment_one_left_iv'");
    // Only a reference is stored here; bind sets no content or listener on the count view.
    view = finder.findRequiredView(source, R.id.fragment_one_message_num, "field 'fragment_one_message_num'");
    target.fragment_one_message_num = finder.castView(view, R.id.fragment_one_message_num, "field 'fragment_one_message_num'");
    // Clickable like the search, service and message views, so its taps also arrive at
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.fragment_one_redpacket_img, "field 'fragment_one_redpacket_img' and method 'onViewClicked'");
    target.fragment_one_redpacket_img = finder.castView(view, R.id.fragment_one_redpacket_img, "field 'fragment_one_redpacket_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // Another pair whose names differ: the layout id is network_mask while the fragment field is
    // main_network_mask.
    view = finder.findRequiredView(source, R.id.network_mask, "field 'main_network_mask'");
    target.main_network_mask = finder.castView(view, R.id.network_mask, "field 'main_network_mask'");
    // more_sort_layout is the last clickable view before a long run of plain bindings, which
    // continues until hotsell_recycler_layout.
    view = finder.findRequiredView(source, R.id.more_sort_layout, "field 'more_sort_layout' and method 'onViewClicked'");
    target.more_sort_layout = finder.castView(view, R.id.more_sort_layout, "field 'more_sort_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_one_magic, "field 'fragmentOneMagic'");
    target.fragmentOneMagic = finder.castView(view, R.id.fragment_one_magic, "field 'fragmentOneMagic'");
    view = finder.findRequiredView(source, R.id.header_fragment_one_new_banner_layout, "field 'header_fragment_one_new_banner_layout'");
    target.header_fragment_one_new_banner_layout = finder.castView(view, R.id.header_fragment_one_new_banner_layout, "field 'header_fragment_one_new_banner_layout'");
    // A container and its content are bound as two separate fields. Each is looked up from source
    // rather than from the container, so the content still binds after a layout change as long as
    // it stays somewhere under source.
    view = finder.findRequiredView(source, R.id.header_fragment_one_new_banner, "field 'headerFragmentOneNewBanner'");
    target.headerFragmentOneNewBanner = finder.castView(view, R.id.header_fragment_one_new_banner, "field 'headerFragmentOneNewBanner'");
    view = finder.findRequiredView(source, R.id.lunbo_dotlayout, "field 'lunbo_dotlayout'");
    target.lunbo_dotlayout = finder.castView(view, R.id.lunbo_dotlayout, "field 'lunbo_dotlayout'");
    // ArcBack keeps the capitalised name in both the id and the field; R.id names and field names
    // are case sensitive, so both must change together.
    view = finder.findRequiredView(source, R.id.ArcBack, "field 'ArcBack'");
    target.ArcBack = finder.castView(view, R.id.ArcBack, "field 'ArcBack'");
    view = finder.findRequiredView(source, R.id.currentpos, "field 'currentpos'");
    target.currentpos = finder.castView(view, R.id.currentpos, "field 'currentpos'");
    view = finder.findRequiredView(source, R.id.totalsize, "field 'totalsize'");
    target.totalsize = finder.castView(view, R.id.totalsize, "field 'totalsize'");
    view = finder.findRequiredView(source, R.id.onframgent_part03, "field 'onframgent_part03'");
    target.onframgent_part03 = finder.castView(view, R.id.onframgent_part03, "field 'onframgent_part03'");
    view = finder.findRequiredView(source, R.id.onefragment_adv01, "field 'onefragment_adv01'");
    target.onefragment_adv01 = finder.castView(view, R.id.onefragment_adv01, "field 'onefragment_adv01'");
    view = finder.findRequiredView(source, R.id.onframgent_part04, "field 'onframgent_part04'");
    target.onframgent_part04 = finder.castView(view, R.id.onframgent_part04, "field 'onframgent_part04'");
    view = finder.findRequiredView(source, R.id.onframgent_part04_Bg, "field 'onframgent_part04_Bg'");
    target.onframgent_part04_Bg = finder.castView(view, R.id.onframgent_part04_Bg, "field 'onframgent_part04_Bg'");
    // The two recyclers and the horizontal layout are independent fields from independent ids.
    // castView gives each the type declared on the fragment, so a layout that swaps one for
    // another widget class fails here at bind rather than later on first use.
    view = finder.findRequiredView(source, R.id.jingang_recycler01, "field 'jingang_recycler01'");
    target.jingang_recycler01 = finder.castView(view, R.id.jingang_recycler01, "field 'jingang_recycler01'");
    view = finder.findRequiredView(source, R.id.jingang_recycler02, "field 'jingang_recycler02'");
    target.jingang_recycler02 = finder.castView(view, R.id.jingang_recycler02, "field 'jingang_recycler02'");
    view = finder.findRequiredView(source, R.id.jingang_layout_hs, "field 'jingang_layout_hs'");
    target.jingang_layout_hs = finder.castView(view, R.id.jingang_layout_hs, "field 'jingang_layout_hs'");
    view = finder.findRequiredView(source, R.id.slide_indicator_point, "field 'slide_indicator_point'");
    target.slide_indicator_point = finder.castView(view, R.id.slide_indicator_point, "field 'slide_indicator_point'");
    view = finder.findRequiredView(source, R.id.topic_hot_layout_ll, "field 'topic_hot_layout_ll'");
    target.topic_hot_layout_ll = finder.castView(view, R.id.topic_hot_layout_ll, "field 'topic_hot_layout_ll'");
    // Plain bindings follow: each view is stored for the fragment to fill later, and none gets a
    // listener.
    view = finder.findRequiredView(source, R.id.header_fragment_one_new_six_banner, "field 'headerFragmentOneNewSixBanner'");
    target.headerFragmentOneNewSixBanner = finder.castView(view, R.id.header_fragment_one_new_six_banner, "field 'headerFragmentOneNewSixBanner'");
    view = finder.findRequiredView(source, R.id.header_fragment_topic_hot_rv_layout, "field 'header_fragment_topic_hot_rv_layout'");
    target.header_fragment_topic_hot_rv_layout = finder.castView(view, R.id.header_fragment_topic_hot_rv_layout, "field 'header_fragment_topic_hot_rv_layout'");
    view = finder.findRequiredView(source, R.id.header_fragment_topic_hot_grid_layout, "field 'header_fragment_topic_hot_grid_layout'");
    target.header_fragment_topic_hot_grid_layout = finder.castView(view, R.id.header_fragment_topic_hot_grid_layout, "field 'header_fragment_topic_hot_grid_layout'");
    view = finder.findRequiredView(source, R.id.header_fragment_topic_hot_rv, "field 'header_fragment_topic_hot_rv'");
    target.header_fragment_topic_hot_rv = finder.castView(view, R.id.header_fragment_topic_hot_rv, "field 'header_fragment_topic_hot_rv'");
    view = finder.findRequiredView(source, R.id.header_fragment_topic_hot_grid, "field 'header_fragment_topic_hot_grid'");
    target.header_fragment_topic_hot_grid = finder.castView(view, R.id.header_fragment_topic_hot_grid, "field 'header_fragment_topic_hot_grid'");
    view = finder.findRequiredView(source, R.id.topic_hot_layout_bg_iv, "field 'topic_hot_layout_bg_iv'");
    target.topic_hot_layout_bg_iv = finder.castView(view, R.id.topic_hot_layout_bg_iv, "field 'topic_hot_layout_bg_iv'");
    view = finder.findRequiredView(source, R.id.limit_buy_content, "field 'limit_buy_content'");
    target.limit_buy_content = finder.castView(view, R.id.limit_buy_content, "field 'limit_buy_content'");
    // The field name TimerView matches its id exactly, including the capital letters, so it
    // follows the same case-sensitive rule as ArcBack.
    view = finder.findRequiredView(source, R.id.TimerView, "field 'TimerView'");
    target.TimerView = finder.castView(view, R.id.TimerView, "field 'TimerView'");
    view = finder.findRequiredView(source, R.id.limitbuy_viewpager, "field 'limitbuy_viewpager'");
    target.limitbuy_viewpager = finder.castView(view, R.id.limitbuy_viewpager, "field 'limitbuy_viewpager'");
    view = finder.findRequiredView(source, R.id.limitbuy_magic, "field 'limitbuy_magic'");
    target.limitbuy_magic = finder.castView(view, R.id.limitbuy_magic, "field 'limitbuy_magic'");
    // The four limitScrollerView fields take ids named with ordinal words. limitScrollerView01
    // pairs with header_fragment_one_new_vertical_banner, 02 with the two id, 03 with the three id
    // and 04 with the four id. Keep that mapping when adding entries or reordering them.
    view = finder.findRequiredView(source, R.id.header_fragment_one_new_vertical_banner, "field 'limitScrollerView01'");
    target.limitScrollerView01 = finder.castView(view, R.id.header_fragment_one_new_vertical_banner, "field 'limitScrollerView01'");
    view = finder.findRequiredView(source, R.id.header_fragment_two_new_vertical_banner, "field 'limitScrollerView02'");
    target.limitScrollerView02 = finder.castView(view, R.id.header_fragment_two_new_vertical_banner, "field 'limitScrollerView02'");
    view = finder.findRequiredView(source, R.id.header_fragment_three_new_vertical_banner, "field 'limitScrollerView03'");
    target.limitScrollerView03 = finder.castView(view, R.id.header_fragment_three_new_vertical_banner, "field 'limitScrollerView03'");
    view = finder.findRequiredView(source, R.id.header_fragment_four_new_vertical_banner, "field 'limitScrollerView04'");
    target.limitScrollerView04 = finder.castView(view, R.id.header_fragment_four_new_vertical_banner, "field 'limitScrollerView04'");
    view = finder.findRequiredView(source, R.id.big_brand_layout, "field 'big_brand_layout'");
    target.big_brand_layout = finder.castView(view, R.id.big_brand_layout, "field 'big_brand_layout'");
    view = finder.findRequiredView(source, R.id.big_brand_parent_content, "field 'big_brand_parent_content'");
    target.big_brand_parent_content = finder.castView(view, R.id.big_brand_parent_content, "field 'big_brand_parent_content'");
    view = finder.findRequiredView(source, R.id.renqi_layout, "field 'renqi_layout'");
    target.renqi_layout = finder.castView(view, R.id.renqi_layout, "field 'renqi_layout'");
    // Four text fields bound in title/subtitle pairs; each one is looked up on its own, so
    // removing one from the layout fails the whole bind at that line.
    view = finder.findRequiredView(source, R.id.select_one_title, "field 'select_one_title'");
    target.select_one_title = finder.castView(view, R.id.select_one_title, "field 'select_one_title'");
    view = finder.findRequiredView(source, R.id.select_one_subtitle, "field 'select_one_subtitle'");
    target.select_one_subtitle = finder.castView(view, R.id.select_one_subtitle, "field 'select_one_subtitle'");
    view = finder.findRequiredView(source, R.id.select_two_title, "field 'select_two_title'");
    target.select_two_title = finder.castView(view, R.id.select_two_title, "field 'select_two_title'");
    view = finder.findRequiredView(source, R.id.select_two_subtitle, "field 'select_two_subtitle'");
    target.select_two_subtitle = finder.castView(view, R.id.select_two_subtitle, "field 'select_two_subtitle'");
    view = finder.findRequiredView(source, R.id.hotsell_recycler, "field 'hotsell_recycler'");
    target.hotsell_recycler = finder.castView(view, R.id.hotsell_recycler, "field 'hotsell_recycler'");
    // The listener goes on hotsell_recycler_layout, the container, not on hotsell_recycler bound
    // just above, which is stored as a plain reference.
    view = finder.findRequiredView(source, R.id.hotsell_recycler_layout, "field 'hotsell_recycler_layout' and method 'onViewClicked'");
    target.hotsell_recycler_layout = finder.castView(view, R.id.hotsell_recycler_layout, "field 'hotsell_recycler_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.hotsell_button_layout, "field 'hotsell_button_layout'");
    target.hotsell_button_layout = finder.castView(view, R.id.hotsell_button_layout, "field 'hotsell_button_layout'");
    view = finder.findRequiredView(source, R.id.room_inspect_layout, "field 'room_inspect_layout'");
    target.room_inspect_layout = finder.castView(view, R.id.room_inspect_layout, "field 'room_inspect_layout'");
    // select_room_more_layout is the last clickable binding; every view after it up to the end of
    // bind is stored without a listener.
    view = finder.findRequiredView(source, R.id.select_room_more_layout, "field 'select_room_more_layout' and method 'onViewClicked'");
    target.select_room_more_layout = finder.castView(view, R.id.select_room_more_layout, "field 'select_room_more_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.header_fragment_room_recycler, "field 'header_fragment_room_recycler'");
    target.header_fragment_room_recycler = finder.castView(view, R.id.header_fragment_room_recycler, "field 'header_fragment_room_recycler'");
    // The fields from here on mix navigation, indicator and content views; each is still a single
    // lookup-and-cast pair with no dependency on the others.
    view = finder.findRequiredView(source, R.id.bottom_navigate_magic, "field 'bottom_navigate_magic'");
    target.bottom_navigate_magic = finder.castView(view, R.id.bottom_navigate_magic, "field 'bottom_navigate_magic'");
    view = finder.findRequiredView(source, R.id.navigate_content, "field 'navigate_content'");
    target.navigate_content = finder.castView(view, R.id.navigate_content, "field 'navigate_content'");
    view = finder.findRequiredView(source, R.id.onframgent_part05, "field 'onframgent_part05'");
    target.onframgent_part05 = finder.castView(view, R.id.onframgent_part05, "field 'onframgent_part05'");
    view = finder.findRequiredView(source, R.id.onframgent_part05_Bg, "field 'onframgent_part05_Bg'");
    target.onframgent_part05_Bg = finder.castView(view, R.id.onframgent_part05_Bg, "field 'onframgent_part05_Bg'");
    view = finder.findRequiredView(source, R.id.jgq_new_magicindicator, "field 'jgq_new_magicindicator'");
    target.jgq_new_magicindicator = finder.castView(view, R.id.jgq_new_magicindicator, "field 'jgq_new_magicindicator'");
    view = finder.findRequiredView(source, R.id.jgq_new_content, "field 'jgq_new_content'");
    target.jgq_new_content = finder.castView(view, R.id.jgq_new_content, "field 'jgq_new_content'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.jgq_new_magicindicator_layout, "field 'jgq_new_magicindicator_layout'");
    target.jgq_new_magicindicator_layout = finder.castView(view, R.id.jgq_new_magicindicator_layout, "field 'jgq_new_magicindicator_layout'");
    // Coordinator_Layout and AppBar_Layout keep the same capitalised names for id and field, so
    // they follow the same case-sensitive rule as ArcBack and TimerView.
    view = finder.findRequiredView(source, R.id.Coordinator_Layout, "field 'Coordinator_Layout'");
    target.Coordinator_Layout = finder.castView(view, R.id.Coordinator_Layout, "field 'Coordinator_Layout'");
    view = finder.findRequiredView(source, R.id.AppBar_Layout, "field 'AppBar_Layout'");
    target.AppBar_Layout = finder.castView(view, R.id.AppBar_Layout, "field 'AppBar_Layout'");
    view = finder.findRequiredView(source, R.id.onframgent_part01, "field 'onframgent_part01'");
    target.onframgent_part01 = finder.castView(view, R.id.onframgent_part01, "field 'onframgent_part01'");
    view = finder.findRequiredView(source, R.id.onframgent_part02, "field 'onframgent_part02'");
    target.onframgent_part02 = finder.castView(view, R.id.onframgent_part02, "field 'onframgent_part02'");
    view = finder.findRequiredView(source, R.id.onframgent_part01_Bg, "field 'onframgent_part01_Bg'");
    target.onframgent_part01_Bg = finder.castView(view, R.id.onframgent_part01_Bg, "field 'onframgent_part01_Bg'");
    view = finder.findRequiredView(source, R.id.onframgent_part01_bg_layout, "field 'onframgent_part01_bg_layout'");
    target.onframgent_part01_bg_layout = finder.castView(view, R.id.onframgent_part01_bg_layout, "field 'onframgent_part01_bg_layout'");
    view = finder.findRequiredView(source, R.id.onframgent_part02_Bg, "field 'onframgent_part02_Bg'");
    target.onframgent_part02_Bg = finder.castView(view, R.id.onframgent_part02_Bg, "field 'onframgent_part02_Bg'");
    // fragmentOtherContent comes from id fragment_other_content, the last pair in this method
    // whose id and field names differ.
    view = finder.findRequiredView(source, R.id.fragment_other_content, "field 'fragmentOtherContent'");
    target.fragmentOtherContent = finder.castView(view, R.id.fragment_other_content, "field 'fragmentOtherContent'");
    // Reaching the end of bind means every lookup and cast above succeeded, so all of the
    // fragment's bound fields now hold views found under source.
    view = finder.findRequiredView(source, R.id.fragment_one_content_layout, "field 'fragment_one_content_layout'");
    target.fragment_one_content_layout = finder.castView(view, R.id.fragment_one_content_layout, "field 'fragment_one_content_layout'");
  }

  /**
   * unbind only clears references on target: it makes no calls on the views and leaves the
   * listeners set in bind on their views. The views can therefore still reach the fragment through
   * those listeners until the views themselves are released. Any fragment code that runs after
   * this sees null in these fields and has to check for it.
   */
  @Override public void unbind(T target) {
    // The clearing order matches the binding order above line for line. When a binding is added or
    // removed in bind, make the same change here at the matching position so the two lists stay
    // easy to compare.
    target.loadMorePtrFrame = null;
    target.onefragment_head_content = null;
    target.returnTop = null;
    target.sliding_adv_layout = null;
    target.sliding_adv_close = null;
    target.sliding_adv_img = null;
    target.fragment_one_message_img = null;
    target.serarch_layout = null;
    target.fragmentOneSearch = null;
    target.fragmentOneService = null;
    target.fragmentOneMessage = null;
    target.fragment_one_left_iv = null;
    target.fragment_one_message_num = null;
    target.fragment_one_redpacket_img = null;
    target.main_network_mask = null;
    target.more_sort_layout = null;
    target.fragmentOneMagic = null;
    target.header_fragment_one_new_banner_layout = null;
    target.headerFragmentOneNewBanner = null;
    target.lunbo_dotlayout = null;
    target.ArcBack = null;
    target.currentpos = null;
    target.totalsize = null;
    target.onframgent_part03 = null;
    target.onefragment_adv01 = null;
    target.onframgent_part04 = null;
    target.onframgent_part04_Bg = null;
    target.jingang_recycler01 = null;
    target.jingang_recycler02 = null;
    target.jingang_layout_hs = null;
    target.slide_indicator_point = null;
    target.topic_hot_layout_ll = null;
    target.headerFragmentOneNewSixBanner = null;
    target.header_fragment_topic_hot_rv_layout = null;
    target.header_fragment_topic_hot_grid_layout = null;
    target.header_fragment_topic_hot_rv = null;
    target.header_fragment_topic_hot_grid = null;
    target.topic_hot_layout_bg_iv = null;
    target.limit_buy_content = null;
    target.TimerView = null;
    target.limitbuy_viewpager = null;
    target.limitbuy_magic = null;
    // The four limitScrollerView fields are cleared together, matching the block that bound them
    // from the ordinal ids.
    target.limitScrollerView01 = null;
    target.limitScrollerView02 = null;
    target.limitScrollerView03 = null;
    target.limitScrollerView04 = null;
    target.big_brand_layout = null;
    target.big_brand_parent_content = null;
    target.renqi_layout = null;
    target.select_one_title = null;
    target.select_one_subtitle = null;
    target.select_two_title = null;
    target.select_two_subtitle = null;
    target.hotsell_recycler = null;
    target.hotsell_recycler_layout = null;
    target.hotsell_button_layout = null;
    target.room_inspect_layout = null;
    target.select_room_more_layout = null;
    target.header_fragment_room_recycler = null;
    target.bottom_navigate_magic = null;
    target.navigate_content = null;
    target.onframgent_part05 = null;
    target.onframgent_part05_Bg = null;
    target.jgq_new_magicindicator = null;
    target.jgq_new_content = null;
    target.progress_bar = null;
    target.jgq_new_magicindicator_layout = null;
    target.Coordinator_Layout = null;
    target.AppBar_Layout = null;
    target.onframgent_part01 = null;
    target.onframgent_part02 = null;
    target.onframgent_part01_Bg = null;
    target.onframgent_part01_bg_layout = null;
    target.onframgent_part02_Bg = null;
    target.fragmentOtherContent = null;
    // Last field cleared; it matches the last assignment in bind, so every field that bind writes
    // is reset to null by the time unbind returns.
    target.fragment_one_content_layout = null;
  }
}
