/*
 * Shows a search screen over one of two collection lists, chosen by the "position" extra and
 * hosted in R.id.fragment. The keyword from search_edit goes to the chosen fragment through
 * setKeyWord when the search button is tapped or the keyboard action fires. An empty field shows
 * an error toast instead. A text watcher shows or hides the clear button, and an input filter
 * blocks a leading space.
 */
package com.ralrora.assistantaz.activity;

import android.app.Activity;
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.CollectionFragment370;
import com.ralrora.assistantaz.fragment.CollectionFragmentPJW;
import com.ralrora.assistantaz.utils.ToastUtil;

public class CollectionSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {

    View bar;
    LinearLayout back;
    LinearLayout search_btn;
    EditText search_edit;
    LinearLayout searchCloseBtn;
    //定义fragment的成员变量
    private Fragment currentFragment;//现在显示的fragment
    private CollectionFragment370 collectionFragment370;
    private CollectionFragmentPJW collectionFragmentPJW;
    public CollectionSearchActivity() {
        // The placeholder is never added. It makes the first switchFragment see a different
        // fragment and gives hide a non-null argument.
        currentFragment = new Fragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectsearch);
        // Binding must follow setContentView because it looks up views in the inflated layout; the
        // view fields are null until it runs.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        //状态栏高度大于0时，占位栏使用状态栏高度
        if (Variable.statusBarHeight > 0) {
            // The cast assumes that bar sits in a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height = Variable.statusBarHeight;
            bar.setLayoutParams(params);
        }

        // A missing extra defaults to 0; 0 selects the 370 list and any other value selects the
        // PJW list. Only the chosen fragment is created, so the other field stays null. After a
        // recreation the fragment manager has already restored it, and that one is used instead.
        int position = getIntent().getIntExtra("position", 0);
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (position == 0) {
            collectionFragment370 = restored instanceof CollectionFragment370 ? (CollectionFragment370) restored : new CollectionFragment370();
            collectionFragment370.setEditStatus(false);
            // On a first launch `to` is not yet added, so switchFragment takes the add branch.
            // After recreation the restored fragment is already added, so switchFragment only
            // shows it.
            switchFragment(collectionFragment370);
        } else {
            collectionFragmentPJW = restored instanceof CollectionFragmentPJW ? (CollectionFragmentPJW) restored : new CollectionFragmentPJW();
            collectionFragmentPJW.setEditStatus(false);
            switchFragment(collectionFragmentPJW);
        }
        //获取焦点
        search_edit.setFocusable(true);
        search_edit.setFocusableInTouchMode(true);
        search_edit.requestFocus();
        // setFilters replaces any filters already set on the field, such as a length limit from
        // the layout.
        search_edit.setFilters(new InputFilter[]{new SpaceFilter()});


        search_edit.setOnEditorActionListener(this);
        search_edit.addTextChangedListener(this);
    }

    /**
     * Shared handler for the three views wired in the binder, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.search_btn://搜索
                // Only a completely empty field is rejected; any other text is passed on
                // unchanged.
                if (search_edit.getText().toString().equals("")) {
                    ToastUtil.showImageToast(this, "请输入商品关键字", R.mipmap.toast_error);
                } else {
                    // Re-reading the extra picks the same branch as onCreate, so the null check
                    // only guards the fragment that was never created.
                    int position = getIntent().getIntExtra("position", 0);
                    if (position == 0) {
                        if (collectionFragment370 != null) {
                            collectionFragment370.setKeyWord(search_edit.getText().toString());
                        }
                    } else {
                        if (collectionFragmentPJW != null) {
                            collectionFragmentPJW.setKeyWord(search_edit.getText().toString());
                        }
                    }
                    hideInput();
                }
                break;
            case R.id.search_close_btn://清空搜索
                // Setting empty text triggers afterTextChanged, which hides this button.
                search_edit.setText("");
                break;
        }
    }

    public void switchFragment(Fragment to) {
        // The comparison is by reference, so switching to the fragment already shown does nothing.
        if (currentFragment != to) {
            //现在显示的fragment和要跳转显示的fragment不是同一个才切换
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // A fragment already held by the manager must only be shown, because adding it a
            // second time throws.
            if (!to.isAdded()) {
                transaction.hide(currentFragment).add(R.id.fragment, to).commit();
            } else {
                transaction.hide(currentFragment).show(to).commit();
            }
            // commit is asynchronous, so this field tracks the requested fragment before the
            // transaction actually runs.
            currentFragment = to;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit. For example, typing "a" shows the clear button and deleting it
        // hides the button again.
        if (editable.toString().equals("")) {
            searchCloseBtn.setVisibility(View.GONE);
        } else {
            searchCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Does the same check and hand-off as the search button for any action id. Returning true
        // marks the action as consumed.
        if (search_edit.getText().toString().equals("")) {
            ToastUtil.showImageToast(this, "请输入商品关键字", R.mipmap.toast_error);
        } else {
            int position = getIntent().getIntExtra("position", 0);
            if (position == 0) {
                if (collectionFragment370 != null) {
                    collectionFragment370.setKeyWord(search_edit.getText().toString());
                }
            } else {
                if (collectionFragmentPJW != null) {
                    collectionFragmentPJW.setKeyWord(search_edit.getText().toString());
                }
            }
            hideInput();
        }
        return true;
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever view has focus. Before the decor
        // view exists, nothing happens.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    // 输入框为空时不允许输入空格。
    public class SpaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // source is the inserted text, so only a single typed space into an empty field is
            // dropped. Pasting "  " or " a" passes because source is not exactly " ", and a space
            // at the start of a non-empty field is allowed. Returning null keeps the input as
            // typed.
            if (source.toString().equals(" ") && search_edit.getText().length() <= 0) {
                return "";
            }
            return null;
        }
    }

    /**
     * These message hooks are overridden from BaseActivity and left empty, so this screen reacts
     * to no messages.
     */
    @Override
    public void handlerMessage(Message message) {

    }

    @Override
    public void mainMessage(Message message) {

    }

    @Override
    public void childMessage(Message message) {

    }
}
