/*
 * Shared helpers for the IM tests. loginAndOpen resets the server, the in-memory cloud and the
 * launcher's static tab index, builds the launcher, logs in through the real login screen and
 * switches to a tab by its title. The other helpers find views by the text they show, tap lists
 * and menus, and take the next started activity once asynchronous replies have started it. Most of
 * them idle the main looper after acting, so the effects are visible to the caller's next check.
 */
package com.ralrora.assistantaz.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.NimCloud;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The IM extras' tests: the app's login as a seed user, the launcher's tabs, and taps on lists and menus. */
public final class ImSupport {
    private ImSupport() {
    }

    /** The launcher, then the app's login with the seed password, then the tab with this title. */
    public static ActivityController<MainActivity> loginAndOpen(String phone, String tab) {
        Server.start();
        // The cloud is reset before the launcher is built, so no message or session from an
        // earlier test shows in its lists.
        NimCloud.reset();
        // currentPos is static, so without this the launcher could open on whatever tab the
        // previous test left.
        MainActivity.currentPos = 0;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        login(phone);
        tab(main.get(), tab);
        return main;
    }

    /** The app's login with the seed password, until the IM is signed in. */
    public static void login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEt)).setText("abc123");
        // The agreement box is ticked first, and the idle applies that change before the login
        // button is pressed.
        login.findViewById(R.id.agreementCtv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_btn).performClick();
        // Login finishes asynchronously, and the IM account being set marks its end.
        Server.waitFor(() -> NimUIKit.getAccount() != null);
    }

    /** The launcher's tab with this title. */
    public static void tab(MainActivity main, String tab) {
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        // Tab buttons are matched on their exact label; if nothing matches, nothing is clicked and
        // the idle below still runs.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(tab)) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The started screen, after the replies that start it have come. */
    public static Intent next(Activity from) {
        // peek leaves the intent in place so the wait can poll repeatedly, and get then removes it
        // so the next call sees the following start.
        Server.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        // The search is depth-first with each parent before its children, so a matching container
        // is returned before any matching descendant; the match is exact.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the item of the menu dialog shown last. */
    /** Taps a button of the chat's title bar. */
    public static void option(Activity chat, String title) {
        // Throws NullPointerException if no view in the window shows the title.
        find(chat.getWindow().getDecorView(), title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void menu(String item) {
        // Only the most recently shown dialog is searched, so the menu must be the last dialog
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a list row (for lists that take taps through a touch listener). */
    public static void tap(RecyclerView list, View row) {
        // getX and getY are relative to the list, which is the frame dispatchTouchEvent expects,
        // so the touch lands at the row's centre; for example, a 100×40 row at (0,80) is hit at
        // (50,100).
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down, a short press that reads as a tap rather
        // than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chats tab's row with this name, or null. */
    public static View recentRow(Activity main, String name) {
        RecyclerView list = main.findViewById(R.id.fragment_frame).findViewById(R.id.recycler_view);
        // The list is null until the tab's fragment has its view, and only rows currently laid out
        // are searched, so callers poll with Server.waitFor.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_nickname).equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Throws if the id is missing or the view found is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
