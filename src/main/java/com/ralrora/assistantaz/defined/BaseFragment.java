/*
 * Base for fragments, mirroring the activity base. On create, it stores the host activity, loads
 * the user, measures the screen width and joins the message bus. On destroy, it leaves the bus and
 * drops queued results. Request results reach handlerMessage only while the fragment is added.
 * latestReply hands out per-request handlers carrying a sequence number, so only the reply to the
 * newest request is passed on to handler.
 */
package com.ralrora.assistantaz.defined;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.support.permission.MPermission;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.logic.InternalMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面片段基类：onCreateView 依次调用 onData → onInit → onEvent → onCustomized；
 * 请求结果经 handler 交给 handlerMessage，页面间广播交给 mainMessage
 */
public abstract class BaseFragment extends Fragment implements InternalMessage.Receiver {
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment is detached are dropped, since getActivity
            // then returns null.
            if (isAdded()) {
                handlerMessage(msg);
            }
        }
    };
    /** 请求参数，发送时会被复制 */
    protected Map<String, String> paramMap = new HashMap<>();
    /** 登录用户；未登录时各项为空 */
    protected UserInfo login;
    protected int page = 1;
    protected int pageSize = 10;
    /** 下拉刷新头 */
    protected PtrClassicRefreshLayout.LoadView loadView;
    /** 屏幕宽度（像素） */
    protected int width;
    /**
     * Captured once in onCreate and never refreshed afterwards.
     */
    protected FragmentActivity _mActivity;
    private Dialog loadingDialog;
    /** latestReply 最近一次交出的序号 */
    private int latestRequest;

    public abstract View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onData();

    public abstract void onEvent();

    public abstract void onCustomized();

    public abstract void handlerMessage(Message msg);

    @Override
    public abstract void mainMessage(Message msg);

    public abstract void childMessage(Message msg);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _mActivity = getActivity();
        refreshLogin();
        // Read once here, so later width changes, for example after rotation, aren't reflected.
        width = getResources().getDisplayMetrics().widthPixels;
        InternalMessage.getInstance().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadView = new PtrClassicRefreshLayout.LoadView(getActivity());
        // onData runs before onInit builds the view, so it must not touch views. onEvent and
        // onCustomized run after the view exists but before it is returned.
        onData();
        View view = onInit(inflater, container, savedInstanceState);
        onEvent();
        onCustomized();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLogin();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        InternalMessage.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** 权限申请结果交给 MPermission，回调带注解的方法 */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void refreshLogin() {
        login = DateStorage.getInformation();
        if (login == null) {
            // An empty UserInfo replaces null, so subclasses can call login's getters without null
            // checks. A logged-out user shows as null fields.
            login = new UserInfo();
        }
    }

    /**
     * 只转交最近一次请求的回复的 Handler：列表重新加载时，还在路上的旧页不能再写进列表
     */
    protected Handler latestReply() {
        // Each call takes the next number, and its handler answers only while that number is still
        // the latest. Example: a first load takes 1 and a refresh takes 2; the first load's late
        // reply sees 1 ≠ 2 and is discarded.
        int current = ++latestRequest;
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (current == latestRequest) {
                    // Passing through handler keeps its isAdded check. Both handlers use the main
                    // looper, so this runs on the main thread.
                    handler.dispatchMessage(msg);
                }
            }
        };
    }

    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity());
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        // The dialog is not shown once the fragment is detached, so none is left over a host it no
        // longer belongs to.
        if (!loadingDialog.isShowing() && isAdded()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void isFinish() {
        // Guards against a detached fragment, where getActivity returns null.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
