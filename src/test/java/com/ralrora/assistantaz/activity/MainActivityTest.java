/*
 * Launches the app from its package launch intent under Robolectric, and checks that the main
 * screen opens on tab position 0 with a visible OneFragment290 as its first fragment. Server.start
 * runs before the activity is built so that the home page's requests reach the local server.
 */
package com.ralrora.assistantaz.activity;

import static com.ralrora.assistantaz.im.ImSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.fragment.OneFragment290;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void theLauncherOpensOnTheHomeTabWithItsGoods() {
        Server.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralrora.assistantaz");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(0, MainActivity.currentPos);
        OneFragment290 home = (OneFragment290) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        // The goods entry appears only after a server reply, so the check is repeated through
        // Server.waitFor. It needs the view to exist and also be shown.
        Server.waitFor(() -> {
            View goods = find(home.getView(), "坚果礼盒");
            return goods != null && goods.isShown();
        });
    }
}
