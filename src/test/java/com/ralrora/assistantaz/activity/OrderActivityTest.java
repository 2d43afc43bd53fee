/*
 * Exercises the order list, the order search and CalendarActivity's date range. Before each test,
 * user 10001 of type 1 is stored as logged in and OrderActivity.platForm is reset. Screens are
 * reached as a user would reach them: MainActivity jumps through Utils.getJumpType to
 * OrderActivity, whose buttons start CalendarActivity or OrderSearchActivity. Each started intent
 * is checked for its target class and then built through open, which records the controller so
 * that tearDown destroys it. Results are read straight from the my and team fragments'
 * RecyclerView adapters and compared with order numbers built by seq.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.OrderInfo;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.fragment.OrderFragment_MyFragment;
import com.ralrora.assistantaz.fragment.OrderFragment_TeamFragment;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** My orders (OrderActivity), the order search and the date-range picker. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    /**
     * Every expected preset and picker date is an offset from this day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** Activities this test started; destroyed after it so their pages stop taking broadcasts */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        Server.start();
        UserInfo u = new UserInfo();
        u.setUserid("10001");
        u.setUsertype("1");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
        // The field is static, so a value left by an earlier test would otherwise carry over.
        OrderActivity.platForm = 0;
    }


    @After
    public void tearDown() {
        // Destroying here rather than at the end of each test also covers tests that fail midway.
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
    }

    private <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void click(View view) {
        // Idling before the click runs pending posts so the view's state is current. Idling after
        // runs what the click posted, such as starting an activity or showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends FragmentActivity> T next(FragmentActivity from, Class<T> type) {
        // Builds the started activity from the very intent the source created, so its extras
        // arrive as they would in the app.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The order numbers of my (0) or the team's (1) list. */
    @SuppressWarnings("unchecked")
    private static List<String> orders(FragmentActivity host, int tab) {
        List<String> ids = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // For tab 1 to match anything, a team fragment must also be an
            // OrderFragment_MyFragment. The equality then keeps only team fragments for tab 1 and
            // only non-team ones for tab 0. Fragments whose view is not created yet are skipped.
            if (f instanceof OrderFragment_MyFragment && (f instanceof OrderFragment_TeamFragment) == (tab == 1) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.order_list_recycler);
                // The adapter's data is taken in display order, so comparisons with seq also check
                // the order.
                for (OrderInfo o : ((BaseQuickAdapter<OrderInfo, ?>) list.getAdapter()).getData()) {
                    ids.add(o.getOrderid());
                }
            }
        }
        return ids;
    }

    private static List<String> seq(int... n) {
        List<String> ids = new ArrayList<>();
        for (int i : n) {
            // Pads the number to eight digits after the 8800 prefix. For example, seq(4) gives
            // 880000000004, and seq(19) gives 880000000019, the number typed in the search test.
            ids.add(String.format("8800%08d", i));
        }
        return ids;
    }

    /** Sets the open picker's wheels to the day and confirms. */
    private static void pick(LocalDate day) {
        // Only the latest dialog is searched, so the start or end button must have opened the
        // picker just before.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        collect(root, wheels, texts);
        // The first three wheels, found depth-first, are set as year, month and day.
        wheels.get(0).setValue(day.getYear());
        wheels.get(1).setValue(day.getMonthValue());
        wheels.get(2).setValue(day.getDayOfMonth());
        for (TextView t : texts) {
            // Every text reading 确定 is clicked, which confirms the chosen date.
            if (t.getText().toString().equals("确定")) {
                click(t);
            }
        }
    }

    private static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        // A NumberPicker is itself a ViewGroup, so it is matched before the ViewGroup branch and
        // its inner children are never collected.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private OrderActivity openMyOrders() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Utils.getJumpType(main, Utils.JUMP_MY_ORDERS, "", "1", "", "", "");
        return next(main, OrderActivity.class);
    }

    @Test
    public void myAndTeamOrdersNarrowToTheDateRangePickedByPresetOrPickers() {
        OrderActivity activity = openMyOrders();
        // Waits until my first page of ten rows has arrived, then checks the first six in the
        // order the server returned them.
        Server.waitFor(() -> orders(activity, 0).size() == 10);
        assertEquals(seq(4, 3, 2, 1, 6, 5), orders(activity, 0).subList(0, 6));
        // The team tab loads its own list, which holds five rows.
        click(activity.findViewById(R.id.teamorder_btn));
        Server.waitFor(() -> orders(activity, 1).size() == 5);

        click(activity.findViewById(R.id.order_calendar));
        CalendarActivity calendar = next(activity, CalendarActivity.class);
        // The today preset and then confirm: the calendar finishes at once, while both lists
        // reload asynchronously and keep only today's orders.
        click(calendar.findViewById(R.id.calendar_today));
        click(calendar.findViewById(R.id.calendar_btn));
        assertTrue(calendar.isFinishing());
        Server.waitFor(() -> orders(activity, 0).equals(seq(4, 3, 2, 1)) && orders(activity, 1).equals(seq(34, 33, 32)));

        // 起止都用选择器：前天到昨天（含两端）
        click(activity.findViewById(R.id.order_calendar));
        calendar = next(activity, CalendarActivity.class);
        click(calendar.findViewById(R.id.calendar_start_btn));
        pick(TODAY.minusDays(2));
        click(calendar.findViewById(R.id.calendar_end_btn));
        pick(TODAY.minusDays(1));
        // LocalDate's text form is the ISO date, so adding an empty string gives the expected
        // start text.
        assertEquals(TODAY.minusDays(2) + "", text(calendar, R.id.calendar_start_btn_text));
        click(calendar.findViewById(R.id.calendar_btn));
        Server.waitFor(() -> orders(activity, 0).equals(seq(6, 5, 8, 7)) && orders(activity, 1).equals(seq(35)));
    }

    @Test
    public void orderSearchNarrowsBothTabsAndAnEmptyKeywordToastsOnTheKeyboardAction() {
        OrderActivity orders = openMyOrders();
        click(orders.findViewById(R.id.order_search));
        OrderSearchActivity search = next(orders, OrderSearchActivity.class);
        EditText edit = search.findViewById(R.id.search_edit);
        // The keyboard search action with an empty field is refused on the spot: a toast built
        // from a custom view shows the prompt, and with no search run the list stays empty.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("请输入商品关键字", toast.getText().toString());
        assertEquals(List.of(), orders(search, 0));

        edit.setText("坚果");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Server.waitFor(() -> orders(search, 0).equals(seq(3, 2, 1, 7)) && orders(search, 1).equals(seq(35)));
        // A full order number matches one of my orders and none of the team's. This time the
        // search button is used instead of the keyboard action.
        edit.setText("880000000019");
        click(search.findViewById(R.id.search_btn));
        Server.waitFor(() -> orders(search, 0).equals(seq(19)) && orders(search, 1).isEmpty());
    }

    @Test
    public void presetsEndTodayAndNeitherPickerCanInvertTheRange() {
        List<Object> ranges = new ArrayList<>();
        // Collects every range the calendar sends on the InternalMessage bus under
        // CalendarSuccess, so the final assertion can check that exactly one was sent.
        InternalMessage.getInstance().register((Message msg) -> {
            if (msg.what == LogicActions.CalendarSuccess) {
                ranges.add(msg.obj);
            }
        });
        CalendarActivity calendar = open(CalendarActivity.class, new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class));
        int[] ids = {R.id.calendar_week, R.id.calendar_month_one, R.id.calendar_month_two, R.id.calendar_month_three};
        int[] days = {7, 30, 90, 180};
        // Each preset moves the start back by its day count and sets the end to today. The week
        // preset gives today minus 7, and the three month presets give 30, 90 and 180.
        for (int i = 0; i < ids.length; i++) {
            click(calendar.findViewById(ids[i]));
            assertEquals(TODAY.minusDays(days[i]) + " " + TODAY, text(calendar, R.id.calendar_start_btn_text) + " " + text(calendar, R.id.calendar_end_btn_text));
        }
        // After the 180-day preset, an end 200 days back would fall before the start, so the end
        // is shown as the start date, today minus 180.
        click(calendar.findViewById(R.id.calendar_end_btn));
        pick(TODAY.minusDays(200));
        assertEquals(TODAY.minusDays(180) + "", text(calendar, R.id.calendar_end_btn_text));
        // A start 100 days back would fall after the end, which is now at minus 180, so the start
        // stays at minus 180.
        click(calendar.findViewById(R.id.calendar_start_btn));
        pick(TODAY.minusDays(100));
        assertEquals(TODAY.minusDays(180) + "", text(calendar, R.id.calendar_start_btn_text));
        click(calendar.findViewById(R.id.calendar_btn));
        // Confirm sends one message whose object is the start and end as two date strings, here
        // both today minus 180.
        assertEquals(List.of(List.of(TODAY.minusDays(180) + "", TODAY.minusDays(180) + "")), ranges);
    }
}
