/*
 * Robolectric test of Utils.getJumpType: each call launches from a plain Activity, and the test
 * reads the started intent back from the shadow to check its screen and extras.
 */
package com.ralrora.assistantaz.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The last three arguments are fixed, so only the type, link and login flag vary between
     * cases.
     */
    private Intent jump(String type, String link, String needLogin) {
        Utils.getJumpType(activity, type, link, needLogin, "id", "", "");
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bannerJumpsOpenTheScreenOfTheirTypeAndAskForLoginFirstWhenNeeded() {
        // While signed out, a needLogin of "1" goes to LoginActivity instead of the type's screen,
        // while "0" goes straight there.
        DateStorage.setLoginStatus(false);
        assertEquals(".activity.LoginActivity", jump(Utils.JUMP_SYSTEM_NEWS, "", "1").getComponent().getShortClassName());
        assertEquals(".activity.SystemActivity", jump(Utils.JUMP_SYSTEM_NEWS, "", "0").getComponent().getShortClassName());
        assertEquals("https://example.org/a", jump(Utils.JUMP_WEB, "https://example.org/a", "0").getStringExtra(Variable.webUrl));
        Intent search = jump(Utils.JUMP_SEARCH, "纸巾", "0");
        // A search jump carries the list name "search" and the link as the keyword.
        assertEquals("search 纸巾", search.getStringExtra("list") + " " + search.getStringExtra("keyword"));
        assertEquals("hot", jump(Utils.JUMP_GOODS_LIST, "hot", "0").getStringExtra("list"));
    }
}
