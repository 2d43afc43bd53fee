/*
 * A search screen with a text field above a two-page ViewPager whose tab strip is a
 * MagicIndicator. onCreate binds the views, sizes the status-bar spacer, reads the starting tab
 * from the intent and sets up the field. It then calls magic(), which builds both fragments and
 * the tabs. The search button or any keyboard action pushes the current text to both fragments as
 * a keyword and hides the keyboard. The clear button empties the field, and afterTextChanged shows
 * or hides that button as the text changes.
 */
package com.ralrora.assistantaz.activity;

import android.content.Context;
import android.graphics.Color;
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
import com.ralrora.assistantaz.defined.ScaleTransitionPagerTitleView;
import com.ralrora.assistantaz.fragment.TwoFragment_Marketing;
import com.ralrora.assistantaz.fragment.TwoFragment_Recommend373;
import com.ralrora.assistantaz.utils.ToastUtil;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 搜索框
 */
public class MengQuanSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {


    /**
     * Package-private so the ViewBinder can fill them in ButterKnife.bind. They are null before
     * that call.
     */
    View bar;
    LinearLayout back;
    LinearLayout search_btn;
    EditText search_edit;
    LinearLayout searchCloseBtn;
    MagicIndicator fragment_search_magic;
    ViewPager fragment_search_content;
    private FragmentAdapter fragmentAdapter;
    private FragmentManager fragmentManager;
    /**
     * Both fragments are kept here so a search can hand the keyword to each of them.
     */
    private TwoFragment_Recommend373 twoFragment_recommend;
    private TwoFragment_Marketing twoFragment_marketing;
    /**
     * Tab titles. Their count drives getCount, and index i must describe the fragment added i-th
     * in magic().
     */
    private String[] magicName = {"爆款推荐", "营销素材"};
    /**
     * Starting tab taken from the intent, and reassigned when a tab title is clicked. Only zero
     * versus non-zero matters in magic().
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_mengquan);
        ButterKnife.bind(this);
        // Below API 21 the spacer is hidden. It is still resized below, which has no visible
        // effect while it is gone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        // A zero or negative height keeps the layout's own height. The cast requires the spacer's
        // parent to be a LinearLayout.
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height=Variable.statusBarHeight;
            bar.setLayoutParams(params);
        }
        // Defaults to 0, the first tab, when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        search_edit.setFocusable(true);
        search_edit.setFocusableInTouchMode(true);
        search_edit.requestFocus();
        // setFilters replaces any filters set on the field before, keeping only SpaceFilter.
        search_edit.setFilters(new InputFilter[]{new SpaceFilter()});
        // The activity is both the editor-action listener and the text watcher for the field.
        search_edit.setOnEditorActionListener(this);
        search_edit.addTextChangedListener(this);
        magic();
    }

    /**
     * Only the three ids wired by the ViewBinder reach this method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.search_btn:
                // Empty text is ignored silently here, whereas the keyboard path shows a toast.
                if (!search_edit.getText().toString().equals("")) {
                    // Both fragments are created in magic() during onCreate, so these checks only
                    // matter before that point.
                    if (twoFragment_recommend != null) {
                        twoFragment_recommend.setKeyWord(search_edit.getText().toString());
                    }
                    if (twoFragment_marketing != null) {
                        twoFragment_marketing.setKeyWord(search_edit.getText().toString());
                    }
                    hideInput();
                }
                break;
            case R.id.search_close_btn:
                // Setting empty text triggers afterTextChanged, which then hides this same button.
                search_edit.setText("");
                break;
        }
    }

    /**
     * The message hooks required by BaseActivity do nothing on this screen.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: clearing to "" makes the close button GONE, and typing "a" makes it VISIBLE.
        if (s.toString().equals("")) {
            searchCloseBtn.setVisibility(View.GONE);
        } else {
            searchCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (search_edit.getText().toString().equals("")) {
            ToastUtil.showImageToast(MengQuanSearchActivity.this, "请输入商品关键字", R.mipmap.toast_error);
        } else {
            if (twoFragment_recommend != null) {
                twoFragment_recommend.setKeyWord(search_edit.getText().toString());
            }
            if (twoFragment_marketing != null) {
                twoFragment_marketing.setKeyWord(search_edit.getText().toString());
            }
            hideInput();
        }
        // Returning true consumes the action, so the editor's default handling for it does not
        // run.
        return true;
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window's decor has not been created yet. In that
        // case there is no token to pass, and nothing is hidden.
        View view = getWindow().peekDecorView();//一个Window的顶层容器，用布局形式定义了Window的显示效果
        if (view != null) { //如果不为空
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the pages and tab strip. Both fragments get setSearchStatus(true) before being handed
     * to the adapter.
     */
    private void magic() {
        fragmentManager = getSupportFragmentManager();
        ArrayList<Fragment> fragments = new ArrayList<>();
        twoFragment_recommend = new TwoFragment_Recommend373();
        twoFragment_marketing = new TwoFragment_Marketing();
        twoFragment_recommend.setSearchStatus(true);
        twoFragment_marketing.setSearchStatus(true);
        fragments.add(twoFragment_recommend);
        fragments.add(twoFragment_marketing);
        fragmentAdapter = new FragmentAdapter(fragmentManager, fragments);
        // With only two pages, this limit keeps both fragments alive, so setKeyWord reaches a
        // fragment even when it is not showing.
        fragment_search_content.setOffscreenPageLimit(2);
        fragment_search_content.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return magicName.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(magicName[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF3702"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinScale(1f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only clicks update position. Swiping pages does not change it.
                        position = index;
                        fragment_search_content.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//线条宽度固定为 setLineWidth 设置的值
                // Width, height and corner radius come from dimen resources converted to pixels by
                // Utils.dipToPixel.
                indicator.setLineWidth(Utils.dipToPixel(R.dimen.dp_20));
                indicator.setLineHeight(Utils.dipToPixel(R.dimen.dp_3));
                indicator.setRoundRadius(Utils.dipToPixel(R.dimen.dp_3));
                indicator.setColors(Color.parseColor("#FF3702"));
                return indicator;
            }
        });
        fragment_search_magic.setNavigator(commonNavigator);
        // Binding lets the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(fragment_search_magic, fragment_search_content);
        // Example: position 0 opens page 0, and any other value, such as 1 or 5, opens page 1.
        if (position == 0) {
            fragment_search_content.setCurrentItem(0);
        } else {
            fragment_search_content.setCurrentItem(1);
        }
    }

    /**
     * An inner (non-static) class, so it can read the current text of search_edit. Returning ""
     * discards the inserted text, and null accepts it unchanged.
     */
    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a lone space typed into an empty field is rejected. Typing "a" and then " "
            // gives "a ", and pasted text longer than one character is never matched.
            if (source.equals(" ") && (search_edit.getText().length() <= 0)) {
                return ""; //第一个字符为空格的情况
            }
            return null;
        }
    }
}
