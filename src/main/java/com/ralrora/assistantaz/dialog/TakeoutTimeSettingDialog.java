/*
 * Builds a time-of-day picker with an hour wheel (00–23), a minute wheel in ten-minute steps and
 * three repeat choices, then hands the result to a listener. The constructor parses the preset
 * time and calls init, which inflates the layout, fills and preselects both wheels and creates the
 * Dialog. The wheel listeners and changeCycleTimeBg write the shared hour, minute and cycle
 * fields, and onClick reads them when save is pressed. Callers get the Dialog from getDialog to
 * show it and set the listener first; with a null listener, save and cancel only dismiss.
 */
package com.ralrora.assistantaz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.view.LthWheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TakeoutTimeSettingDialog implements View.OnClickListener{
    /**
     * Repeat rules in iCalendar RRULE form: Monday to Friday, the weekend, or every day, each with
     * weeks starting on Sunday.
     */
    public static String weekDayRule = "FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR";
    public static String weekEndRule = "FREQ=WEEKLY;WKST=SU;BYDAY=SU,SA";
    public static String everyDayRule = "FREQ=DAILY;WKST=SU";
    private Activity activity;
    private Dialog dialog;
    private OnSaveClickListener mListener;
    WheelView myWheelView_hour;
    WheelView myWheelView_minute;
    Button saveBtn;
    private TextView save_cycle_weekday, save_cycle_weekend, save_cycle_everyday;
    /**
     * Changed only in the wheel listeners, which the selection in init fires with the preset time.
     */
    private int hour = 0, minute = 0;
    private String hourShow = "00", minuteShow = "00";
    private int cycleType = 1;//默认0每天，1工作日，2周末
    private String cyclename = "周一至周五";
    /**
     * These defaults match cycleType 1, so saving without touching a repeat option sends the
     * weekday name and rule.
     */
    private String cycleRule = weekDayRule;
    /**
     * Preset hour and minute from the constructor; init replaces each with its wheel index before
     * selecting it.
     */
    private int numHour = 0, numMinute = 0;

    public TakeoutTimeSettingDialog(Activity mActivity, String time) {
        dialog = null;
        activity = mActivity;
        // An empty string keeps 00:00. Otherwise the text must be two integers joined by a colon:
        // without a colon, split[1] throws, and a non-numeric part throws NumberFormatException.
        if (!time.equals("")) {
            String[] split = time.split(":");
            numHour = Integer.parseInt(split[0]);
            numMinute = Integer.parseInt(split[1]);
        }
        init();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void init() {
        View main = LinearLayout.inflate(
                activity, R.layout.dialog_takeout_timesetting, null);
        main.findViewById(R.id.save_time_cancel).setOnClickListener(this);
        main.findViewById(R.id.dialog_layout).setOnClickListener(this);
        main.findViewById(R.id.dialog_layout_02).setOnClickListener(this);
        save_cycle_weekday = main.findViewById(R.id.save_cycle_weekday);
        save_cycle_weekend = main.findViewById(R.id.save_cycle_weekend);
        save_cycle_everyday = main.findViewById(R.id.save_cycle_everyday);
        save_cycle_weekday.setOnClickListener(this);
        save_cycle_weekend.setOnClickListener(this);
        save_cycle_everyday.setOnClickListener(this);
        saveBtn = main.findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(this);
        myWheelView_hour = main.findViewById(R.id.wheelview_hour);
        myWheelView_minute = main.findViewById(R.id.wheelview_minute);


        List<String> list = new ArrayList<>();
        final List<Integer> dataHour = new ArrayList<>();//主要用于默认状态获取值
        for (int i = 0; i < 24; i++) {
            dataHour.add(i);
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add(i + "");
            }
        }

        // dataHour holds 0..23 in order, so the index found equals the hour itself, e.g. 9 stays
        // 9; an hour outside 0..23 matches nothing and is left as given.
        for (int i = 0; i < dataHour.size(); i++) {
            if (numHour == dataHour.get(i)) {
                numHour = i;
                break;
            }
        }

        myWheelView_hour.setOffset(2);

        myWheelView_hour.setItems(list);

        myWheelView_hour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Subtracting 2 undoes the offset of 2 set on this wheel, so the two numbers must
                // change together; item is the label at that position.
                hour = dataHour.get(selectedIndex - 2);
                hourShow = item;
            }
        });

        // 先设监听再选中，保存时才带上已有的时间
        myWheelView_hour.setSeletion(numHour);


        List<String> listMinute = new ArrayList<>();
        final List<Integer> dataMinute = new ArrayList<>();//主要用于默认状态获取值
        for (int i = 0; i < 60; i += 10) {
            dataMinute.add(i);
            if (i < 10) {
                listMinute.add("0" + i);
            } else {
                listMinute.add(i + "");
            }
        }

        // Turns the preset minute into its wheel index, e.g. 30 becomes 3; a minute that is not a
        // multiple of ten, such as 25, matches nothing and stays as the raw number.
        for (int i = 0; i < dataMinute.size(); i++) {
            if (numMinute == dataMinute.get(i)) {
                numMinute = i;
                break;
            }
        }

        myWheelView_minute.setOffset(2);
        myWheelView_minute.setItems(listMinute);
        myWheelView_minute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                minute = dataMinute.get(selectedIndex - 2);
                minuteShow = item;
            }
        });
        myWheelView_minute.setSeletion(numMinute);


        dialog = new Dialog(activity, R.style.DialogOutsideBg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(main);
        dialog.setCancelable(true);
        // From API 21 the content is drawn behind a transparent status bar with dark status-bar
        // icons.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            dialog.getWindow().getDecorView().setSystemUiVisibility(option);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }


    @Override
    public void onClick(View v) {
        // dialog_layout_02 is registered but has no case, so a tap on it is taken by that view and
        // does nothing.
        switch (v.getId()) {
            // A tap on the outer layout counts as cancel and calls onCancel. The back key or a
            // touch outside the window cancels through Dialog itself and does not reach this path.
            case R.id.dialog_layout:
            case R.id.save_time_cancel:
                if (mListener != null) {
                    mListener.onCancel();
                }
                dialog.dismiss();
                break;
            case R.id.save_btn:
                // The dialog is dismissed before the listener runs, and the listener gets the last
                // values set by the wheels and the repeat buttons.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onSaveClick(hour, minute, hourShow, minuteShow, cycleType, cyclename, cycleRule);
                }
                break;
            case R.id.save_cycle_weekday:
                changeCycleTimeBg(1, "周一至周五", weekDayRule);
                break;
            case R.id.save_cycle_weekend:
                changeCycleTimeBg(2, "周末", weekEndRule);
                break;
            case R.id.save_cycle_everyday:
                changeCycleTimeBg(0, "每天", everyDayRule);
                break;
        }
    }

    public void setSaveClickListener(OnSaveClickListener listener) {
        this.mListener = listener;
    }

    public interface OnSaveClickListener {
        public void onSaveClick(int hour, int minute, String hourShow, String minuteShow, int cycleType, String cyclename, String cycleRule);

        public void onCancel();
    }


    //工作日、周末、每天
    private void changeCycleTimeBg(int type, String statusTxt, String statusRule) {
        // Stores the choice that save sends, then greys all three options before highlighting the
        // chosen one, so only that one looks selected; a type outside 0–2 leaves all three grey.
        this.cycleType = type;
        this.cyclename = statusTxt;
        this.cycleRule = statusRule;
        save_cycle_weekday.setTextColor(Color.parseColor("#999999"));
        save_cycle_weekend.setTextColor(Color.parseColor("#999999"));
        save_cycle_everyday.setTextColor(Color.parseColor("#999999"));
        save_cycle_weekday.setBackgroundResource(R.drawable.takeout_cycle_bg);
        save_cycle_weekend.setBackgroundResource(R.drawable.takeout_cycle_bg);
        save_cycle_everyday.setBackgroundResource(R.drawable.takeout_cycle_bg);

        switch (type) {
            case 1:
                save_cycle_weekday.setTextColor(Color.parseColor("#10B2F1"));
                save_cycle_weekday.setBackgroundResource(R.drawable.takeout_cycle_select_bg);
                break;
            case 2:
                save_cycle_weekend.setTextColor(Color.parseColor("#10B2F1"));
                save_cycle_weekend.setBackgroundResource(R.drawable.takeout_cycle_select_bg);
                break;
            case 0:
                save_cycle_everyday.setTextColor(Color.parseColor("#10B2F1"));
                save_cycle_everyday.setBackgroundResource(R.drawable.takeout_cycle_select_bg);
                break;
        }
    }


}
