/*
 * Shows the user's takeout reminders as fetched from the server, and lets each row be switched on
 * or off or given a new time; each change is copied into a device calendar event. onCreate posts
 * the list request, and handlerMessage fills the adapter and later shows a toast for each save
 * reply. onItemClick sends a row either to saveTimeByChoose, which uses the time picker, or to
 * saveTimeBySwitch. For rows 0 to 4, both methods replace or delete the calendar event whose id is
 * kept in DateStorage, then post the row through saveUserTakeoutRemind. Leaving the screen, by the
 * back view or the back key, goes through isSettingTime, which warns with a dialog when no
 * reminder is on.
 */
package com.ralrora.assistantaz.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.TakeOutRemindAdapter;
import com.ralrora.assistantaz.bean.TakeOutTimeOnlineData;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.dialog.TakeOutNoSettingDialog;
import com.ralrora.assistantaz.dialog.TakeoutTimeSettingDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.CalendarReminderUtils;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.ToastUtil;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class TakeoutRemindActivity extends BaseActivity implements TakeOutRemindAdapter.OnItemClickListener {

    View bar;
    LinearLayout back;
    RecyclerView remider_recycler;

    TakeOutRemindAdapter remindAdapter;
    TakeOutNoSettingDialog takeOutNoSettingDialog;
    /**
     * Created once in onCreate and reused by getCurrentDayinfo, which only overwrites the time of
     * day. Every event therefore starts on the calendar date that was current when the activity
     * was created.
     */
    Calendar currCal = null;
    /**
     * Stays null until a UserTakeoutRemindSuccess message arrives. Row positions from the adapter
     * are used as indexes into this list.
     */
    private ArrayList<TakeOutTimeOnlineData> list;
    private int currYear;
    private int currMonth;
    private int currDay;
    /**
     * Checked again before each save, so a permission granted after onCreate is picked up.
     */
    private boolean isHasPermission = false;
    /**
     * 0：是关闭
     * 1：是开启
     */
    String status = "1";
    /**
     * The time of the row most recently sent to the server, shown in the save-success toast.
     */
    String remindtime = "";
    TakeoutTimeSettingDialog takeoutTimeSettingDialog;

    private String takeOutUrl = "";
    private String takeOutcontent = "";
    TextPaint tp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) bar.getLayoutParams();
            ps.height = Variable.statusBarHeight;
            bar.setLayoutParams(ps);
        }

        takeOutUrl = getIntent().getStringExtra("takeOutUrl");
        // Body text of every calendar event: the configured text, then the URL from the launching
        // intent on its own line.
        takeOutcontent = Variable.TakeOutContent + "\n" + takeOutUrl;

        currCal = Calendar.getInstance();
        remider_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, false));
        remindAdapter = new TakeOutRemindAdapter(this);
        remindAdapter.setOnItemClickListener(this);
        remider_recycler.setAdapter(remindAdapter);

        // paramMap and login come from BaseActivity. The map is cleared first so no key from an
        // earlier request goes along; the reply comes back to handlerMessage through handler.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        NetworkRequest.getInstance().POST(handler, paramMap, "UserTakeoutRemind", HttpCommon.UserTakeoutRemind);

        isHasPermission = Utils.checkCalendarPermision(this, 1025, true, true);

    }

    @Override
    public void childMessage(Message message) {

    }

    @Override
    public void mainMessage(Message message) {

    }

    @Override
    public void handlerMessage(Message message) {
        // Any exception from the cast or from setNewData is swallowed. list then stays as it was,
        // null on first load, and isSettingTime lets the user leave at once.
        if (message.what == LogicActions.UserTakeoutRemindSuccess) {
            try {
                list = (ArrayList<TakeOutTimeOnlineData>) message.obj;
                remindAdapter.setNewData(list);
            } catch (Exception e) {
            }
        }

        // The toast depends on the status field set by the latest save. For example, status "1"
        // with remindtime "12:30" shows the set-time text containing 12:30, while status "0" shows
        // the plain success text.
        if (message.what == LogicActions.SaveUserTakeoutRemindSuccess) {
            try {
                if (status.equals("1")) {
                    ToastUtil.showImageToast(TakeoutRemindActivity.this, "设置成功,将在" + remindtime + "提醒您", R.mipmap.toast_img);
                } else {
                    ToastUtil.showImageToast(TakeoutRemindActivity.this, "操作成功", R.mipmap.toast_img);
                }
            } catch (Exception e) {
            }
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isSettingTime();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never finishes the activity directly; isSettingTime decides
        // whether to finish or to warn first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isSettingTime();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Finishes at once when the list is null or empty, or when at least one row has status "1".
     * Otherwise it shows the warning dialog, whose back action finishes. The dialog is created
     * once and reused, but its listener is set again on each call.
     */
    private void isSettingTime() {
        if (list != null && list.size() > 0) {
            boolean flag = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus().equals("1")) {//如果存在一个提醒打开了
                    flag = true;
                    break;
                }
            }

            if (flag) {
                isFinish();
            } else {
                if (takeOutNoSettingDialog == null) {
                    takeOutNoSettingDialog = new TakeOutNoSettingDialog(this, "");
                }
                takeOutNoSettingDialog.setBackClickListener(new TakeOutNoSettingDialog.OnBackClickListener() {
                    @Override
                    public void backClick() {
                        isFinish();
                    }
                });
                takeOutNoSettingDialog.showDialog();
            }
        } else {
            isFinish();
        }
    }



    @Override
    public void onItemClick(TakeOutTimeOnlineData item, int position, boolean isChecked, int reminderType) {
        if (reminderType == 1) {
            takeoutTimeSettingDialog = new TakeoutTimeSettingDialog(TakeoutRemindActivity.this, item.getRemindtime());
            takeoutTimeSettingDialog.setSaveClickListener(new TakeoutTimeSettingDialog.OnSaveClickListener() {
                @Override
                public void onSaveClick(int hourValue, int minuteValue, String hour, String minute, int frequency,
                                        String cycleName, String rule) {
                    // The picker hands back the hour and minute as strings plus a recurrence rule.
                    // notifyDataSetChanged afterwards redraws the row with its new time and on
                    // state.
                    saveTimeByChoose(position, isChecked, frequency, hour, minute, rule);
                    remindAdapter.notifyDataSetChanged();
                    // The dialog reference is dropped after save or cancel, and the next click
                    // builds a fresh dialog.
                    takeoutTimeSettingDialog = null;
                }

                @Override
                public void onCancel() {
                    takeoutTimeSettingDialog = null;
                }
            });
            takeoutTimeSettingDialog.getDialog().show();
        } else {
            String frequency = list.get(position).getFrequency();
            saveTimeBySwitch(position, isChecked, frequency);
        }
    }

    /**
     * Returns epoch milliseconds for currCal's date at hour:min:00. For example, (8, 30) on that
     * date gives 08:30:00 local time. It returns 0 only when currCal is null, which cannot happen
     * once onCreate has run.
     */
    private long getCurrentDayinfo(int hour, int min) {
        if ( currCal != null ) {
            currYear = 0;
            currMonth = 0;
            currDay = 0;
            currYear = currCal.get(Calendar.YEAR);
            currMonth = currCal.get(Calendar.MONTH);
            currDay = currCal.get(Calendar.DAY_OF_MONTH);
            currCal.set(currYear, currMonth, currDay, hour, min, 0);
            return currCal.getTimeInMillis();
        } else {
            return 0;
        }
    }


    /**
     * ButterKnife的回收方法
     */
    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Copies the row's time into remindtime for the success toast, then posts the row's id, time,
     * frequency and status. The reply reaches handlerMessage as SaveUserTakeoutRemindSuccess.
     */
    private void saveUserTakeoutRemind(TakeOutTimeOnlineData bean) {
        remindtime = bean.getRemindtime();
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("id", bean.getId());
        paramMap.put("remindtime", bean.getRemindtime());
        paramMap.put("frequency", bean.getFrequency());
        paramMap.put("status", bean.getStatus());
        NetworkRequest.getInstance().POST(handler, paramMap, "SaveUserTakeoutRemind", HttpCommon.SaveUserTakeoutRemind);
    }

    //通过时间选择控件保存时间
    private void saveTimeByChoose(int position, boolean isChecked, int frequency,
                                  String hour, String min, String rule) {
        isHasPermission = Utils.checkCalendarPermision(this, 1025, true, false);

        // The time is stored as "hour:minute" text and later split on ':' and parsed. For example,
        // "08" and "30" become "08:30", which is read back as 8 and 30.
        list.get(position).setRemindtime(hour + ":" + min);
        list.get(position).setStatus("1");
        status = "1";

        // The frequency number is stored as text, for example 1 becomes "1", so that
        // saveTimeBySwitch can map it back to a rule.
        list.get(position).setFrequency(frequency + "");

        // Only rows 0 to 4 have a stored event id. For any other position this stays -1, so no old
        // event is deleted and the new event id is not recorded.
        int oldAlarmId = -1;
        switch (position) {
            case 0:
                oldAlarmId = DateStorage.getTakeOutTimeOne();
                break;
            case 1:
                oldAlarmId = DateStorage.getTakeOutTimeTwo();
                break;
            case 2:
                oldAlarmId = DateStorage.getTakeOutTimeThree();
                break;
            case 3:
                oldAlarmId = DateStorage.getTakeOutTimeFour();
                break;
            case 4:
                oldAlarmId = DateStorage.getTakeOutTimeFive();
                break;
        }


        // A picked time switches the row on (status "1" above), whether or not its switch was on,
        // so the row is sent to the server and gets its calendar event.
        if ("1".equals(list.get(position).getStatus())) {//开启
            // The server save happens even when the calendar step below is skipped for an older
            // API level or a missing permission.
            saveUserTakeoutRemind(list.get(position));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isHasPermission) {
                    // Deleting the row's previous event before adding one replaces that event
                    // instead of adding a second one for the same row.
                    if (oldAlarmId > 0) {
                        CalendarReminderUtils.deleteCalendarEvent(this, oldAlarmId);
                    }
                    String remdt = list.get(position).getRemindtime();
                    String[] temp = remdt.split(":");
                    // The returned id is stored per row below, so a later change or switch-off can
                    // find and delete this event.
                    int eventId = CalendarReminderUtils.addCalendarEvent(this, Variable.TakeOutTitle, takeOutcontent,
                            getCurrentDayinfo(Integer.parseInt(temp[0]), Integer.parseInt(temp[1])), 2, rule);
                    switch (position) {
                        case 0:
                            DateStorage.setTakeOutTimeOne(eventId);
                            break;
                        case 1:
                            DateStorage.setTakeOutTimeTwo(eventId);
                            break;
                        case 2:
                            DateStorage.setTakeOutTimeThree(eventId);
                            break;
                        case 3:
                            DateStorage.setTakeOutTimeFour(eventId);
                            break;
                        case 4:
                            DateStorage.setTakeOutTimeFive(eventId);
                            break;
                    }
                }
            }
        }
    }

    //通过switch按钮保存时间 (包括关闭，开启)
    private void saveTimeBySwitch(int position, boolean isChecked, String frequency) {
        isHasPermission = Utils.checkCalendarPermision(this, 1025, true, false);

        int oldAlarmId = -1;
        switch (position) {
            case 0:
                oldAlarmId = DateStorage.getTakeOutTimeOne();
                break;
            case 1:
                oldAlarmId = DateStorage.getTakeOutTimeTwo();
                break;
            case 2:
                oldAlarmId = DateStorage.getTakeOutTimeThree();
                break;
            case 3:
                oldAlarmId = DateStorage.getTakeOutTimeFour();
                break;
            case 4:
                oldAlarmId = DateStorage.getTakeOutTimeFive();
                break;
        }

        // Maps the stored text "0", "1" or "2" to a rule: every day, weekdays or weekends. Any
        // other value leaves fre at -1 and rule empty, and the event is then added with that empty
        // rule.
        int fre = -1;
        switch (frequency) {
            case "0":
                fre = 0;
                break;
            case "1":
                fre = 1;
                break;
            case "2":
                fre = 2;
                break;
        }
        String rule = "";
        switch (fre) {
            case 0:
                rule = TakeoutTimeSettingDialog.everyDayRule;
                break;
            case 1:
                rule = TakeoutTimeSettingDialog.weekDayRule;
                break;
            case 2:
                rule = TakeoutTimeSettingDialog.weekEndRule;
                break;
        }

        // Switching on keeps the row's saved time and the rule derived above, and replaces any
        // earlier event for the row.
        if (isChecked) {//开启
            status = "1";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isHasPermission) {
                    if (oldAlarmId > 0) {
                        CalendarReminderUtils.deleteCalendarEvent(this, oldAlarmId);
                    }
                    String remdt = list.get(position).getRemindtime();
                    String[] temp = remdt.split(":");
                    int eventId = CalendarReminderUtils.addCalendarEvent(this, Variable.TakeOutTitle, takeOutcontent,
                            getCurrentDayinfo(Integer.parseInt(temp[0]), Integer.parseInt(temp[1])), 2, rule);
                    switch (position) {
                        case 0:
                            DateStorage.setTakeOutTimeOne(eventId);
                            break;
                        case 1:
                            DateStorage.setTakeOutTimeTwo(eventId);
                            break;
                        case 2:
                            DateStorage.setTakeOutTimeThree(eventId);
                            break;
                        case 3:
                            DateStorage.setTakeOutTimeFour(eventId);
                            break;
                        case 4:
                            DateStorage.setTakeOutTimeFive(eventId);
                            break;
                    }
                }
            }
        } else {
            status = "0";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Deleting needs both the permission and a stored id. Storing -1 afterwards makes
                // later saves skip deletion, because of the oldAlarmId > 0 check.
                if (isHasPermission && oldAlarmId > 0) {
                    CalendarReminderUtils.deleteCalendarEvent(this, oldAlarmId);
                    switch (position) {
                        case 0:
                            DateStorage.setTakeOutTimeOne(-1);
                            break;
                        case 1:
                            DateStorage.setTakeOutTimeTwo(-1);
                            break;
                        case 2:
                            DateStorage.setTakeOutTimeThree(-1);
                            break;
                        case 3:
                            DateStorage.setTakeOutTimeFour(-1);
                            break;
                        case 4:
                            DateStorage.setTakeOutTimeFive(-1);
                            break;
                    }
                }
            }
        }
        // The new status is written to the row and posted after the calendar work, whatever the
        // outcome of that work.
        list.get(position).setStatus(status);
        saveUserTakeoutRemind(list.get(position));
    }


}
