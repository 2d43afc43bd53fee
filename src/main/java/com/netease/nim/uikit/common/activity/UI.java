/*
 * Base activity for UIKit screens. It offers typed view lookup and a main-thread handler created
 * on first use, whose pending work is dropped on destroy. It also shows and hides the soft
 * keyboard, forwards permission results to MPermission, and adds TFragments to the container each
 * one names.
 */
package com.netease.nim.uikit.common.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * UIKit 页面基类
 */
public abstract class UI extends AppCompatActivity {
    private Handler handler;

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Created on first use and bound to the main looper, so posted tasks run on the UI thread.
     */
    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Both keyboard calls need a focused view, so nothing happens without one.
        if (imm == null || focus == null) {
            return;
        }
        if (isShow) {
            imm.showSoftInput(focus, 0);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass runs first, then MPermission gets the same arguments.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending callback and message, so none runs after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /** 把片段加到它的 containerId 里 */
    public TFragment addFragment(TFragment fragment) {
        // The fragment's containerId must be set before this call; commitAllowingStateLoss lets
        // the add go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(fragment.getContainerId(), fragment).commitAllowingStateLoss();
        // Runs the transaction now, so the fragment is attached when it is returned.
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }
}
