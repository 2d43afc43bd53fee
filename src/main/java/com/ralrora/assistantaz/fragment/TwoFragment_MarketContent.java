/*
 * Shows marketing materials as one TwoFragment_Marketing page per material type, with a
 * MagicIndicator tab bar and a line indicator. onEvent builds the pages from KEYS, and the pager
 * listener keeps the static currentPos and currentFragmentName on the selected page so the
 * material pages can check them. Adding a type means adding entries to both KEYS and NAMES at the
 * same index.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.defined.ScaleTransitionPagerTitleView;
import com.ralrora.assistantaz.utils.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;

/**
 * 营销素材页：每种素材一页 TwoFragment_Marketing。currentPos、currentFragmentName 为当前页的位置和素材类型，
 * 素材页据此只让当前页响应广播
 */
public class TwoFragment_MarketContent extends BaseFragment {
    public static int currentPos;
    public static String currentFragmentName = "";

    /** 素材类型（请求时作 type）和名称 */
    private static final String[] KEYS = {"1", "2"};
    /**
     * Same length and order as KEYS, since getTitleView reads NAMES by page index.
     */
    private static final int[] NAMES = {R.string.marketing_type_daily, R.string.marketing_type_promote};

    MagicIndicator marketMagic;
    ViewPager marketContent;

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_market_content, container, false);
        marketMagic = view.findViewById(R.id.market_magic);
        marketContent = view.findViewById(R.id.market_content);
        return view;
    }

    @Override
    public void onData() {
    }

    @Override
    public void onEvent() {
        // Both statics are reset for a new view to match the pager's first page; otherwise they
        // would keep the last selection.
        currentPos = 0;
        currentFragmentName = KEYS[0];
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            // Each page gets its index and type key; for example, index 1 gets type "2".
            fragments.add(TwoFragment_Marketing.getInstance(i, KEYS[i]));
        }
        marketContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // A limit of KEYS.length, here 2, keeps every page alive, so switching tabs does not
        // recreate them.
        marketContent.setOffscreenPageLimit(KEYS.length);
        marketContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                // The position maps straight into KEYS; selecting page 1 sets currentFragmentName
                // to "2".
                currentFragmentName = KEYS[position];
            }
        });
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return KEYS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context);
                title.setText(NAMES[index]);
                title.setTextSize(15);
                title.setNormalColor(Color.parseColor("#666666"));
                // The selected title takes mainColor, the same color as the indicator line below.
                title.setSelectedColor(getResources().getColor(R.color.mainColor));
                title.setMinScale(0.9f);
                title.setOnClickListener(v -> marketContent.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed dp_20 width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(Utils.dipToPixel(R.dimen.dp_20));
                indicator.setLineHeight(Utils.dipToPixel(R.dimen.dp_3));
                indicator.setRoundRadius(Utils.dipToPixel(R.dimen.dp_3));
                indicator.setColors(getResources().getColor(R.color.mainColor));
                return indicator;
            }
        });
        marketMagic.setNavigator(navigator);
        // Binding keeps the indicator line and the title scaling in step with the pager's scroll.
        ViewPagerHelper.bind(marketMagic, marketContent);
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
