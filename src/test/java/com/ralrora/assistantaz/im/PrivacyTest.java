/*
 * Checks the mine tab's privacy screen against the server's privacy record. Each switch is toggled
 * on screen, and then the record for acc10001 is read back through ApiHttpClient, or the local
 * UserPreferences flag is read. Finally a login as a second phone is expected to reload the flags
 * for that account. The toggle and ask helpers each turn an asynchronous result into a plain
 * return value by waiting on it.
 */
package com.ralrora.assistantaz.im;

import static com.ralrora.assistantaz.im.ImSupport.loginAndOpen;
import static com.ralrora.assistantaz.im.ImSupport.next;
import static com.ralrora.assistantaz.im.ImSupport.start;
import static com.ralrora.assistantaz.im.ImSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.MainActivity;
import com.welmero.im.api.ApiHttpCallback;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.main.activity.PrivacyManagementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The mine tab's privacy entry: the server's switches decide how others find and add this account. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * A single slot that the anonymous callback writes and the waiting lambda reads; null means no
     * answer yet. Tests in this class run one request at a time, so one slot is enough.
     */
    private final Object[] reply = new Object[1];

    @After
    public void tearDown() {
        MainActivity.currentPos = 0;
    }

    /**
     * Clicks the switch, waits for the success toast, then clears ShadowToast. Without the reset,
     * the next toggle's wait would be satisfied at once by this stale toast.
     */
    private CheckedTextView toggle(PrivacyManagementActivity screen, int row) {
        CheckedTextView view = screen.findViewById(row).findViewById(R.id.setting_item_switch_ctv);
        view.performClick();
        Server.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        return view;
    }

    /**
     * The slot is cleared before the call so a previous answer cannot end this wait. Success
     * stores the data and failure stores the message, so callers receive either one and must cast.
     * A failure whose message is null leaves the slot null, and the wait never ends.
     */
    private Object ask(java.util.function.Consumer<ApiHttpCallback<Object>> call) {
        reply[0] = null;
        call.accept(new ApiHttpCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                reply[0] = data;
            }

            @Override
            public void onFailed(int code, String msg) {
                reply[0] = msg;
            }
        });
        Server.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void verificationAndSearchByPhoneFollowTheSwitches() {
        MainActivity main = loginAndOpen("13800138000", "我的").get();
        RecyclerView life = main.findViewById(R.id.fragment_five_agent_grid_three);
        // The third tool grid holds exactly three entries; the wait also checks that index 2 is
        // the privacy entry before it is clicked.
        Server.waitFor(() -> life.getChildCount() == 3 && text(life.getChildAt(2), R.id.mine_tool_name).equals("隐私管理"));
        life.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyManagementActivity screen = start(PrivacyManagementActivity.class, next(main));

        CheckedTextView verify = toggle(screen, R.id.valid_friend_layout);
        // After one toggle, the switch reads unchecked while the server record holds 1 for
        // requireFriendVerificationStatus. The test pins down this pairing between the switch and
        // the server value.
        assertFalse(verify.isChecked());
        assertEquals(1, ((Map<?, ?>) ask(cb -> ApiHttpClient.getInstance().getUserPrivacyByAccId("acc10001", cb)))
                .get("requireFriendVerificationStatus"));

        toggle(screen, R.id.search_by_mobile_layout);
        assertEquals(0, ((Map<?, ?>) ask(cb -> ApiHttpClient.getInstance().getUserPrivacyByAccId("acc10001", cb)))
                .get("allowSearchByMobileStatus"));
        // The search-by-mobile toggle must change both the server record (to 0) and the local
        // preference (to false).
        assertFalse(UserPreferences.isAllowSearchByMobile());

        // This switch is clicked without waiting for a toast, and the preference is read at once.
        // The secret-message flag is therefore expected to change locally, with no server round
        // trip.
        screen.findViewById(R.id.secret_message_layout).findViewById(R.id.setting_item_switch_ctv).performClick();
        assertFalse(UserPreferences.isSecretMsgTrans());

        // After a login as another phone, the search-by-mobile preference must become true again,
        // so preferences follow the logged-in account. That account's privacy screen shows
        // verification checked.
        ImSupport.login("13800138001");
        Server.waitFor(UserPreferences::isAllowSearchByMobile);
        PrivacyManagementActivity theirs = start(PrivacyManagementActivity.class, new Intent(main, PrivacyManagementActivity.class));
        assertTrue(((CheckedTextView) theirs.findViewById(R.id.valid_friend_layout).findViewById(R.id.setting_item_switch_ctv)).isChecked());
    }
}
