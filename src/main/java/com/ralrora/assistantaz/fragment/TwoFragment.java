/*
 * Hosts two pages in a ViewPager with a MagicIndicator title bar above it. onInit finds the views
 * and wires the search button, and onEvent builds the pages, pager adapter and navigator. The
 * static currPos follows the selected page through the pager listener and is passed as "position"
 * to MengQuanSearchActivity, so search opens on the matching tab.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.MengQuanSearchActivity;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.defined.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;

/**
 * 推荐标签（MainActivity 第 3 个）：第 0 页爆款推荐，第 1 页营销素材；搜索打开 MengQuanSearchActivity，停在当前页
 */
public class TwoFragment extends BaseFragment {
    /** 当前页：0 爆款推荐，1 营销素材 */
    public static int currPos;

    MagicIndicator fragmentTwoMagic;
    ViewPager fragmentTwoContent;
    /**
     * Title order must match the fragments list in onEvent, because getCount and getTitleView both
     * index this array.
     */
    private final int[] titles = {R.string.recommend_title, R.string.marketing_title};

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        fragmentTwoMagic = view.findViewById(R.id.fragment_two_magic);
        fragmentTwoContent = view.findViewById(R.id.fragment_two_content);
        // currPos is read at click time, so the page selected last is the one sent.
        view.findViewById(R.id.fragment_two_search).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), MengQuanSearchActivity.class).putExtra("position", currPos)));
        return view;
    }

    @Override
    public void onData() {
    }

    @Override
    public void onEvent() {
        // currPos is static and keeps its value across views of this tab, so it is reset to match
        // the pager's first page.
        currPos = 0;
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TwoFragment_RecommendAll373.getInstance());
        fragments.add(new TwoFragment_MarketContent());
        // The child fragment manager keeps the two pages owned by this fragment.
        fragmentTwoContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        fragmentTwoContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currPos = position;
            }
        });
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles evenly across the bar width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context);
                title.setText(titles[index]);
                title.setTextSize(17);
                title.setNormalColor(Color.parseColor("#FFD6D6"));
                title.setSelectedColor(Color.WHITE);
                title.setMinScale(0.85f);
                // Tapping a title moves the pager, and the pager's scroll then drives the title
                // scaling through ViewPagerHelper.bind.
                title.setOnClickListener(v -> fragmentTwoContent.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected title is marked only by its scale and white
                // color.
                return null;
            }
        });
        fragmentTwoMagic.setNavigator(navigator);
        // Binding after setNavigator makes the navigator follow the pager's scroll and selection.
        ViewPagerHelper.bind(fragmentTwoMagic, fragmentTwoContent);
    }

    @Override
    public void onCustomized() {
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
