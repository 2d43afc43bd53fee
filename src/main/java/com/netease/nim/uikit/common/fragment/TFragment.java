/*
 * Base fragment for UIKit. It provides typed lookup within the fragment's view, a main-thread
 * handler whose pending work is dropped on destroy, and permission-result forwarding to
 * MPermission. It also holds the container id that UI.addFragment attaches it to.
 */
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.support.permission.MPermission;

/**
 * UIKit 片段基类
 */
public abstract class TFragment extends Fragment {
    /**
     * Created with the fragment, so getHandler never returns null.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        // Works only while the fragment has a view; before onCreateView or after onDestroyView,
        // getView() is null.
        return (T) getView().findViewById(resId);
    }

    protected final Handler getHandler() {
        return handler;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Clears every pending task so none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Zero until set; UI.addFragment uses it as the container id, so it must be set before adding.
     */
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
