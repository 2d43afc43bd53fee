/*
 * Hosts two footprint pages that are created once and kept, and the tabs only show or hide them.
 * Edit mode is sent only to the visible page, through changeToDel or changeToFinish. Because of
 * this, the activity ends edit mode on the current page before moving position, so the hidden page
 * never stays in edit mode while the label reads edit.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.fragment.FootprintOtherFragment370;
import com.ralrora.assistantaz.fragment.FootprintTaobaoFragment370;

/**
 * 我的足迹：标签 0 淘宝/天猫，标签 1 其他平台。编辑时当前页显示选择框和底部全选、删除栏；换标签时结束编辑
 */
public class FootprintActivity extends TabsActivity implements View.OnClickListener {
    private final FootprintTaobaoFragment370 taobaoFragment = new FootprintTaobaoFragment370();
    private final FootprintOtherFragment370 otherFragment = new FootprintOtherFragment370();
    private final Fragment[] fragments = {taobaoFragment, otherFragment};
    private TextView[] tabs;
    private TextView editText;
    private int position = 0;
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        fitStatusBar(findViewById(R.id.bar));
        tabs = new TextView[]{findViewById(R.id.footprint_tab_taobao), findViewById(R.id.footprint_tab_other)};
        editText = findViewById(R.id.footprint_edit);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        editText.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // The other page is added already hidden, and the transaction is committed asynchronously.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.footprint_content, taobaoFragment)
                .add(R.id.footprint_content, otherFragment)
                .hide(otherFragment)
                .commit();
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        editText.setText(edit ? R.string.finish : R.string.edit);
        // Only the page at position is told about the change. This is why selectTab turns editing
        // off before it updates position.
        if (position == 0) {
            if (edit) {
                taobaoFragment.changeToDel();
            } else {
                taobaoFragment.changeToFinish();
            }
        } else {
            if (edit) {
                otherFragment.changeToDel();
            } else {
                otherFragment.changeToFinish();
            }
        }
    }

    private void selectTab(int pos) {
        // Tapping the active tab does nothing, so edit mode survives it.
        if (pos == position) {
            return;
        }
        // Edit mode is ended on the page being left, and the new page opens with editing off.
        if (isEdit) {
            setEdit(false);
        }
        position = pos;
        showTab(tabs, fragments, pos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.footprint_tab_taobao:
                selectTab(0);
                break;
            case R.id.footprint_tab_other:
                selectTab(1);
                break;
            case R.id.footprint_edit:
                setEdit(!isEdit);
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
