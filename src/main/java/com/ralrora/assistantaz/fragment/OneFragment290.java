/*
 * Builds the home tab. onEvent sends three requests, for the banner, the floating ad and the
 * category list, and handlerMessage turns each reply into its part of the screen. Categories
 * become ViewPager pages with a MagicIndicator title strip, built only once. The current page is
 * reached through currentList for scroll-to-top, the pull check and refresh. Banner and floating
 * ad taps go through Utils.getJumpType. A pull reloads the banner plus the current category, or
 * the category list if none has arrived yet.
 */
package com.ralrora.assistantaz.fragment;

import com.ralrora.assistantaz.ysf.YSFHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.GoodsListActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.SystemActivity;
import com.ralrora.assistantaz.adapter.BannerM1Adapter;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.bean.Banner;
import com.ralrora.assistantaz.bean.GoodsCategory;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.defined.PtrClassicRefreshLayout;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.Utils;
import com.ralrora.assistantaz.view.ArcBackgroundView;
import com.ralrora.assistantaz.view.CountDownTimerView;
import com.ralrora.assistantaz.view.RoundLayoutNew;
import com.ralrora.assistantaz.view.SlidingAroundFrameLayout;
import com.ralrora.assistantaz.view.StrongerHorizontalScrollView;
import com.taobao.library.VerticalBannerView;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 首页：搜索栏、轮播图、榜单入口、悬浮广告，以及按分类分页的商品列表（每个分类一个 OneFragment_main_Other290）。
 * 下拉刷新轮播图和当前分类。
 */
public class OneFragment290 extends BaseFragment implements PtrHandler {
    /** 首页轮播图的广告位 */
    public static final String BANNER_POSITION = "1";
    /** 首页悬浮广告的广告位 */
    public static final String SLIDING_ADV_POSITION = "2";

    /**
     * View fields bound by ButterKnife.bind in onInit; none of them is usable before that call.
     */
    PtrClassicRefreshLayout loadMorePtrFrame;
    LinearLayout onefragment_head_content;
    ImageView returnTop;
    SlidingAroundFrameLayout sliding_adv_layout;
    ImageView sliding_adv_close;
    ImageView sliding_adv_img;
    ImageView fragment_one_message_img;
    LinearLayout serarch_layout;
    TextView fragmentOneSearch;
    TextView fragmentOneService;
    FrameLayout fragmentOneMessage;
    ImageView fragment_one_left_iv;
    TextView fragment_one_message_num;
    ImageView fragment_one_redpacket_img;
    View main_network_mask;
    LinearLayout more_sort_layout;
    MagicIndicator fragmentOneMagic;
    RoundLayoutNew header_fragment_one_new_banner_layout;
    ConvenientBanner headerFragmentOneNewBanner;
    LinearLayout lunbo_dotlayout;
    ArcBackgroundView ArcBack;
    TextView currentpos;
    TextView totalsize;
    View onframgent_part01;
    View onframgent_part02;
    View onframgent_part03;
    View onframgent_part04;
    View onframgent_part05;
    View onframgent_part01_Bg;
    View onframgent_part02_Bg;
    View onframgent_part04_Bg;
    View onframgent_part05_Bg;
    View onframgent_part01_bg_layout;
    ImageView onefragment_adv01;
    RecyclerView jingang_recycler01;
    RecyclerView jingang_recycler02;
    StrongerHorizontalScrollView jingang_layout_hs;
    View slide_indicator_point;
    View topic_hot_layout_ll;
    ConvenientBanner headerFragmentOneNewSixBanner;
    View header_fragment_topic_hot_rv_layout;
    View header_fragment_topic_hot_grid_layout;
    RecyclerView header_fragment_topic_hot_rv;
    RecyclerView header_fragment_topic_hot_grid;
    ImageView topic_hot_layout_bg_iv;
    View limit_buy_content;
    CountDownTimerView TimerView;
    ViewPager limitbuy_viewpager;
    MagicIndicator limitbuy_magic;
    VerticalBannerView limitScrollerView01;
    VerticalBannerView limitScrollerView02;
    VerticalBannerView limitScrollerView03;
    VerticalBannerView limitScrollerView04;
    View big_brand_layout;
    View big_brand_parent_content;
    View renqi_layout;
    TextView select_one_title;
    TextView select_one_subtitle;
    TextView select_two_title;
    TextView select_two_subtitle;
    RecyclerView hotsell_recycler;
    LinearLayout hotsell_recycler_layout;
    View hotsell_button_layout;
    View room_inspect_layout;
    LinearLayout select_room_more_layout;
    RecyclerView header_fragment_room_recycler;
    MagicIndicator bottom_navigate_magic;
    View navigate_content;
    MagicIndicator jgq_new_magicindicator;
    View jgq_new_content;
    ProgressBar progress_bar;
    View jgq_new_magicindicator_layout;
    CoordinatorLayout Coordinator_Layout;
    AppBarLayout AppBar_Layout;
    ViewPager fragmentOtherContent;
    LinearLayout fragment_one_content_layout;

    /**
     * Kept in the same order as the banner images, so a tap at position pos opens
     * bannerList.get(pos).
     */
    private final ArrayList<Banner> bannerList = new ArrayList<>();
    /**
     * Filled once from the first non-empty category reply, one page per category in server order.
     */
    private final ArrayList<Fragment> categoryFragments = new ArrayList<>();
    /**
     * The first entry of the floating ad reply, or null, which also hides the ad layout.
     */
    private Banner slidingAdv;
    /** 顶部区域完全展开时才允许下拉刷新 */
    private boolean appBarExpanded = true;

    @Override
    public void onData() {
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one290, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEvent() {
        loadMorePtrFrame.setLoadingMinTime(700);
        loadMorePtrFrame.setHeaderView(loadView);
        loadMorePtrFrame.addPtrUIHandler(loadView);
        loadMorePtrFrame.setPtrHandler(this);
        // The offset is 0 only when the header is fully expanded; any upward collapse gives a
        // negative offset and blocks pulling.
        AppBar_Layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> appBarExpanded = offset == 0);
        header_fragment_one_new_banner_layout.setCornerRadius(Utils.dipToPixel(R.dimen.dp_10));
        // Set once and reads bannerList at tap time, so later banner reloads need no new listener.
        headerFragmentOneNewBanner.setOnItemClickListener(pos -> {
            Banner banner = bannerList.get(pos);
            Utils.getJumpType(getActivity(), banner.getJumptype(), banner.getAdvertisementlink(), banner.getNeedlogin(), banner.getAdvertisemenid(), "", "");
        });
        // Banner, floating ad and categories are requested in that order; each clears the shared
        // paramMap first so keys from one request do not reach the next.
        loadBanner();
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("advertisementposition", SLIDING_ADV_POSITION);
        // Same endpoint as the banner but another ad position and tag, so its reply arrives as
        // OneFragmentSlidingAdvSuccess.
        NetworkRequest.getInstance().POST(handler, paramMap, "OneFragmentSlidingAdv", HttpCommon.Banner);
        loadCategories();
    }

    private void loadCategories() {
        paramMap.clear();
        NetworkRequest.getInstance().POST(handler, paramMap, "GoodsCategory", HttpCommon.GoodsCategory);
    }

    @Override
    public void onCustomized() {
    }

    private void loadBanner() {
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("advertisementposition", BANNER_POSITION);
        NetworkRequest.getInstance().POST(handler, paramMap, "OneFragmentBanner", HttpCommon.Banner);
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.OneFragmentBannerSuccess) {
            // Only the banner reply and failures end the pull indicator; the category and floating
            // ad replies do not.
            loadMorePtrFrame.refreshComplete();
            showBanner((ArrayList<Banner>) msg.obj);
        } else if (msg.what == LogicActions.OneFragmentSlidingAdvSuccess) {
            ArrayList<Banner> list = (ArrayList<Banner>) msg.obj;
            // A null or empty list hides the ad; otherwise only the first entry is used.
            slidingAdv = list == null || list.isEmpty() ? null : list.get(0);
            sliding_adv_layout.setVisibility(slidingAdv == null ? View.GONE : View.VISIBLE);
            if (slidingAdv != null) {
                Utils.displayImage(getActivity(), slidingAdv.getAdvertisementpic(), sliding_adv_img);
            }
        } else if (msg.what == LogicActions.GoodsCategorySuccess) {
            showCategories((ArrayList<GoodsCategory>) msg.obj);
        } else if (msg.what == LogicActions.Failed) {
            loadMorePtrFrame.refreshComplete();
        }
    }

    private void showBanner(ArrayList<Banner> list) {
        // Starts from an empty list each time, so every reload replaces the whole banner set.
        bannerList.clear();
        if (list != null) {
            bannerList.addAll(list);
        }
        // With no banners the banner area is hidden and the counter reads 0 of 0.
        header_fragment_one_new_banner_layout.setVisibility(bannerList.isEmpty() ? View.GONE : View.VISIBLE);
        ArrayList<String> images = new ArrayList<>();
        for (Banner banner : bannerList) {
            images.add(banner.getAdvertisementpic());
        }
        totalsize.setText(String.valueOf(images.size()));
        currentpos.setText(images.isEmpty() ? "0" : "1");
        headerFragmentOneNewBanner.setPages(() -> new BannerM1Adapter(), images);
        headerFragmentOneNewBanner.setPointViewVisible(false);
        // A single banner neither loops nor turns by itself; two or more loop and turn every 4000
        // ms.
        headerFragmentOneNewBanner.setCanLoop(images.size() > 1);
        headerFragmentOneNewBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The looping pager can report positions past the list size, so the number is
                // folded back: with 3 banners, position 4 shows 4 % 3 + 1 = 2. Math.max keeps the
                // divisor at least 1 when the list is empty.
                currentpos.setText(String.valueOf(position % Math.max(1, bannerList.size()) + 1));
            }
        });
        if (images.size() > 1) {
            headerFragmentOneNewBanner.startTurning(4000);
        }
    }

    private void showCategories(ArrayList<GoodsCategory> categories) {
        // Null or empty replies are ignored, and once pages exist later replies are ignored too,
        // so the category pages are never rebuilt.
        if (categories == null || categories.isEmpty() || !categoryFragments.isEmpty()) {
            return;
        }
        for (GoodsCategory category : categories) {
            categoryFragments.add(OneFragment_main_Other290.getInstance(category.getId()));
        }
        // An offscreen limit equal to the page count keeps every category page in memory while
        // swiping between them.
        fragmentOtherContent.setOffscreenPageLimit(categoryFragments.size());
        fragmentOtherContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), categoryFragments));
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // A pivot of 0.5 scrolls the selected title toward the middle of the strip.
        navigator.setScrollPivotX(0.5f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                TextView text = new TextView(context);
                text.setText(categories.get(index).getName());
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                int padding = Utils.dipToPixel(R.dimen.dp_10);
                text.setPadding(padding, 0, padding, 0);
                titleView.setContentView(text);
                // Selected titles use mainColor and others color_333333; the leave and enter
                // callbacks are empty, so the color switches without a fade.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        text.setTextColor(getResources().getColor(R.color.mainColor));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        text.setTextColor(getResources().getColor(R.color.color_333333));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the strip in
                // step with swipes.
                titleView.setOnClickListener(v -> fragmentOtherContent.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected title is as wide as the title's content.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(Utils.dipToPixel(R.dimen.dp_3));
                indicator.setRoundRadius(Utils.dipToPixel(R.dimen.dp_3));
                indicator.setColors(Color.parseColor("#FF4A4A"));
                return indicator;
            }
        });
        fragmentOneMagic.setNavigator(navigator);
        ViewPagerHelper.bind(fragmentOneMagic, fragmentOtherContent);
    }

    /** 当前显示的分类列表 */
    private OneFragment_main_Other290 currentList() {
        // Null until categories have arrived; every caller checks for it first.
        if (categoryFragments.isEmpty()) {
            return null;
        }
        // Every page is an OneFragment_main_Other290, so the cast holds for the pager's current
        // index.
        return (OneFragment_main_Other290) categoryFragments.get(fragmentOtherContent.getCurrentItem());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_top:
                // The header is expanded as well as the list scrolled, otherwise a collapsed
                // header would stay hidden above the top row.
                AppBar_Layout.setExpanded(true);
                if (currentList() != null) {
                    currentList().scrollToTop();
                }
                break;
            case R.id.sliding_adv_close:
                // The ad stays hidden until a later floating ad reply sets the layout visible
                // again.
                sliding_adv_layout.setVisibility(View.GONE);
                break;
            case R.id.sliding_adv_img:
                if (slidingAdv != null) {
                    Utils.getJumpType(getActivity(), slidingAdv.getJumptype(), slidingAdv.getAdvertisementlink(), slidingAdv.getNeedlogin(), slidingAdv.getAdvertisemenid(), "", "");
                }
                break;
            case R.id.fragment_one_search:
                // Search and the more-lists entries open GoodsListActivity with the matching list
                // kind.
                GoodsListActivity.start(getActivity(), GoodsListActivity.LIST_SEARCH, "");
                break;
            case R.id.fragment_one_message:
                // Messages and customer service need an account; guests are sent to LoginActivity.
                if (DateStorage.getLoginStatus()) {
                    startActivity(new Intent(getActivity(), SystemActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.more_sort_layout:
                GoodsListActivity.start(getActivity(), GoodsListActivity.LIST_ALL, "");
                break;
            case R.id.hotsell_recycler_layout:
                GoodsListActivity.start(getActivity(), GoodsListActivity.LIST_HOT, "");
                break;
            case R.id.select_room_more_layout:
                GoodsListActivity.start(getActivity(), GoodsListActivity.LIST_NEW, "");
                break;
            case R.id.fragment_one_service:
                if (DateStorage.getLoginStatus()) {
                    YSFHelper.openServiceActivity(getActivity(), "首页");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_one_redpacket_img:
                startActivity(new Intent(getActivity(), com.ralrora.assistantaz.activity.RedPacketActivity.class));
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the header is fully expanded and the current list is at its top;
        // before categories arrive only the header counts.
        return appBarExpanded && (currentList() == null || !currentList().canScrollUp());
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The banner reply ends the indicator; the list refresh runs alongside it.
        loadBanner();
        if (currentList() != null) {
            currentList().refresh();
        } else {
            // With no category pages yet, the category list is requested again, so a failed first
            // request can be retried by pulling.
            loadCategories();
        }
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
