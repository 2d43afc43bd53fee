/*
 * Shows a banner carousel above a tab strip whose pages are one child fragment per recommendation
 * category, all inside a pull-to-refresh frame. onEvent sizes the banner and posts two requests,
 * and their results come back through handlerMessage. handlerMessage builds the carousel with
 * OneFragmentBanner and the pages and tabs with RecommendMagic. The static currentPos and
 * currentFragmentName record the selected page, and pager swipes, tab clicks and tab selection
 * keep them current. A pull refetches the banner and broadcasts an event, and refreshFinish ends
 * the pull.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.adapter.BannerM1Adapter;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.bean.Banner;
import com.ralrora.assistantaz.bean.RecommendSort;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.Utils;
import com.ralrora.assistantaz.view.RoundLayoutNew;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TwoFragment_RecommendAll373 extends BaseFragment  implements PtrHandler {
    /**
     * Filled by ButterKnife in onInit and nulled in onDestroyView. They are package-private so the
     * generated binder can assign them.
     */
    ViewPager recommend_content;
    MagicIndicator recommend_magic;
    PtrClassicFrameLayout loadMorePtrFrame;
    RoundLayoutNew header_fragment_one_new_banner_layout;
    ConvenientBanner headerFragmentOneNewBanner;
    RelativeLayout lunbo_dotlayout;
    TextView currentpos;
    TextView totalsize;
    AppBarLayout AppBar_Layout;

    /**
     * Set together in RecommendMagic. limitfragments stays null until a non-empty category list
     * arrives, and refresh and checkCanDoRefresh test for that.
     */
    private FragmentAdapter limitfragmentAdapter;
    private ArrayList<Fragment> limitfragments;
    private FragmentManager limitFragmentManager;
    private boolean loginRefreshFlag = false;
    /**
     * Static, so it is shared by every instance. It holds the index of the selected category page
     * and is read back in refresh and checkCanDoRefresh.
     */
    public static int currentPos;
    /**
     * Item type of the selected category; it is empty until the first category list is shown.
     */
    public static String currentFragmentName = "";

    /**
     * Returns a new instance with no arguments on each call.
     */
    public static TwoFragment_RecommendAll373 getInstance() {
        return new TwoFragment_RecommendAll373();
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied here.
        // ButterKnife.bind then fills the view fields that every later method relies on.
        View view = inflater.inflate(R.layout.fragment_two_recommendall373, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCustomized() {

    }

    @Override
    public void onEvent() {
        ptrFrameLayout();
        // Banner width is the width field less 20 dp, and its height is width*100/355 in integer
        // math. For a width of 1080 px the height is 108000/355 = 304 px.
        header_fragment_one_new_banner_layout.setCornerRadius(Utils.dipToPixel(R.dimen.dp_10));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header_fragment_one_new_banner_layout.getLayoutParams();
        params.width = width- Utils.dipToPixel(R.dimen.dp_20);
        params.height =width*100/355;
        header_fragment_one_new_banner_layout.setLayoutParams(params);
        // Banner request: clears paramMap, sets the user id and position "65", and posts under the
        // tag "OneFragmentBanner".
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("advertisementposition", "65");
        NetworkRequest.getInstance().POST(handler, paramMap, "OneFragmentBanner", HttpCommon.Banner);
        // The category request gets a fresh, empty map instead of the map filled for the banner.
        paramMap = new HashMap<>();
        NetworkRequest.getInstance().POST(handler, paramMap, "RecommmendType", HttpCommon.GetRecommmendType);
    }

    @Override
    public void onData() {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }
    @Override
    public void handlerMessage(Message msg) {
        // The two checks are independent, and a message that matches neither is ignored. A null or
        // empty category list leaves the pager and tabs unbuilt.
        if (msg.what == LogicActions.RecommmendTypeSuccess) {
            final ArrayList<RecommendSort> tempList = (ArrayList<RecommendSort>) msg.obj;
            if (tempList != null && tempList.size() > 0) {
                RecommendMagic(tempList);
            }

        }
        if (msg.what == LogicActions.OneFragmentBannerSuccess) {
            // A null or empty banner list hides the whole rounded banner area instead of showing
            // an empty carousel.
            if (msg.obj != null && ((ArrayList) msg.obj).size() > 0) {
                header_fragment_one_new_banner_layout.setVisibility(View.VISIBLE);
                OneFragmentBanner((ArrayList<Banner>) msg.obj);
            } else {
                header_fragment_one_new_banner_layout.setVisibility(View.GONE);
            }
        }
    }

    private void OneFragmentBanner(final ArrayList<Banner> bannerlist) {
        // Built in the same order as bannerlist, so one carousel position indexes both lists.
        ArrayList<String> networkImages = new ArrayList<>();
        for (int i = 0; i < bannerlist.size(); i++) {
            networkImages.add(bannerlist.get(i).getAdvertisementpic());
        }
        headerFragmentOneNewBanner.setPages(() -> new BannerM1Adapter(), networkImages);

        headerFragmentOneNewBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        // With more than one image the carousel shows its points, turns every 4000 ms and loops.
        // With a single image it stays still and does not loop.
        if (networkImages.size() > 1) {
            headerFragmentOneNewBanner.setPointViewVisible(true);
            headerFragmentOneNewBanner.startTurning(4000);
            headerFragmentOneNewBanner.setCanLoop(true);

        } else {
            headerFragmentOneNewBanner.setPointViewVisible(false);
            headerFragmentOneNewBanner.setCanLoop(false);
        }
        // totalsize shows the image count and currentpos the 1-based page, so selecting page 0 of
        // 3 shows "1" and "3". The counter layout appears only when there is more than one image.
        totalsize.setText(networkImages.size() + "");
        if (networkImages.size() > 1) {
            lunbo_dotlayout.setVisibility(View.VISIBLE);
            headerFragmentOneNewBanner.startTurning(4000);
            headerFragmentOneNewBanner.setCanLoop(true);
        } else {
            lunbo_dotlayout.setVisibility(View.GONE);
            headerFragmentOneNewBanner.setCanLoop(false);
        }
        headerFragmentOneNewBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                currentpos.setText((pos + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // pos indexes bannerlist directly, so the clicked banner's jump type, link, login flag and
        // id are passed to Utils.getJumpType.
        headerFragmentOneNewBanner.setOnItemClickListener((pos) -> {
                    Utils.getJumpType(getActivity(), bannerlist.get(pos).getJumptype(),
                            bannerlist.get(pos).getAdvertisementlink(), bannerlist.get(pos).getNeedlogin(),
                            bannerlist.get(pos).getAdvertisemenid(),"","");
                }
        );
    }


    private void RecommendMagic(final ArrayList<RecommendSort> tempList) {
        // Makes one child page per category, passing its index and item type. A second call
        // replaces the list and the adapter rather than appending to them.
        limitFragmentManager = getChildFragmentManager();
        limitfragments = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            TwoFragment_Recommend373 limitFragment = TwoFragment_Recommend373.getInstance(i, tempList.get(i).getItemtype());
            limitfragments.add(limitFragment);
        }
        limitfragmentAdapter = new FragmentAdapter(limitFragmentManager, limitfragments);
        recommend_content.setAdapter(limitfragmentAdapter);
        // The static selection follows the page this adapter shows, so one left by an earlier
        // instance never points past this list or at a page that is not shown.
        currentPos = recommend_content.getCurrentItem();
        currentFragmentName = tempList.get(currentPos).getItemtype();
        // An offscreen limit equal to the page count keeps every category page alive once it is
        // created, instead of letting the pager destroy distant ones.
        recommend_content.setOffscreenPageLimit(tempList.size());
        // A swipe records the new index and item type, then calls the page's onResume directly so
        // the page now shown runs that logic.
        recommend_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                currentPos = pos;
                currentFragmentName=tempList.get(pos).getItemtype();
                limitfragments.get(pos).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Up to six tabs are spread to fill the strip. With more, the strip scrolls and keeps the
        // selected tab centred (pivot 0.5), so 6 categories fit evenly and 7 scroll.
        if (tempList.size() <= 6) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setScrollPivotX(0.5f);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tempList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.recommend_sort);
                final TextView limitMagicName = titleView.findViewById(R.id.limit_magic_name);
                final LinearLayout limit_magic_content_layout = titleView.findViewById(R.id.limit_magic_content_layout);
                limitMagicName.setText(tempList.get(index).getItemname());
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selecting a tab also records its item type, so currentFragmentName
                        // follows the strip as well as the pager.
                        currentFragmentName=tempList.get(index).getItemtype();
                        limit_magic_content_layout.setBackgroundResource(R.drawable.recommend_sort_check_bg);
                        limitMagicName.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        limit_magic_content_layout.setBackgroundResource(0);
                        limitMagicName.setTextColor(Color.parseColor("#666666"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click stores the index before moving the pager, then resumes that
                        // page. Moving the pager can also fire onPageSelected above, which sets
                        // the same values.
                        currentPos = index;
                        recommend_content.setCurrentItem(index);
                        currentFragmentName=tempList.get(index).getItemtype();
                        limitfragments.get(index).onResume();
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        recommend_magic.setNavigator(commonNavigator);
        // Links pager scrolling and selection to the strip so the two stay in step.
        ViewPagerHelper.bind(recommend_magic, recommend_content);
    }

    @Override
    public void onDestroyView() {
        // The unbind call nulls every view field through the generated binder once the view is
        // torn down.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public void refresh() {
        // Does nothing until the category pages exist; otherwise it re-runs onResume on the
        // selected page.
        if(limitfragments!=null&&limitfragments.size()>0) {
            // currentPos is set from the pager whenever the page list is built, so it is below
            // the page count.
            limitfragments.get(currentPos).onResume();
        }
    }

    // Pull-to-refresh only when the app bar is fully expanded and the current page allows it
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // getTopAndBottomOffset is 0 only when the app bar is fully expanded and goes negative
        // once it scrolls up. A behavior that is not an AppBarLayout.Behavior refuses the pull.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) AppBar_Layout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            int nowOffSetTop = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
            // No pull is allowed before the category pages are built, or when the stored index
            // lies outside the list.
            if (limitfragments == null || currentPos >= limitfragments.size()) {
                return false;
            }
            // Every page made in RecommendMagic is a TwoFragment_Recommend373, so this cast holds,
            // and the page decides through isCanRefresh.
            TwoFragment_Recommend373 fragment=(TwoFragment_Recommend373)limitfragments.get(currentPos);

            return nowOffSetTop == 0 && fragment.isCanRefresh();
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads the banner with the same parameters as onEvent but not the category list.
        // It then broadcasts the "mengQuanRefresh" success action as an internal event.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("advertisementposition", "65");
        NetworkRequest.getInstance().POST(handler, paramMap, "OneFragmentBanner", HttpCommon.Banner);
        InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("mengQuanRefresh"), "", 0);
    }


    /**
     * Ends the pull animation; the frame stays in its refreshing state until this is called.
     */
    public void refreshFinish(){
        loadMorePtrFrame.refreshComplete();
    }
    private void ptrFrameLayout() {
        // Keeps the header shown for at least 700 ms even if refreshFinish comes sooner. loadView
        // serves as both the header view and the UI handler, and this fragment answers
        // checkCanDoRefresh and onRefreshBegin.
        loadMorePtrFrame.setLoadingMinTime(700);
        loadMorePtrFrame.setHeaderView(loadView);
        loadMorePtrFrame.addPtrUIHandler(loadView);
        loadMorePtrFrame.setPtrHandler(this);
    }
}
