/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/** A one-column option picker in a dialog: a bar (cancel, submit) over a wheel of the items; submit hands the position on. */
public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private List<String> items;
    private NumberPicker wheel;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<String> items) {
        this.items = items;
    }

    /**
     * A fresh NumberPicker dialog is built on each call, with a single column and no title. The
     * library also offers linked second and third columns.
     */
    public void show() {
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = text(options.cancelText, options.cancelColor);
        TextView submit = text(options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(new TextView(options.context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        wheel = new NumberPicker(options.context);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setValue(Math.min(options.selectOption, wheel.getMaxValue()));
        wheel.setWrapSelectorWheel(false);
        root.addView(wheel);

        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            options.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        });
        dialog.show();
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.subCalSize);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
