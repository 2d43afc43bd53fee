/*
 * Gives every screen a shared base. On create, it loads the saved user, registers with the
 * activity list and the in-app message bus, and builds a pull-to-refresh header. On destroy, it
 * undoes those steps and drops pending handler messages. Subclasses get request results through
 * handlerMessage on the main thread and broadcasts through mainMessage. They also get a reusable
 * loading dialog and helpers for toasts, the keyboard and the status bar. The saved user is reread
 * on every resume, so a login or logout on another screen shows up when this one returns.
 */
package com.ralrora.assistantaz.defined;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.support.permission.MPermission;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.utils.ActivityManagerDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面基类：请求结果经 handler 交给 handlerMessage，页面间广播交给 mainMessage
 */
public abstract class BaseActivity extends AppCompatActivity implements InternalMessage.Receiver {
    /** 主线程 Handler：请求结果到 handlerMessage */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after finish() are dropped, so subclasses never update the views
            // of a closing screen.
            if (!isFinishing()) {
                handlerMessage(msg);
            }
        }
    };
    /** 请求参数，发送时会被复制 */
    protected Map<String, String> paramMap = new HashMap<>();
    /** 登录用户，未登录为 null */
    protected UserInfo login;
    /**
     * Paging starts at page 1 with 10 items per page. Nothing in this class changes either value.
     */
    protected int page = 1;
    protected int pageSize = 10;
    /** 下拉刷新头 */
    protected PtrClassicRefreshLayout.LoadView loadView;
    private Dialog loadingDialog;

    public abstract void handlerMessage(Message msg);

    @Override
    public abstract void mainMessage(Message msg);

    /**
     * Every subclass must implement childMessage, but this class never calls it.
     */
    public abstract void childMessage(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the subclass's own onCreate code runs after super, so that code can already
        // use login. It stays null when no user is saved.
        login = DateStorage.getInformation();
        ActivityManagerDefine.getInstance().addActivity(this);
        loadView = new PtrClassicRefreshLayout.LoadView(this);
        InternalMessage.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        login = DateStorage.getInformation();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so no window outlives the activity. Unregistering stops
        // broadcasts from reaching a destroyed screen. Clearing the handler drops results still
        // queued.
        dismissDialog();
        InternalMessage.getInstance().unregister(this);
        ActivityManagerDefine.getInstance().removeActivity(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** 权限申请结果交给 MPermission，回调带注解的方法 */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** 是否检查剪贴板弹窗；登录等页面返回 false */
    protected boolean showClipDialog() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back presses go through onBackPressedSupport, so a subclass can override that one method
        // to intercept them.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /** 状态栏占位视图（父布局为 LinearLayout）高度设为状态栏高度；高度未知时不动 */
    protected void fitStatusBar(View bar) {
        if (Variable.statusBarHeight > 0) {
            // The cast needs the bar's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height = Variable.statusBarHeight;
            bar.setLayoutParams(params);
        }
    }

    public void showDialog() {
        // The dialog is created once and reused. It can't be cancelled by back or outside taps, so
        // each showDialog needs a matching dismissDialog.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        // Skipping when the dialog is already showing makes repeat calls harmless. Skipping while
        // finishing avoids showing a window on a closing activity.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only calls finish(); despite the name, it is a command, not a question.
     */
    public void isFinish() {
        finish();
    }

    /** 显示或隐藏软键盘 */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without a focused view there is no input target or window token, so the call does
        // nothing.
        if (imm == null || focus == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
