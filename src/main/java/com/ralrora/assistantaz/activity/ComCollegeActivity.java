/*
 * Shows two lists, beginner tutorials and articles, each filled by its own POST request sent in
 * onCreate. The two replies may arrive in either order, and each one fills only its own adapter.
 * Tapping a card opens its link in WebViewActivity with the title bar shown. A failure is toasted
 * using "msgstr" when the payload is a JSONObject, and its string form otherwise.
 */
package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.ComCollAdapter;
import com.ralrora.assistantaz.adapter.ComCollHistoryAdapter;
import com.ralrora.assistantaz.bean.ComCollArticle;
import com.ralrora.assistantaz.bean.ComCollegeData;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商学院：新手教程（ComCollAdapter）和推广文章（ComCollHistoryAdapter），点卡片在网页中打开
 */
public class ComCollegeActivity extends BaseActivity {
    ComCollAdapter newHandAdapter;
    ComCollHistoryAdapter articleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_college);
        fitStatusBar(findViewById(R.id.bar));
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        newHandAdapter = new ComCollAdapter(this);
        // The item is looked up when the card is tapped, so the listener always uses the data that
        // setNewData supplied last.
        newHandAdapter.setOnItemClickListener((adapter, view, position) -> open(newHandAdapter.getItem(position).getLink()));
        list(R.id.college_newhand_recycler, newHandAdapter);
        articleAdapter = new ComCollHistoryAdapter(this, "");
        articleAdapter.setOnItemClickListener((adapter, view, position) -> open(articleAdapter.getItem(position).getLink()));
        list(R.id.college_article_recycler, articleAdapter);
        // Both requests reuse paramMap without adding parameters. Their replies are told apart by
        // the success code in handlerMessage.
        NetworkRequest.getInstance().POST(handler, paramMap, "ComCollege", HttpCommon.ComCollege);
        NetworkRequest.getInstance().POST(handler, paramMap, "ComCollArticle", HttpCommon.ComCollArticle);
    }

    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = findViewById(id);
        recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, false));
        // Nested scrolling is turned off so the list does not handle its own nested scroll.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
    }

    private void open(String link) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("isTitle", true).putExtra(Variable.webUrl, link));
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.ComCollegeSuccess) {
            newHandAdapter.setNewData(((ComCollegeData) msg.obj).getNewhand());
        } else if (msg.what == LogicActions.ComCollArticleSuccess) {
            articleAdapter.setNewData((ArrayList<ComCollArticle>) msg.obj);
        } else if (msg.what == LogicActions.Failed) {
            toast(msg.obj instanceof JSONObject ? ((JSONObject) msg.obj).optString("msgstr") : String.valueOf(msg.obj));
        }
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
