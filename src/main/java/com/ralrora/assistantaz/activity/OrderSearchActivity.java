/*
 * Runs an order search screen whose ViewPager holds two pages, the user's own orders and the
 * team's orders. The search button or the keyboard action sends the typed keyword to both page
 * fragments, so both pages use the same filter. Tab clicks and pager swipes both lead to
 * changeTopTab, which restyles the tab pair and moves the pager, while position records the
 * current page. ButterKnife must bind the views in onCreate before any handler touches them.
 */
package com.ralrora.assistantaz.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.OrderFragment_MyFragment;
import com.ralrora.assistantaz.fragment.OrderFragment_TeamFragment;
import com.ralrora.assistantaz.utils.ToastUtil;
import com.ralrora.assistantaz.view.ScaleLayout;

import java.util.ArrayList;

public class OrderSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {

    // Rejects a leading space while the search field is still empty
    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ") && search_edit.getText().length() <= 0) {
                return "";
            } else {
                return null;
            }
        }
    }


    /**
     * These three message hooks are required by BaseActivity and do nothing on this screen.
     */
    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    View bar;
    LinearLayout back;
    LinearLayout search_btn;
    EditText search_edit;
    LinearLayout searchCloseBtn;
    ViewPager orderContent;
    ScaleLayout myorder_btn;
    ScaleLayout teamorder_btn;
    TextView myorder_btn_txt;
    TextView teamorder_btn_txt;
    private FragmentManager fragmentManager;
    private FragmentAdapter fragmentAdapter;

    private OrderFragment_MyFragment orderFragmentMyFragment;
    private OrderFragment_TeamFragment orderFragmentTeamFragment;
    /**
     * Index of the shown page, 0 for own orders and 1 for team orders; it is set from the intent,
     * from tab clicks and from page changes.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordersearch);
        // Binding must follow setContentView because the binder looks up ids in the inflated
        // layout; every view field is null until this call.
        ButterKnife.bind(this);
        // Below Lollipop the spacer is hidden. When a positive status bar height is known, the
        // spacer is given that height, so a value of 72 px gives a 72 px bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) bar.getLayoutParams();
            parm.height = Variable.statusBarHeight;
            bar.setLayoutParams(parm);
        }
        search_edit.setFocusable(true);
        search_edit.setFocusableInTouchMode(true);
        search_edit.requestFocus();
        // setFilters replaces any filters declared in the layout, so SpaceFilter becomes the
        // field's only input filter.
        search_edit.setFilters(new InputFilter[]{new SpaceFilter()});
        search_edit.setOnEditorActionListener(this);
        search_edit.addTextChangedListener(this);

        fragmentManager = getSupportFragmentManager();
        ArrayList<Fragment> fragments = new ArrayList<>();
        orderFragmentMyFragment = OrderFragment_MyFragment.getInstance(0);
        orderFragmentTeamFragment = OrderFragment_TeamFragment.getInstance(1);

        // Both fragments are put in search mode before they reach the adapter. Their order in the
        // list makes page 0 own orders and page 1 team orders.
        orderFragmentMyFragment.setSearchStatus(true);
        orderFragmentTeamFragment.setSearchStatus(true);

        fragments.add(orderFragmentMyFragment);
        fragments.add(orderFragmentTeamFragment);

        fragmentAdapter = new FragmentAdapter(fragmentManager, fragments);

        // With two pages, a limit of 2 keeps both fragments attached while either one is shown.
        orderContent.setOffscreenPageLimit(2);
        orderContent.setAdapter(fragmentAdapter);
        orderContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                OrderSearchActivity.this.position = position;
                changeTopTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Any non-zero extra, for example 3, selects the team tab, while position keeps the raw
        // value until a page change or a tab click sets it.
        position = getIntent().getIntExtra("position", 0);
        if (position == 0) {
            changeTopTab(0);
        } else {
            changeTopTab(1);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.search_btn:
                // An empty field makes the search button do nothing, unlike the keyboard action,
                // which shows an error toast.
                if (search_edit.getText().toString().equals("")) {
                    return;
                }
                if (orderFragmentMyFragment != null) {
                    orderFragmentMyFragment.setKeyWord(search_edit.getText().toString());
                }
                if (orderFragmentTeamFragment != null) {
                    orderFragmentTeamFragment.setKeyWord(search_edit.getText().toString());
                }
                hideInput();
                break;
            case R.id.search_close_btn:
                // Clearing the text fires afterTextChanged, which hides this close button again.
                search_edit.setText("");
                break;
            case R.id.myorder_btn:
                // changeTopTab moves the pager, and if the page actually changes, the page
                // listener sets position again.
                position = 0;
                changeTopTab(0);
                break;
            case R.id.teamorder_btn:
                position = 1;
                changeTopTab(1);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The close button is shown only while the field has text: typing "a" shows it and
        // deleting it hides it.
        if (s.toString().equals("")) {
            searchCloseBtn.setVisibility(View.GONE);
        } else {
            searchCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles every editor action id, not just search, and returning true marks the action
        // handled even when the field is empty.
        if (search_edit.getText().toString().equals("")) {
            ToastUtil.showImageToast(this, "请输入商品关键字", R.mipmap.toast_error);
        } else {
            if (orderFragmentMyFragment != null) {
                orderFragmentMyFragment.setKeyWord(search_edit.getText().toString());
            }
            if (orderFragmentTeamFragment != null) {
                orderFragmentTeamFragment.setKeyWord(search_edit.getText().toString());
            }
            hideInput();
        }
        return true;
    }


    //隐藏软件盘
    protected void hideInput() {
        // peekDecorView returns null until the window's decor exists, and in that case the hide
        // call is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void changeTopTab(int index) {
        switch (index) {
            case 0:
                // The chosen tab gets the check background and a bold white label, while the other
                // loses its background (resource 0) and gets a normal grey label.
                myorder_btn.setBackgroundResource(R.mipmap.order_check_bg);
                teamorder_btn.setBackgroundResource(0);
                teamorder_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                myorder_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                myorder_btn_txt.setTextColor(Color.parseColor("#ffffff"));
                teamorder_btn_txt.setTextColor(Color.parseColor("#666666"));
                break;
            case 1:
                myorder_btn.setBackgroundResource(0);
                teamorder_btn.setBackgroundResource(R.mipmap.order_check_bg);
                myorder_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                teamorder_btn_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                myorder_btn_txt.setTextColor(Color.parseColor("#666666"));
                teamorder_btn_txt.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
        // Runs for every index, so the pager follows tab clicks; when called from onPageSelected,
        // the pager is already on that item.
        orderContent.setCurrentItem(index);
    }

}
