/*
 * Each child of the platform strip selects a platform by its index and writes it to the static
 * platForm, then both order fragments reload. The two fragments live in a ViewPager. selectTab
 * keeps the pager and the tab bar in step, whether called from a tab click or a page swipe. The
 * current tab index in position is passed to OrderSearchActivity.
 */
package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.OrderFragment_MyFragment;
import com.ralrora.assistantaz.fragment.OrderFragment_TeamFragment;

import java.util.ArrayList;

/**
 * 我的订单：平台切换（platForm，订单榜单也读它），我的 / 团队两个标签，搜索（OrderSearchActivity）
 * 和日期区间（CalendarActivity，选好后两页各自收窄）。
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    /** 当前平台：0 淘宝，1 拼多多，2 京东，3 唯品会，4 美团，5 苏宁，6 考拉 */
    public static int platForm = 0;

    private ViewGroup platformLayout;
    private ViewPager orderContent;
    private View[] tabs;
    private TextView[] tabTexts;
    private OrderFragment_MyFragment myFragment;
    private OrderFragment_TeamFragment teamFragment;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        fitStatusBar(findViewById(R.id.bar));
        platformLayout = findViewById(R.id.order_platform_layout);
        // The child's index is the platform code, so the order of children in the layout must
        // match the codes listed on platForm. Tapping child 2 sets platForm to 2.
        for (int i = 0; i < platformLayout.getChildCount(); i++) {
            final int index = i;
            // index is a final copy of i so each lambda captures its own value.
            platformLayout.getChildAt(i).setOnClickListener(v -> selectPlatform(index));
        }
        // tabs[i], tabTexts[i] and pager page i describe the same tab.
        tabs = new View[]{findViewById(R.id.myorder_btn), findViewById(R.id.teamorder_btn)};
        tabTexts = new TextView[]{findViewById(R.id.myorder_btn_txt), findViewById(R.id.teamorder_btn_txt)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.order_search).setOnClickListener(this);
        findViewById(R.id.order_calendar).setOnClickListener(this);

        // They receive 0 and 1, the same as their pager positions.
        myFragment = OrderFragment_MyFragment.getInstance(0);
        teamFragment = OrderFragment_TeamFragment.getInstance(1);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(myFragment);
        fragments.add(teamFragment);
        orderContent = findViewById(R.id.order_content);
        // With a limit of 2, both pages stay created, so refresh() on a platform switch reaches
        // the page that is not shown.
        orderContent.setOffscreenPageLimit(2);
        orderContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        orderContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Swipes route through selectTab so the tab styling follows the page. selectTab's
                // own setCurrentItem then targets the page already showing.
                selectTab(pos);
            }
        });
        // Highlights the saved platForm, which may be left over from an earlier visit, and starts
        // on "my orders".
        showPlatform();
        selectTab(0);
    }

    private void showPlatform() {
        for (int i = 0; i < platformLayout.getChildCount(); i++) {
            ((TextView) platformLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == platForm ? R.color.mainColor : R.color.color_333333));
        }
    }

    /** 换平台：两页从第 1 页重新加载 */
    private void selectPlatform(int index) {
        platForm = index;
        showPlatform();
        // Both lists depend on platForm, so both reload, not just the visible one.
        myFragment.refresh();
        teamFragment.refresh();
    }

    private void selectTab(int pos) {
        position = pos;
        for (int i = 0; i < tabs.length; i++) {
            // Passing 0 as the resource clears the background of the unselected tab.
            tabs[i].setBackgroundResource(i == pos ? R.mipmap.order_check_bg : 0);
            tabTexts[i].setTypeface(Typeface.defaultFromStyle(i == pos ? Typeface.BOLD : Typeface.NORMAL));
            tabTexts[i].setTextColor(Color.parseColor(i == pos ? "#ffffff" : "#666666"));
        }
        orderContent.setCurrentItem(pos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.myorder_btn:
                selectTab(0);
                break;
            case R.id.teamorder_btn:
                selectTab(1);
                break;
            case R.id.order_search:
                // Passes the current tab index: 0 for my orders, 1 for team orders.
                startActivity(new Intent(this, OrderSearchActivity.class).putExtra("position", position));
                break;
            case R.id.order_calendar:
                startActivity(new Intent(this, CalendarActivity.class));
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
