/*
 * Tests of the mine tab, FiveFragment_Agent280, inside MainActivity against the test server.
 * openMine builds MainActivity, selects position 4, finds the fragment and waits until its first
 * tool grid has loaded three entries. click and tap return whatever screen a click started, and
 * the test builds that screen from its Intent to follow the flow through login, the data-set form,
 * the college screen and the collection screen. login() marks a user as signed in through
 * DateStorage alone. After a change made on another screen, a pause and resume of MainActivity
 * makes the tab show the new data.
 */
package com.ralrora.assistantaz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.ComCollegeActivity;
import com.ralrora.assistantaz.activity.CollectionActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.TempDataSetActivity;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;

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


@RunWith(RobolectricTestRunner.class)
public class FiveFragment_Agent280Test {
    private ActivityController<MainActivity> main;
    private FiveFragment_Agent280 mine;

    @Before
    public void setUp() {
        Server.start();
    }

    @After
    public void tearDown() {
        // currentPos is static and outlives the test, so it goes back to 0 after each one.
        MainActivity.currentPos = 0;
    }

    private static void login(String userid) {
        // Only the user id is stored. Names, codes and figures come from the server once the tab
        // refreshes, which is why tests wait for the name.
        UserInfo u = new UserInfo();
        u.setUserid(userid);
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
    }

    /** The launcher, then the mine tab (position 4) with its tool grids loaded. */
    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main.get().select(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up among MainActivity's fragments. If several match, the last one
        // wins.
        for (androidx.fragment.app.Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FiveFragment_Agent280) {
                mine = (FiveFragment_Agent280) fragment;
            }
        }
        // Grid one's three tools come from the server, so this polls instead of idling once.
        Server.waitFor(() -> mine.fragment_five_agent_grid_one.getAdapter().getItemCount() == 3);
    }

    /** A ButterKnife click, then the idle that lets the next click through; the screen it started, if any. */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Casts the view's context to Activity, so the view must belong to an activity. The result
        // is null when the click started nothing.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    private Intent tap(Activity activity, RecyclerView recycler, int position) {
        // The first idle lets the RecyclerView lay out so that the view holder at this position
        // exists. The started screen is read from the activity passed in, which is MainActivity
        // for the mine grid.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutLeadsToLoginAndAfterLoginShowsTheSeedUsersFigures() {
        openMine();
        // Logged out, the tourist upgrade block shows and the earnings block is hidden. The
        // tourist login button opens LoginActivity.
        assertEquals(View.VISIBLE, mine.fragment_five_tourist_vip_up_layout.getVisibility());
        assertEquals(View.GONE, mine.earn_layout.getVisibility());
        Intent intent = click(mine.fragment_five_tourist_login);
        assertEquals(LoginActivity.class.getName(), name(intent));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800138000");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("abc123");
        click(login.findViewById(R.id.agreementCtv));
        // After the agreement box is ticked and login is tapped, the tab refreshes and shows the
        // figures the server holds for that account.
        click(login.findViewById(R.id.login_btn));
        Server.waitFor(() -> "小助手".contentEquals(mine.fragmentFiveName.getText()));
        assertEquals(View.GONE, mine.fragment_five_tourist_vip_up_layout.getVisibility());
        assertEquals("店主", mine.fragmentFiveAgentTypeText.getText().toString());
        assertEquals("AZ8K2Q", mine.fragmentFiveInvitation.getText().toString());
        assertEquals("208.50", mine.fragment_can_draw.getText().toString());
        assertEquals("12.60", mine.fragmentFiveAgentTodayText.getText().toString());
        assertEquals("386.20", mine.fragmentFiveAgentCurrentText.getText().toString());
        assertEquals("512.80", mine.fragmentFiveAgentLastText.getText().toString());
    }

    @Test
    public void copiesTheInviteCodeOpensNewsAndAToolEntry() {
        login("10002");
        openMine();
        // Waits for the server's invite code before copying it, since the tab shows it only after
        // the refresh.
        Server.waitFor(() -> "AZ3M7D".contentEquals(mine.fragmentFiveInvitation.getText()));
        click(mine.invite_code_layout);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AZ3M7D", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, mine.fragmentFiveUnread1.getVisibility());
        assertEquals("com.ralrora.assistantaz.activity.SystemActivity", name(click(mine.fragment_five_news_layout)));
        // The message that SystemActivity sends after marking notices read clears the unread dot,
        // and a pause and resume does not bring it back.
        InternalMessage.getInstance().eventMessage(LogicActions.UpdateNewsDetailsSuccess, false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, mine.fragmentFiveUnread1.getVisibility());
        main.pause().resume();
        assertEquals(View.GONE, mine.fragmentFiveUnread1.getVisibility());

        assertEquals(CollectionActivity.class.getName(), name(tap(main.get(), mine.fragment_five_agent_grid_one, 0)));
    }

    @Test
    public void theDataSetFormsUserAndTotalSectionsShowOnTheMineTab() {
        login("10001");
        openMine();
        Server.waitFor(() -> "小助手".contentEquals(mine.fragmentFiveName.getText()));
        Intent intent = click(mine.fragmentFiveAgentTitleAvatar);
        TempDataSetActivity form = Robolectric.buildActivity(TempDataSetActivity.class, intent).setup().get();
        Uri image = Uri.parse("content://media/external/images/media/7");
        // receiveResult answers the Intent that upload_image started with RESULT_OK and a content
        // Uri, as an image picker would.
        shadowOf(form).receiveResult(click(form.findViewById(R.id.upload_image)), Activity.RESULT_OK, new Intent().setData(image));
        ((EditText) form.findViewById(R.id.nick_name_edit)).setText("阿强");
        ((EditText) form.findViewById(R.id.invite_code_edit)).setText("ZZ0001");
        click(form.findViewById(R.id.commit_info));
        // rb_02 switches the form from the user section to the totals section.
        form.findViewById(R.id.rb_02).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.profit_total_layout).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.user_layout).getVisibility());
        ((EditText) form.findViewById(R.id.can_withdraw_edit)).setText("999.00");
        ((EditText) form.findViewById(R.id.today_money_edit)).setText("1.00");
        click(form.findViewById(R.id.commit_total));
        form.finish();

        // Pause and resume makes the tab read the form's values. These override only the fields
        // that were filled in.
        main.pause().resume();
        assertEquals("阿强", mine.fragmentFiveName.getText().toString());
        assertEquals("ZZ0001", mine.fragmentFiveInvitation.getText().toString());
        assertEquals("999.00", mine.fragment_can_draw.getText().toString());
        assertEquals("1.00", mine.fragmentFiveAgentTodayText.getText().toString());
        // 没填的字段仍是服务器的
        assertEquals("386.20", mine.fragmentFiveAgentCurrentText.getText().toString());
        // The picked image's Uri is kept as user_image in the user section of the temp data.
        assertEquals(image.toString(), DateStorage.getTempData(TempDataSetActivity.SECTION_USER).get("user_image"));
    }

    @Test
    public void courseCardsListAndOpenAndAFinishedShareShowsTheTaskDialog() {
        login("10001");
        openMine();
        // Position 2 of grid one opens ComCollegeActivity, whose lesson and article lists load
        // from the server.
        Intent intent = tap(main.get(), mine.fragment_five_agent_grid_one, 2);
        assertEquals(ComCollegeActivity.class.getName(), name(intent));
        ComCollegeActivity college = Robolectric.buildActivity(ComCollegeActivity.class, intent).setup().get();
        RecyclerView lessons = college.findViewById(R.id.college_newhand_recycler);
        RecyclerView articles = college.findViewById(R.id.college_article_recycler);
        Server.waitFor(() -> lessons.getAdapter().getItemCount() == 3 && articles.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_parttwo_title);
        assertEquals("三分钟了解购物助手", title.getText().toString().trim());
        Intent web = tap(college, lessons, 0);
        // Tapping a lesson or an article opens a web screen whose Variable.webUrl extra ends with
        // that item's page.
        assertTrue(web.getStringExtra(Variable.webUrl).endsWith("/h5/lesson_start.html"));
        assertTrue(tap(college, articles, 1).getStringExtra(Variable.webUrl).endsWith("/h5/article_friends.html"));

        // 收藏页分享完成（Share 发出 ShareStatus），收藏页完成任务后发出 ShareFinish
        Robolectric.buildActivity(CollectionActivity.class, tap(main.get(), mine.fragment_five_agent_grid_one, 0)).setup();
        InternalMessage.getInstance().eventMessage(LogicActions.ShareStatusSuccess, true, 1);
        // Polls until the latest dialog is showing and contains txt_001, which tells the task
        // dialog apart from other dialogs.
        Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_001) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("每日分享任务", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Server.start() is used again here to reach the finishedTasks of user 10001, where
        // shareshop is now recorded.
        assertTrue(Server.start().finishedTasks.get("10001").contains("shareshop"));
        dialog.findViewById(R.id.dialog_save_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }
}
