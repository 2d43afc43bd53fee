/*
 * Bottom-tab host. setTab fills parallel arrays of five fragments and five generated radio
 * buttons. select(pos) shows one fragment and hides the rest in a single transaction. Each
 * fragment is added only the first time its tab is chosen. Hidden fragments are capped at STARTED,
 * so switching tabs pauses and resumes them. The static currentPos survives a new MainActivity
 * instance, which then reopens on the last tab.
 */
package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.FourFragment;
import com.ralrora.assistantaz.fragment.OneFragment290;
import com.ralrora.assistantaz.fragment.TwoFragment;
import com.ralrora.assistantaz.helper.ScanResultHelper;
import com.ralrora.assistantaz.im.fragment.SessionListFragment;
import com.ralrora.assistantaz.logic.LogicActions;


/**
 * 主页面：底部标签切换各个页面
 */
public class MainActivity extends BaseActivity {
    /** 当前标签位置 */
    public static int currentPos;

    /** 标签数，位置固定：0 首页，1 订单，2 聊天，3 推荐，4 我的 */
    private static final int TAB_COUNT = 5;
    /**
     * Indexed by tab position; slot i of fragments and slot i of buttons belong to the same tab.
     */
    private final Fragment[] fragments = new Fragment[TAB_COUNT];
    private final RadioButton[] buttons = new RadioButton[TAB_COUNT];
    private RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.main_tabs);
        setTab(0, R.string.tab_home, new OneFragment290());
        setTab(1, R.string.tab_orders, new FourFragment());
        setTab(2, R.string.tab_chats, new SessionListFragment());
        setTab(3, R.string.tab_recommend, new TwoFragment());
        setTab(4, R.string.tab_mine, new com.ralrora.assistantaz.fragment.FiveFragment_Agent280());
        // currentPos is static and may carry any earlier value. It is forced back to the home tab
        // unless it indexes a filled slot, so select() never reads outside the arrays.
        if (currentPos < 0 || currentPos >= TAB_COUNT || fragments[currentPos] == null) {
            currentPos = 0;
        }
        select(currentPos);
    }

    /** 在固定位置放一个标签 */
    private void setTab(int pos, int title, Fragment fragment) {
        fragments[pos] = fragment;
        RadioButton tab = new RadioButton(this);
        // Gives each tab its own id, which RadioGroup uses to track which button is checked.
        tab.setId(View.generateViewId());
        tab.setText(title);
        // Removes the radio circle so each tab shows only its text.
        tab.setButtonDrawable(null);
        tab.setGravity(Gravity.CENTER);
        // pos is captured per tab, so each button selects its own slot.
        tab.setOnClickListener(v -> select(pos));
        buttons[pos] = tab;
        // Rebuilding the group after every setTab keeps buttons in position order whatever order
        // setTab is called in. Zero width with weight 1 gives each tab an equal share.
        tabs.removeAllViews();
        for (RadioButton button : buttons) {
            if (button != null) {
                tabs.addView(button, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /** 显示某个位置的标签：只有它的页面处于 resumed，换到它时它的 onResume 再走一遍 */
    public void select(int pos) {
        currentPos = pos;
        buttons[pos].setChecked(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment fragment = fragments[i];
            if (fragment == null) {
                continue;
            }
            if (i == pos) {
                // Added lazily, so a tab that is never opened never creates its view.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_container, fragment);
                }
                transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else if (fragment.isAdded()) {
                // Only fragments already added are hidden. Ones never shown are left out of the
                // transaction.
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        transaction.commit();
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
        // Another part of the app can send GoMainSuccess to jump back to the home tab.
        if (msg.what == LogicActions.GoMainSuccess) {
            select(0);
        }
    }

    @Override
    public void childMessage(Message msg) {
    }

    /** 聊天标签菜单“扫一扫”（请求码 11）的结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans are ignored; only RESULT_OK data goes to ScanResultHelper.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            ScanResultHelper.handle(this, data);
        }
    }
}
