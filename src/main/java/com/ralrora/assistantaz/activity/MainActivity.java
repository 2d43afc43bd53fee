package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.OneFragment290;
import com.ralrora.assistantaz.logic.LogicActions;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部标签切换各个页面，位置固定：0 首页 OneFragment290
 */
public class MainActivity extends BaseActivity {
    /** 当前标签位置 */
    public static int currentPos;

    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titles.add(getString(R.string.tab_home));
        fragments.add(new OneFragment290());
        tabs = findViewById(R.id.main_tabs);
        for (int i = 0; i < titles.size(); i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(View.generateViewId());
            tab.setText(titles.get(i));
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            int pos = i;
            tab.setOnClickListener(v -> select(pos));
            tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tabs.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
        if (!fragments.isEmpty()) {
            select(Math.min(currentPos, fragments.size() - 1));
        }
    }

    private void select(int pos) {
        currentPos = pos;
        ((RadioButton) tabs.getChildAt(pos)).setChecked(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == pos) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_container, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
        if (msg.what == LogicActions.GoMainSuccess && !fragments.isEmpty()) {
            select(0);
        }
    }

    @Override
    public void childMessage(Message msg) {
    }
}
