/*
 * Shows one goods list, chosen by the "list" extra, and sets the matching title before placing
 * that fragment in the container. Only the search list gets the search bar. The search button and
 * the keyboard's search action both call search(), which passes the edited text to the same
 * fragment instance kept in searchFragment. start() is the entry point that packs both extras.
 */
package com.ralrora.assistantaz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.GoodsListFragment;
import com.ralrora.assistantaz.fragment.NewFragment;
import com.ralrora.assistantaz.fragment.OtherFragment;
import com.ralrora.assistantaz.fragment.OtherFragment370;
import com.ralrora.assistantaz.fragment.SearchListFragment;

/**
 * 商品榜单页（extra "list"）：选品间、热销榜、全部商品，或带搜索框的商品搜索（extra "keyword"）
 */
public class GoodsListActivity extends BaseActivity {
    public static final String LIST_NEW = "new";
    public static final String LIST_HOT = "hot";
    public static final String LIST_ALL = "all";
    public static final String LIST_SEARCH = "search";

    private SearchListFragment searchFragment;
    private EditText searchEdit;

    public static void start(Activity activity, String list, String keyword) {
        activity.startActivity(new Intent(activity, GoodsListActivity.class).putExtra("list", list).putExtra("keyword", keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        TextView title = findViewById(R.id.mTitle);
        searchEdit = findViewById(R.id.goods_search_edit);
        // String.valueOf turns a missing extra into the text "null", so the switch never receives
        // null. An absent or unknown value falls through to the default "all" list.
        String list = String.valueOf(getIntent().getStringExtra("list"));
        GoodsListFragment fragment;
        switch (list) {
            case LIST_NEW:
                title.setText("选品间");
                fragment = new NewFragment();
                break;
            case LIST_HOT:
                title.setText("热销榜");
                fragment = new OtherFragment370();
                break;
            case LIST_SEARCH:
                title.setText("商品搜索");
                String keyword = getIntent().getStringExtra("keyword");
                searchEdit.setText(keyword);
                // Kept in a field because search() later calls this same instance. Whether this
                // field is null also decides below whether the search bar is shown.
                searchFragment = SearchListFragment.getInstance(keyword);
                fragment = searchFragment;
                break;
            default:
                title.setText("全部商品");
                fragment = new OtherFragment();
        }
        // Visibility depends on searchFragment, which is set only in the search case. Every other
        // list hides the bar.
        findViewById(R.id.goods_search_layout).setVisibility(searchFragment == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.goods_search_btn).setOnClickListener(v -> search());
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // replace swaps out whatever fragment is in the container, so one list fragment is
        // attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.goods_list_container, fragment).commit();
    }

    /**
     * Uses searchFragment, which is set only when the "list" extra was "search". The keyboard is
     * hidden first so the refreshed results are not covered.
     */
    private void search() {
        showKeyboard(false);
        searchFragment.search(searchEdit.getText().toString());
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
