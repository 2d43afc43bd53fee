/*
 * The same simple dialog except that the back key closes it; the outside-touch choice is passed
 * through unchanged.
 */
package com.ralrora.assistantaz.defined;

import android.content.Context;

/**
 * 简单弹窗，返回键可关闭
 */
public abstract class SimpleDialogCanCancel<T> extends SimpleDialog<T> {
    public SimpleDialogCanCancel(Context context, int layoutId, T data, boolean fullWidth, boolean cancelOutside) {
        super(context, layoutId, data, fullWidth, cancelOutside);
    }

    @Override
    protected boolean cancelable() {
        return true;
    }
}
