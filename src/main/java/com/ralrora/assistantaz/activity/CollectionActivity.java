/*
 * Hosts two collection pages in one container and switches between them from the tab row. The
 * position field records the visible page, so a rebuild lands on the same tab. Toggling edit mode
 * does not update the existing pages. Instead, createFragments drops both pages and adds new ones
 * set to the new mode, then starts loading when not editing. The search button passes the current
 * tab index to CollectionSearchActivity.
 */
package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.fragment.CollectionFragment370;
import com.ralrora.assistantaz.fragment.CollectionFragmentPJW;
import com.ralrora.assistantaz.logic.LogicActions;

/**
 * 我的收藏：标签 0 淘宝/天猫（CollectionFragment370），标签 1 其他平台（CollectionFragmentPJW）。
 * 编辑状态决定页面是否显示选择框和底部全选、删除、分享栏；页面只在建立视图前读取它，所以切换时两页重新建立。
 */
public class CollectionActivity extends TabsActivity implements View.OnClickListener {
    private final Fragment[] fragments = new Fragment[2];
    private TextView[] tabs;
    private TextView editText;
    /** 当前标签 */
    private int position = 0;
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        fitStatusBar(findViewById(R.id.bar));
        tabs = new TextView[]{findViewById(R.id.collection_tab_taobao), findViewById(R.id.collection_tab_other)};
        editText = findViewById(R.id.collection_edit);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        editText.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.collection_search).setOnClickListener(this);
        createFragments();
    }

    /**
     * 按当前编辑状态新建两页：编辑时页面在第一次可见时自己加载；非编辑时由 setKeyWord("") 加载
     */
    private void createFragments() {
        // commitNow removes the old pages synchronously, so they are gone before new ones are
        // added to the same container. On the first call both slots are null and the transaction
        // is empty.
        FragmentTransaction remove = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                remove.remove(fragment);
            }
        }
        remove.commitNow();
        CollectionFragment370 taobao = new CollectionFragment370();
        taobao.setEditStatus(isEdit);
        CollectionFragmentPJW other = new CollectionFragmentPJW();
        other.setEditStatus(isEdit);
        fragments[0] = taobao;
        fragments[1] = other;
        FragmentTransaction add = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            add.add(R.id.collection_content, fragments[i]);
            // Only the current tab stays visible. For example, with position 1 the Taobao page is
            // added hidden.
            if (i != position) {
                add.hide(fragments[i]);
            }
        }
        add.commitNow();
        // Loading starts only after commitNow has attached both pages.
        if (!isEdit) {
            taobao.setKeyWord("");
            other.setKeyWord("");
        }
    }

    private void selectTab(int pos) {
        // position is updated first, so a later edit toggle rebuilds the pages onto this tab.
        position = pos;
        showTab(tabs, fragments, pos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.collection_tab_taobao:
                selectTab(0);
                break;
            case R.id.collection_tab_other:
                selectTab(1);
                break;
            case R.id.collection_edit:
                // isEdit must change before createFragments, because the new pages take their edit
                // status from it when they are created.
                isEdit = !isEdit;
                editText.setText(isEdit ? R.string.finish : R.string.edit);
                createFragments();
                break;
            case R.id.collection_search:
                startActivity(new Intent(this, CollectionSearchActivity.class).putExtra("position", position));
                break;
        }
    }

    @Override
    public void mainMessage(Message msg) {
        // 空收藏页的“去首页逛逛”：回到首页标签
        if (msg.what == LogicActions.GoMainSuccess) {
            finish();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
