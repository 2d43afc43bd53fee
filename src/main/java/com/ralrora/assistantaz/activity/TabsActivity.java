/*
 * Shows one fragment of a tab group and hides the rest in a single transaction. It colours the
 * chosen tab's label with the main colour and every other label with the grey text colour.
 */
package com.ralrora.assistantaz.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

/**
 * 标签页面：显示选中标签的片段，选中的标签用主题色
 */
public abstract class TabsActivity extends BaseActivity {
    /**
     * tabs and fragments are paired by index, and the loop runs over fragments.length, so tabs
     * must hold at least that many views. A pos outside the range hides every fragment and greys
     * every tab.
     */
    protected void showTab(TextView[] tabs, Fragment[] fragments, int pos) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == pos ? R.color.mainColor : R.color.color_333333));
            if (i == pos) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
