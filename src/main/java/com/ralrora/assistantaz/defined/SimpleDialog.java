/*
 * A base dialog that inflates a layout, keeps the bound data, and hands a view holder to the
 * subclass's convert to fill views and wire clicks, all within the constructor. Subclasses act as
 * the click listener and can override cancelable to let the back key close it.
 */
package com.ralrora.assistantaz.defined;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 简单弹窗：用布局和数据建成，子类在 convert 中绑定视图；返回键不关闭
 */
public abstract class SimpleDialog<T> extends Dialog implements View.OnClickListener {
    protected Context context;
    protected T data;

    /**
     * @param fullWidth     内容铺满屏幕宽度、背景透明
     * @param cancelOutside 点击外部可关闭
     */
    public SimpleDialog(Context context, int layoutId, T data, boolean fullWidth, boolean cancelOutside) {
        super(context);
        this.context = context;
        this.data = data;
        // The no-title feature must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        if (fullWidth && getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // cancelable is read during construction, so an override must not depend on subclass
        // fields, which are not yet assigned.
        setCancelable(cancelable());
        setCanceledOnTouchOutside(cancelOutside);
        // convert runs before the subclass constructor body, so fields only that body sets are
        // still unset here.
        convert(new ViewHolder(view));
    }

    /** 返回键能否关闭 */
    protected boolean cancelable() {
        return false;
    }

    protected abstract void convert(ViewHolder holder);

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static class ViewHolder {
        private final View root;
        /**
         * Views are cached by id after the first lookup; an id that is not found is looked up
         * again next time.
         */
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View root) {
            this.root = root;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }
    }
}
