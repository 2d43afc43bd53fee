/*
 * Base for dialogs whose content view comes from onInit. onInit is called from the constructor
 * before the Dialog exists, so subclass fields are not yet set while it runs.
 */
package com.ralrora.assistantaz;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * 弹窗基类：构造时由 onInit 建好内容视图并放进 dialog
 */
public abstract class BaseDialogNew implements View.OnClickListener {
    protected Activity context;
    protected Dialog dialog;
    private final View view;

    public BaseDialogNew(Activity context) {
        this.context = context;
        view = onInit();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
    }

    public abstract View onInit();

    public View findView(int id) {
        // Searches only the content view returned by onInit.
        return view.findViewById(id);
    }
}
