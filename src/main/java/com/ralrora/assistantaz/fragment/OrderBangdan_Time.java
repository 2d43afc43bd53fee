/*
 * Hosts a three-page ViewPager of OrderBangdanChildFragment pages under a row of three tab
 * buttons, and keeps the highlighted tab and the shown page in step. The position given to
 * getInstance is stored in the arguments, read back in onData, and passed unchanged to every child
 * along with that child's page index. Tab clicks and page swipes both go through changeTopTab,
 * which restyles the tabs and moves the pager. onEvent dereferences the bound views, so onInit
 * must bind them first; onDestroyView unbinds them.
 */
package com.ralrora.assistantaz.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.defined.BaseFragment;

import java.util.ArrayList;

public class OrderBangdan_Time extends BaseFragment {


    ViewPager fragment_bangdan_content;

    RelativeLayout today_btn;
    TextView today_btn_txt;

    RelativeLayout yestoday_btn;
    TextView yestoday_btn_txt;

    RelativeLayout sevendays_btn;
    TextView sevendays_btn_txt;

    private String[] magicName = {"今天", "昨天", "近七天"};
    private FragmentManager fragmentManager;
    private FragmentAdapter fragmentAdapter;
    private OrderBangdanChildFragment orderBangdanChildFragment0;
    private OrderBangdanChildFragment orderBangdanChildFragment1;
    private OrderBangdanChildFragment orderBangdanChildFragment2;


    /**
     * Outer position taken from the "pos" argument; it stays 0 when the fragment has no arguments.
     */
    private int postion =  0;
    private int curPosition =  0;

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void onData() {
        Bundle args = getArguments();
        if (args != null) {
            postion = args.getInt("pos");
        }
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // resolved against container.
        View view =  inflater.inflate(R.layout.fragment_order_bangdan, null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onEvent() {

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        fragmentManager = getChildFragmentManager();
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // The first argument, 0 to 2, is both the pager page index and the tab index that
        // changeTopTab uses; all three pages share the same outer postion.
        orderBangdanChildFragment0 = OrderBangdanChildFragment.getInstance(0,postion);
        orderBangdanChildFragment1 = OrderBangdanChildFragment.getInstance(1,postion);
        orderBangdanChildFragment2 = OrderBangdanChildFragment.getInstance(2,postion);
        fragmentList.add(orderBangdanChildFragment0);
        fragmentList.add(orderBangdanChildFragment1);
        fragmentList.add(orderBangdanChildFragment2);

        fragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs never
        // recreates a child fragment.
        fragment_bangdan_content.setOffscreenPageLimit(3);
        fragment_bangdan_content.setAdapter(fragmentAdapter);
        fragment_bangdan_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab click also arrives here through setCurrentItem and restyles a second time;
                // the nested setCurrentItem targets the page already selected, so the cycle stops
                // there.
                changeTopTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onCustomized() {

    }

    /**
     * Keeping position in the arguments lets it survive fragment re-creation; onData reads it back
     * under the same "pos" key.
     */
    public static OrderBangdan_Time getInstance(int position) {

        OrderBangdan_Time bangdan_time = new OrderBangdan_Time();
        Bundle args = new Bundle();
        args.putInt("pos",position);
        bangdan_time.setArguments(args);
        return bangdan_time;

    }


    /**
     * Any id other than the three tabs falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.today_btn:
                changeTopTab(0);
                break;
            case R.id.yestoday_btn:
                changeTopTab(1);
                break;
            case R.id.sevendays_btn:
                changeTopTab(2);
                break;
        }
    }

    /**
     * 切换顶部TAB
     * @param pos
     */
    private void changeTopTab(int pos) {
        // All three tabs are reset to the unselected look first, so only the chosen tab stays
        // highlighted. A pos outside 0 to 2 leaves no tab highlighted, but it is still passed to
        // setCurrentItem.
        today_btn.setBackgroundResource(0);
        yestoday_btn.setBackgroundResource(0);
        sevendays_btn.setBackgroundResource(0);
        today_btn_txt.setTextColor(Color.parseColor("#666666"));
        yestoday_btn_txt.setTextColor(Color.parseColor("#666666"));
        sevendays_btn_txt.setTextColor(Color.parseColor("#666666"));
        today_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        yestoday_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        sevendays_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The selected tab gets the background drawable, bold text and the accent color.
        switch (pos){
            case 0:
        today_btn.setBackgroundResource(R.drawable.order_bangdan_btn);
        today_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        today_btn_txt.setTextColor(Color.parseColor("#FA2225"));
                break;
            case 1:
        yestoday_btn.setBackgroundResource(R.drawable.order_bangdan_btn);
        yestoday_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        yestoday_btn_txt.setTextColor(Color.parseColor("#FA2225"));
                break;
            case 2:
        sevendays_btn.setBackgroundResource(R.drawable.order_bangdan_btn);
        sevendays_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sevendays_btn_txt.setTextColor(Color.parseColor("#FA2225"));

                break;
        }
        // When this changes the page, the pager fires onPageSelected, which calls this method once
        // more for the same pos.
        fragment_bangdan_content.setCurrentItem(pos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, since the fragment can outlive its view.
        ButterKnife.unbind(this);
    }
}
