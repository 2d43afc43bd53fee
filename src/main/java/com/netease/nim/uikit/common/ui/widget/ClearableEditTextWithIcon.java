/*
 * EditText that shows an optional icon on the left and, while it holds any text, a clear drawable
 * on the right. A text watcher resets the compound drawables after every change. A touch released
 * inside a right-hand strip as wide as the clear drawable empties the text, which in turn hides
 * the drawable.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.R;

/**
 * 左边带图标的输入框；有文字时右边出现清除按钮，点它清空
 */
public class ClearableEditTextWithIcon extends AppCompatEditText {
    private Drawable icon;
    /**
     * Loaded in the field initializer, which runs after the super constructor, so getContext()
     * already works here.
     */
    private final Drawable clear = ContextCompat.getDrawable(getContext(), R.drawable.nim_edit_clear);

    public ClearableEditTextWithIcon(Context context) {
        super(context);
        init();
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDrawables();
            }
        });
    }

    public void setIconResource(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        updateDrawables();
    }

    private void updateDrawables() {
        // Sets both sides at once so the left icon stays in place whenever the clear drawable is
        // shown or hidden.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, length() > 0 ? clear : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 600, right padding 20 and a clear drawable 40 wide mean touches with x
        // above 540 clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            // Consumed here without calling super, so this touch does not also reach the normal
            // EditText handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
