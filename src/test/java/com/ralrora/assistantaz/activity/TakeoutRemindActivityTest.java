/*
 * Tests of TakeoutRemindActivity, a list of three meal reminders that are kept on the server and
 * mirrored as repeating events in the device calendar. setUp starts the server, registers
 * CalendarProvider, logs in user 10001, grants calendar access and resets that user's three server
 * rows to fixed times and frequencies, all switched off. open() reaches the activity as the app
 * does, through a jump of type 9 from MainActivity. Tests toggle switches or use the time dialog,
 * then check the server through rows(), the calendar through events() and the per-row event ids
 * that DateStorage keeps.
 */
package com.ralrora.assistantaz.activity;

import static com.ralrora.assistantaz.activity.CollectionActivityTest.click;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.clickInRow;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.imageToast;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrora.assistantaz.R;
import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.dialog.TakeOutCanlenderPermisionDialog;
import com.ralrora.assistantaz.dialog.TakeOutNoSettingDialog;
import com.ralrora.assistantaz.dialog.TakeoutTimeSettingDialog;
import com.ralrora.assistantaz.utils.Utils;
import com.ralrora.assistantaz.view.LthWheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import device.CalendarProvider;

@RunWith(RobolectricTestRunner.class)
public class TakeoutRemindActivityTest {
    /**
     * Static so that the static helpers rows() and save(), which post as this user, can use it.
     */
    static final String USER = "10001";
    /**
     * This link is passed through the jump and is expected back as the takeOutUrl extra and as the
     * last line of each event description.
     */
    static final String URL = AppConstant.THIRD_DOMAIN + "/h5/takeout";
    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] calendar = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private TakeoutRemindActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        Server.start();
        // Registered under the authority that CalendarContract URIs use, so the Events and
        // Reminders queries and the activity's writes reach this provider.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        UserInfo u = new UserInfo();
        u.setUserid(USER);
        u.setUsertype("1");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
        shadowOf(app).grantPermissions(calendar);
        // 服务器上该用户的提醒全部关闭，时间与周期回到初始值
        String[][] seed = {{"11:00", "1"}, {"17:30", "0"}, {"21:00", "2"}};
        // Row order from rows() is taken as the list position. Frequency 1 shows as weekdays, 0 as
        // every day and 2 as weekend, as the list and rules tests check.
        for (int i = 0; i < seed.length; i++) {
            save(i, seed[i][0], seed[i][1], "0");
        }
    }

    static JSONArray rows() {
        return post("UserTakeoutRemind", "userid", USER).getJSONArray("data");
    }

    static void save(int pos, String time, String frequency, String status) {
        // Each save fetches the rows again only to find the id at position pos, then sends every
        // field. Status "0" switches a row off and "1" switches it on.
        post("SaveUserTakeoutRemind", "userid", USER, "id", rows().getJSONObject(pos).getString("id"),
                "remindtime", time, "frequency", frequency, "status", status);
    }

    /** Opened as the mine tab's tool grid opens it: jump type 9 with the red-packet link. */
    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The jump only starts an Intent. getNextStartedActivity captures it, and the activity is
        // built from that exact Intent.
        Utils.getJumpType(main, "9", URL, "1", "", "", "");
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(TakeoutRemindActivity.class, intent).setup().get();
        recycler = activity.findViewById(R.id.remider_recycler);
        // The rows arrive from the server after setup, so this waits until all three are laid out.
        // rowText and clickInRow need those view holders.
        Server.waitFor(() -> recycler.getChildCount() == 3);
    }

    private String rowText(int pos, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** Calendar events: {_id, dtstart, rrule, title, description, reminder minutes}. */
    private List<Object[]> events() {
        List<Object[]> list = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(Events.CONTENT_URI,
                new String[]{Events._ID, Events.DTSTART, Events.RRULE, Events.TITLE, Events.DESCRIPTION}, null, null, null)) {
            while (c.moveToNext()) {
                // Each event's reminder is found by a second query on its _id, so the last element
                // is null for an event with no reminder row.
                list.add(new Object[]{c.getInt(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4), minutes(c.getInt(0))});
            }
        }
        return list;
    }

    private Integer minutes(int eventId) {
        try (Cursor c = app.getContentResolver().query(Reminders.CONTENT_URI, new String[]{Reminders.MINUTES},
                Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)}, null)) {
            // Returns null when no reminder exists, which is how the switch-off test proves the
            // reminder row was deleted too.
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    private static String hourMinute(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Formats the event start in the default time zone as zero-padded hours and minutes, e.g.
        // 11:00.
        return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    private void toggle(int pos) {
        clickInRow(recycler, pos, R.id.takeout_remind_switch);
    }

    @Test
    public void listShowsTheUsersRemindersFromTheServer() {
        open();
        // The times come straight from the server rows, and the cycles come from the seeded
        // frequencies 1, 0 and 2.
        assertEquals(URL, activity.getIntent().getStringExtra("takeOutUrl"));
        JSONArray rows = rows();
        String[] cycles = {"周一至周五", "每天", "周末"};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows.getJSONObject(i).getString("remindtime"), rowText(i, R.id.takeout_remind_time));
            assertEquals(cycles[i], rowText(i, R.id.takeout_remind_cycle));
        }
        assertFalse(((Checkable) recycler.getChildAt(0).findViewById(R.id.takeout_remind_switch)).isChecked());
    }

    @Test
    public void switchOnSavesAndAddsARepeatingEventSwitchOffRemovesIt() {
        open();
        // Switching row 0 on saves status 1 and writes one event. Its id is kept as
        // getTakeOutTimeOne, it starts at 11:00, it repeats by the weekday rule of frequency 1 and
        // its reminder fires 2 minutes before.
        toggle(0);
        Server.waitFor(() -> "1".equals(rows().getJSONObject(0).getString("status")));
        Server.waitFor(() -> imageToast().equals("设置成功,将在11:00提醒您"));
        List<Object[]> events = events();
        assertEquals(1, events.size());
        Object[] e = events.get(0);
        assertEquals(DateStorage.getTakeOutTimeOne(), e[0]);
        assertEquals("11:00", hourMinute((Long) e[1]));
        assertEquals(TakeoutTimeSettingDialog.weekDayRule, e[2]);
        assertEquals("外卖提醒", e[3]);
        assertTrue(((String) e[4]).endsWith("\n" + URL));
        assertEquals(2, e[5]);

        // Drains work left on the main looper by the first toggle before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        toggle(0);
        Server.waitFor(() -> "0".equals(rows().getJSONObject(0).getString("status")));
        Server.waitFor(() -> imageToast().equals("操作成功"));
        // Switching off deletes the event and its reminder, and sets the stored id back to -1.
        assertTrue(events().isEmpty());
        assertNull(minutes((Integer) e[0]));
        assertEquals(-1, DateStorage.getTakeOutTimeOne());
    }

    @Test
    public void timeDialogSetsTimeAndCycleOfTheRowTheServerAndTheEvent() {
        save(1, "17:30", "0", "1");
        open();
        clickInRow(recycler, 1, R.id.takeout_remind_time_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Hour index 12 gives 12, and minute index 4 in the steps 00 to 50 gives 40, so the saved
        // time is 12:40.
        scrollTo(dialog.findViewById(R.id.wheelview_hour), 12);
        scrollTo(dialog.findViewById(R.id.wheelview_minute), 4);
        // The weekend cycle is saved as frequency 2 and written with weekEndRule.
        click(dialog.findViewById(R.id.save_cycle_weekend));
        click(dialog.findViewById(R.id.save_btn));
        assertFalse(dialog.isShowing());
        Server.waitFor(() -> "12:40".equals(rows().getJSONObject(1).getString("remindtime")));
        assertEquals("2", rows().getJSONObject(1).getString("frequency"));
        assertEquals("12:40", rowText(1, R.id.takeout_remind_time));
        assertEquals("周末", rowText(1, R.id.takeout_remind_cycle));
        Object[] e = events().get(0);
        assertEquals("12:40", hourMinute((Long) e[1]));
        assertEquals(TakeoutTimeSettingDialog.weekEndRule, e[2]);
        // Row 1's event id is kept under getTakeOutTimeTwo, one stored id per row.
        assertEquals(DateStorage.getTakeOutTimeTwo(), e[0]);
    }

    @Test
    public void aTimeSavedOnARowThatIsOffSwitchesItOnAtTheServerAndInTheCalendar() {
        open();
        clickInRow(recycler, 0, R.id.takeout_remind_time_layout);
        // Saving with the wheels untouched keeps 11:00, and saving on a row that is off also turns
        // its switch on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.save_btn));
        assertTrue(((Checkable) recycler.getChildAt(0).findViewById(R.id.takeout_remind_switch)).isChecked());
        Server.waitFor(() -> "1".equals(rows().getJSONObject(0).getString("status")));
        assertEquals(DateStorage.getTakeOutTimeOne(), events().get(0)[0]);
    }

    /** Drags a wheel so that its item number index lies in the middle, and lets it settle. */
    private static void scrollTo(WheelView wheel, int index) {
        // Item height is read from the first item view. The scroll lands a third of an item past
        // the top of the target item, e.g. 4 * 30 + 10 = 130 px for 30 px items, and the two idle
        // seconds let the wheel settle.
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, index * itemHeight + itemHeight / 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void backWithNoReminderOnAsksFirstAndItsConfirmCloses() {
        open();
        click(activity.findViewById(R.id.back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With every reminder off, back asks first through TakeOutNoSettingDialog. Cancel closes
        // the dialog and keeps the screen.
        assertTrue(dialog instanceof TakeOutNoSettingDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.dialog_tips_cancel));
        assertFalse(dialog.isShowing() || activity.isFinishing());

        click(activity.findViewById(R.id.back));
        click(dialog.findViewById(R.id.dialog_tips_confirm));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAReminderOnClosesAtOnce() {
        // Row 2 is switched on at the server, so back finishes without a dialog.
        save(2, "21:00", "2", "1");
        open();
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedCalendarPermissionShowsTheDialogWhoseConfirmOpensSettings() {
        shadowOf(app).denyPermissions(calendar);
        open();
        // With access denied, the activity requests the calendar permissions on open and shows the
        // permission dialog.
        assertEquals(1025, shadowOf(activity).getLastRequestedPermission().requestCode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TakeOutCanlenderPermisionDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.dialog_tips_confirm));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Confirm opens the app details settings screen for this package and closes the dialog.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ralrora.assistantaz", settings.getDataString());
        assertFalse(dialog.isShowing());

        // 没有权限时开关只存到服务器，不写日历
        toggle(0);
        Server.waitFor(() -> "1".equals(rows().getJSONObject(0).getString("status")));
        // Access is granted again only so that events() can read the calendar. The switch-on
        // itself happened while access was denied.
        shadowOf(app).grantPermissions(calendar);
        assertTrue(events().isEmpty());
    }

    @Test
    public void storedFrequenciesGiveTheEveryDayWeekDayAndWeekEndRules() {
        open();
        for (int i = 0; i < 3; i++) {
            // Rows are switched on one at a time, with an idle between clicks, so each toggle's
            // work finishes before the next.
            toggle(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Server.waitFor(() -> events().size() == 3);
        List<String> rules = new ArrayList<>();
        for (Object[] e : events()) {
            rules.add((String) e[2]);
        }
        // Events come back in insertion order, so the iCalendar rules line up with rows 0, 1 and
        // 2: weekdays for frequency 1, daily for 0 and weekend for 2.
        assertEquals(List.of("FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR", "FREQ=DAILY;WKST=SU", "FREQ=WEEKLY;WKST=SU;BYDAY=SU,SA"), rules);
    }

    @Test
    public void wheelsOfferTenMinuteStepsAndKeepTheTimeWhenNoWheelMoves() {
        open();
        // The dialog is built directly with 17:30, outside the list, and its save callback is
        // recorded as one string.
        TakeoutTimeSettingDialog picker = new TakeoutTimeSettingDialog(activity, "17:30");
        List<String> saved = new ArrayList<>();
        picker.setSaveClickListener(new TakeoutTimeSettingDialog.OnSaveClickListener() {
            @Override
            public void onSaveClick(int h, int m, String hShow, String mShow, int cycle, String name, String rule) {
                saved.add(h + " " + m + " " + hShow + ":" + mShow + " " + cycle + " " + rule);
            }

            @Override
            public void onCancel() {
            }
        });
        picker.getDialog().show();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup minutes = (ViewGroup) ((WheelView) picker.getDialog().findViewById(R.id.wheelview_minute)).getChildAt(0);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < minutes.getChildCount(); i++) {
            items.add(((TextView) minutes.getChildAt(i)).getText().toString());
        }
        // The minute wheel holds six ten-minute steps plus two blank padding items at each end, 6
        // + 4 = 10 children.
        assertEquals(List.of("", "", "00", "10", "20", "30", "40", "50", "", ""), items);
        // The hour wheel likewise holds 24 hours plus four blanks, 28 children.
        assertEquals(28, ((ViewGroup) ((WheelView) picker.getDialog().findViewById(R.id.wheelview_hour)).getChildAt(0)).getChildCount());
        click(picker.getDialog().findViewById(R.id.save_btn));
        // Saving without moving a wheel returns 17 and 30 unchanged, with cycle 1 and the weekday
        // rule.
        assertEquals(List.of("17 30 17:30 1 " + TakeoutTimeSettingDialog.weekDayRule), saved);
    }
}
