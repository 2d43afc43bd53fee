/*
 * Lets the user choose a start and end date, either from preset ranges that end today or from two
 * year-month-day wheel pickers, and sends the pair on confirm; both dates are shown and stored as
 * yyyy-MM-dd strings. onViewClicked is the single click handler wired by the binder. The picker
 * buttons record in pickingStart which bound is being edited, then show a picker whose callback is
 * this activity, so onTimeSelect writes the chosen date into startTime or endTime as that flag
 * selects. The start picker is capped at the current end, and the end picker runs from the current
 * start to now. The confirm button posts both strings through InternalMessage and closes the
 * screen.
 */
package com.ralrora.assistantaz.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends BaseActivity implements OnTimeSelectListener {
    /**
     * Package-private and non-final so the generated binder in this package can assign them; they
     * are null before ButterKnife.bind in onCreate and after unbind.
     */
    View bar;
    LinearLayout back;
    TextView calendarStartBtnText;
    LinearLayout calendarStartBtn;
    TextView calendarEndBtnText;
    LinearLayout calendarEndBtn;
    RadioButton calendarToday;
    RadioButton calendarWeek;
    RadioButton calendarMonthOne;
    RadioButton calendarMonthTwo;
    RadioButton calendarMonthThree;
    LinearLayout calendarBtn;
    /**
     * These strings hold the range; the button texts mirror them and are updated together on each
     * change.
     */
    private String startTime;
    private String endTime;
    /**
     * Set before each picker is shown and read in onTimeSelect, because both pickers share this
     * activity as their listener.
     */
    private boolean pickingStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Binding must follow setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            bar.setVisibility(View.GONE);

        // The cast assumes bar's layout params are LinearLayout params; a zero or negative stored
        // height leaves the height declared in the layout.
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height = Variable.statusBarHeight;
            bar.setLayoutParams(params);
        }

        // Both bounds start at today, matching the preset the Today radio button stands for.
        startTime = Utils.getCurrentDate("yyyy-MM-dd");
        calendarStartBtnText.setText(startTime);
        endTime = Utils.getCurrentDate("yyyy-MM-dd");
        calendarEndBtnText.setText(endTime);

        // setChecked only changes the checked state and fires no click, so the today case in
        // onViewClicked does not run; the fields set above already agree with it.
        calendarToday.setChecked(true);
    }

    /**
     * Empty, so messages delivered through these BaseActivity hooks are ignored by this screen.
     */
    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    public void onViewClicked(View view) {
        // This is now, the latest date the end picker allows.
        Calendar calendar = Calendar.getInstance();

        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;

            case R.id.calendar_start_btn:
                pickingStart = true;

                // 设置起始时间
                Calendar startCalendar = Calendar.getInstance();
                // Parses the displayed yyyy-MM-dd text by position: characters 0-3 are the year,
                // 5-6 the month, and from 8 the day; month "07" gives 7, minus 1 is 6, Calendar's
                // zero-based July. Fields not set here keep the current time of day.
                startCalendar.set(Integer.parseInt(calendarStartBtnText.getText().toString().substring(0, 4)), Integer.parseInt(calendarStartBtnText.getText().toString().substring(5, 7)) - 1, Integer.parseInt(calendarStartBtnText.getText().toString().substring(8)));
                // 设置最小时间，2017年1月1日
                Calendar minDate = Calendar.getInstance();
                minDate.set(2017, Calendar.JANUARY, 1);
                // The current end is the upper bound of the start picker, so a start after the end
                // cannot be picked.
                Calendar endLimit = Calendar.getInstance();
                // Read from endTime rather than the end text, though both hold the same value
                // after every update.
                endLimit.set(Integer.parseInt(endTime.substring(0, 4)), Integer.parseInt(endTime.substring(5, 7)) - 1, Integer.parseInt(endTime.substring(8)));

                TimePickerBuilder startTpBuilder = new TimePickerBuilder(this, this)
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确定按钮文字
                        .setCancelColor(0xFF666666)//取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.mainColor))//确定按钮文字颜色
                        .setSubCalSize(15)//确定和取消文字大小
                        .setContentTextSize(15)//滚轮文字大小
                        .setTitleText("起始时间")//标题
                        .setTitleColor(0xff000000)//标题文字颜色
                        .setTitleSize(15)//标题文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                        .setRangDate(minDate, endLimit)//开始结束时间
                        .setDate(startCalendar);
                // A new picker is built on every tap, so its range and initial date reflect the
                // latest start and end.
                TimePickerView pvStartTime = startTpBuilder.build();
                pvStartTime.show();
                break;

            case R.id.calendar_end_btn:
                // Any exception from parsing or building is caught and ignored, leaving the picker
                // unshown; the start case has no such guard.
                try {
                    pickingStart = false;

                    // 设置终止时间
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.set(Integer.parseInt(calendarEndBtnText.getText().toString().substring(0, 4)), Integer.parseInt(calendarEndBtnText.getText().toString().substring(5, 7)) - 1, Integer.parseInt(calendarEndBtnText.getText().toString().substring(8)));
                    // 设置起始时间
                    startCalendar = Calendar.getInstance();
                    // startCalendar is the variable declared in the start case; switch cases share
                    // one scope, so it is assigned again here and not redeclared.
                    startCalendar.set(Integer.parseInt(startTime.substring(0, 4)), Integer.parseInt(startTime.substring(5, 7)) - 1, Integer.parseInt(startTime.substring(8)));

                    // The range runs from the current start up to calendar, the moment of this
                    // click, so an end before the start or after now cannot be picked.
                    TimePickerBuilder endTpBuilder = new TimePickerBuilder(this, this)
                            .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                            .setCancelText("取消")//取消按钮文字
                            .setSubmitText("确定")//确定按钮文字
                            .setCancelColor(0xFF666666)//取消按钮文字颜色
                            .setSubmitColor(getResources().getColor(R.color.mainColor))//确定按钮文字颜色
                            .setSubCalSize(15)//确定和取消文字大小
                            .setContentTextSize(15)//滚轮文字大小
                            .setTitleText("结束时间")//标题
                            .setTitleColor(0xff000000)//标题文字颜色
                            .setTitleSize(15)//标题文字大小
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(false)//是否循环滚动
                            .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                            .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                            .setRangDate(startCalendar, calendar)//开始结束时间
                            .setDate(endCalendar);
                    TimePickerView pvEndTime = endTpBuilder.build();
                    pvEndTime.show();
                } catch (Exception e) {
                }
                break;

            case R.id.calendar_today:
                startTime = Utils.getCurrentDate("yyyy-MM-dd");
                calendarStartBtnText.setText(startTime);
                endTime = Utils.getCurrentDate("yyyy-MM-dd");
                calendarEndBtnText.setText(endTime);
                break;

            case R.id.calendar_week:
                // The start becomes what Utils.getDateBefore returns for today's date and 7; the
                // later presets pass 30, 90 and 180 the same way, and each one resets the end to
                // today.
                startTime = Utils.getDateBefore(Utils.getCurrentDate("yyyy-MM-dd"), 7);
                calendarStartBtnText.setText(startTime);
                endTime = Utils.getCurrentDate("yyyy-MM-dd");
                calendarEndBtnText.setText(endTime);
                break;

            case R.id.calendar_month_one:
                startTime = Utils.getDateBefore(Utils.getCurrentDate("yyyy-MM-dd"), 30);
                calendarStartBtnText.setText(startTime);
                endTime = Utils.getCurrentDate("yyyy-MM-dd");
                calendarEndBtnText.setText(endTime);
                break;

            case R.id.calendar_month_two:
                startTime = Utils.getDateBefore(Utils.getCurrentDate("yyyy-MM-dd"), 90);
                calendarStartBtnText.setText(startTime);
                endTime = Utils.getCurrentDate("yyyy-MM-dd");
                calendarEndBtnText.setText(endTime);
                break;

            case R.id.calendar_month_three:
                startTime = Utils.getDateBefore(Utils.getCurrentDate("yyyy-MM-dd"), 180);
                calendarStartBtnText.setText(startTime);
                endTime = Utils.getCurrentDate("yyyy-MM-dd");
                calendarEndBtnText.setText(endTime);
                break;

            case R.id.calendar_btn:
                // Order matters: index 0 holds the start and index 1 the end, both yyyy-MM-dd
                // strings.
                ArrayList<Object> list = new ArrayList<>();
                list.add(startTime);
                list.add(endTime);
                // 传递时间数据
                InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("Calendar"), list, 0);
                // The screen closes only after eventMessage has been called with the success
                // action for "Calendar", the list and 0.
                isFinish();
                break;
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The date is formatted back to yyyy-MM-dd so that the position-based parsing in
        // onViewClicked still works on the next tap.
        if (pickingStart) {
            startTime = Utils.getDateToString(date.getTime(), "yyyy-MM-dd");
            calendarStartBtnText.setText(startTime);
        } else {
            endTime = Utils.getDateToString(date.getTime(), "yyyy-MM-dd");
            calendarEndBtnText.setText(endTime);
        }
    }
}
