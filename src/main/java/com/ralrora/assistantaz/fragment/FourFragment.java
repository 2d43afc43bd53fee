/*
 * Hosts the order tab: a row of platform buttons and two tabs over one container, each tab holding
 * an OrderBangdan_Time page. Picking a platform writes it to OrderActivity.platForm, removes both
 * pages and rebuilds only the tab being shown; the other tab is built the first time it is opened.
 * onResume rebuilds when another screen has changed platForm in the meantime.
 */
package com.ralrora.assistantaz.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.OrderActivity;
import com.ralrora.assistantaz.defined.BaseFragment;

/**
 * 订单标签（MainActivity 第 1 个标签）：订单榜单。顶部切换平台（写入 OrderActivity.platForm，
 * 0 淘宝 1 拼多多 2 京东 3 唯品会 4 美团 5 苏宁 6 考拉），下面是个人 / 团队两页 OrderBangdan_Time（"pos" 0 / 1）。
 * 切换平台时两页重新建立，各日期页按新平台加载。
 */
public class FourFragment extends BaseFragment implements View.OnClickListener {
    /** 当前显示的页：0 个人，1 团队（OrderBangdanChildFragment 登录后据此只刷新显示中的页） */
    public static int currPos = 0;

    /**
     * Slot 0 is the personal page and slot 1 the team page; null means not created yet or removed
     * by selectPlatform.
     */
    private final OrderBangdan_Time[] pages = new OrderBangdan_Time[2];
    private TextView[] tabs;
    private ViewGroup platformLayout;
    /** 本页按哪个平台建立的 */
    private int platform;

    @Override
    public void onData() {
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        platformLayout = view.findViewById(R.id.order_platform_layout);
        tabs = new TextView[]{view.findViewById(R.id.four_self_btn), view.findViewById(R.id.four_team_btn)};
        return view;
    }

    @Override
    public void onEvent() {
        // A platform's code is its child index in the row, so the button order must match the
        // codes kept in OrderActivity.platForm, and every child must be a TextView for the color
        // loop in selectPlatform.
        for (int i = 0; i < platformLayout.getChildCount(); i++) {
            final int index = i;
            platformLayout.getChildAt(i).setOnClickListener(v -> selectPlatform(index));
        }
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onCustomized() {
        // The first build uses whatever platform OrderActivity already holds.
        selectPlatform(OrderActivity.platForm);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 我的订单页也会改 platForm：回到本页时按它重建，列表与行的样式才对得上
        if (platform != OrderActivity.platForm) {
            selectPlatform(OrderActivity.platForm);
        }
    }

    /** 选中平台，去掉旧的两页，重新显示当前页 */
    private void selectPlatform(int index) {
        OrderActivity.platForm = index;
        platform = index;
        for (int i = 0; i < platformLayout.getChildCount(); i++) {
            ((TextView) platformLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(getActivity(),
                    i == index ? R.color.mainColor : R.color.color_333333));
        }
        // commitNow runs the removals at once, before selectTab opens its own transaction to add
        // the new page.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                transaction.remove(pages[i]);
                pages[i] = null;
            }
        }
        transaction.commitNow();
        // Example: on the team tab, switching platform removes both pages and creates only page 1;
        // page 0 is created when the personal tab is next tapped.
        selectTab(currPos);
    }

    /** 显示个人（0）或团队（1）页，第一次显示时才建立 */
    private void selectTab(int pos) {
        currPos = pos;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Re-selecting a tab reuses its page; only an empty slot gets a new OrderBangdan_Time.
        if (pages[pos] == null) {
            pages[pos] = OrderBangdan_Time.getInstance(pos);
            transaction.add(R.id.four_content, pages[pos]);
        }
        // Both tab colors are updated even while a slot is empty, then each existing page is shown
        // or hidden.
        for (int i = 0; i < pages.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(getActivity(), i == pos ? R.color.mainColor : R.color.color_333333));
            if (pages[i] == null) {
                continue;
            }
            if (i == pos) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commitNow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.four_self_btn:
                selectTab(0);
                break;
            case R.id.four_team_btn:
                selectTab(1);
                break;
        }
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
