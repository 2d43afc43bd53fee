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

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date picker in a dialog: a title bar (cancel, title, submit) over year / month / day wheels. Submit hands the
 * picked day (at 00:00, brought within the builder's range) to the listener. Only the date wheels are built; the
 * app asks for no time wheels.
 */
public class TimePickerView {
    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        start = options.startDate != null ? options.startDate : day(1900, 0, 1);
        end = options.endDate != null ? options.endDate : day(2100, 11, 31);
    }

    private static Calendar day(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, date);
        return calendar;
    }

    public void show() {
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(options.cancelText, options.cancelColor, options.subCalSize);
        TextView title = text(options.titleText, options.titleColor, options.titleSize);
        TextView submit = text(options.submitText, options.submitColor, options.subCalSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        Calendar shown = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (shown.before(start)) {
            shown = (Calendar) start.clone();
        } else if (shown.after(end)) {
            shown = (Calendar) end.clone();
        }
        int[] values = {shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, shown.get(Calendar.DAY_OF_MONTH)};
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, 31}};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(options.context);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            wheels[i].setValue(values[i]);
            wheels[i].setWrapSelectorWheel(options.cyclic);
            if (options.type[i]) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(row);

        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            options.listener.onTimeSelect(picked().getTime(), null);
        });
        dialog.show();
    }

    /** The wheels' day, kept within the month's length and the builder's range. */
    private Calendar picked() {
        Calendar first = day(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        Calendar picked = day(wheels[0].getValue(), wheels[1].getValue() - 1,
                Math.min(wheels[2].getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Calendar min = day(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Calendar max = day(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        return picked.before(min) ? min : picked.after(max) ? max : picked;
    }

    private TextView text(String text, int color, int sp) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
