/*
 * Drives the red-packet cash-out screen end to end against the test server. setUp seeds a
 * logged-in user and a wallet, opens the withdrawals activity with the red-packet fragment in its
 * content container, and waits for the balance to load. The single test first checks the refusals:
 * no tile chosen, then a tile above the balance. It then binds an account through the bind screen
 * and its confirm dialog, withdraws the smallest tile, and follows the record button into the
 * detail list. The helpers idle the main looper around every click, so posted UI work and server
 * replies have landed before an assertion reads the views.
 */
package com.ralrora.assistantaz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.AlipayActivity;
import com.ralrora.assistantaz.adapter.WithdrawRedPacketDetailAdapter;
import com.ralrora.assistantaz.activity.WithdrawRedPacketDetailListActivity;
import com.ralrora.assistantaz.activity.WithdrawalsActivity;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cash-out of the red-packet balance to Alipay: tile checks, binding an account, a withdrawal and its record. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalsRedPacketFragmentTest {
    private WithdrawalsActivity activity;
    private WithdrawalsRedPacketFragment_Alipay page;

    @Before
    public void setUp() {
        // The server and the wallet state are reset first, so every run starts from the same
        // seeded balance, which the test reads as ¥20.00.
        Server.start();
        backend.ImWallet.reset();
        UserInfo u = new UserInfo();
        u.setUserid("10002");
        // The user info and login flag are set before the activity is built, so the screen opens
        // as user 10002.
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
        // The cast below fails unless this extra makes the activity put the red-packet fragment in
        // the withdrawals_content container.
        activity = Robolectric.buildActivity(WithdrawalsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivity.class).putExtra("widthdrawpos", "2")).setup().get();
        page = (WithdrawalsRedPacketFragment_Alipay) activity.getSupportFragmentManager().findFragmentById(R.id.withdrawals_content);
        // The balance arrives asynchronously, and an empty label means the reply has not been
        // applied yet.
        Server.waitFor(() -> page.redpacket_candraw_money.getText().length() > 0);
    }

    private static String toast() {
        // Reads the text from the toast's own view by id, so this throws if no toast has been
        // shown or the toast lacks that view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private void click(View view) {
        // Idling before the click flushes pending posts such as a layout pass, and idling after
        // runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tile(int position) {
        RecyclerView tiles = page.withdraw_money_recycler;
        // findViewHolderForAdapterPosition yields null for a tile that is not laid out, so
        // position must be a tile that is currently bound.
        click(tiles.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void tilesAboveTheBalanceAndNoTileAreRefusedThenABoundAccountCashesOutHalfAYuan() {
        assertEquals("¥20.00", page.redpacket_candraw_money.getText().toString());
        assertEquals(View.VISIBLE, page.fragmentWithdrawalsAlipayBtn.getVisibility());
        // Submitting with no tile chosen is refused with a toast asking for an amount.
        click(page.fragmentWithdrawalsAlipaySubmissionBtn);
        assertEquals("请选择要提现的金额", toast());
        // Tile 2 is an amount above the ¥20.00 balance, so it is refused and submission stays
        // disabled.
        tile(2);
        assertEquals("提现余额不足", toast());
        assertFalse(page.fragmentWithdrawalsAlipaySubmissionBtn.isEnabled());
        // The smallest tile fits the balance, but while no account is bound the submit button
        // stays disabled.
        tile(0);
        assertFalse(page.fragmentWithdrawalsAlipaySubmissionBtn.isEnabled());

        click(page.fragmentWithdrawalsAlipayBtn);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        // The extra's default here is true, so reading false proves the bind screen was told there
        // is no account yet.
        assertFalse(bind.getBooleanExtra("isHasAlipay", true));
        AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, bind).setup().get();
        ((EditText) alipay.findViewById(R.id.alipay_account_edit)).setText("13800138001");
        ((EditText) alipay.findViewById(R.id.alipay_name_edit)).setText("张三");
        alipay.findViewById(R.id.alipay_confirm_btn).performClick();
        // The bind goes through the confirmation dialog that the confirm button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_withdrawals_confirm).performClick();
        Server.waitFor(() -> page.fragmentWithdrawalsAlipayAccount.getVisibility() == View.VISIBLE);
        // Only the first three and last four digits stay visible, and the name keeps only its
        // first character followed by two stars.
        assertEquals("138****8001", page.fragmentWithdrawalsAlipayAccountText.getText().toString());
        assertEquals("张**", page.fragmentWithdrawalsAlipayNameText.getText().toString());

        tile(0);
        click(page.fragmentWithdrawalsAlipaySubmissionBtn);
        // Tile 0 withdraws 0.50, so the balance drops from ¥20.00 to ¥19.50 once the server
        // replies.
        Server.waitFor(() -> page.redpacket_candraw_money.getText().toString().equals("¥19.50"));

        click(page.getView().findViewById(R.id.redpacket_candraw_record_btn));
        // The detail list is built from the intent that the record button started.
        WithdrawRedPacketDetailListActivity list = Robolectric.buildActivity(WithdrawRedPacketDetailListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WithdrawRedPacketDetailAdapter rows = (WithdrawRedPacketDetailAdapter)
                ((RecyclerView) list.findViewById(R.id.withdraw_redpacket_recycler)).getAdapter();
        // The rows load asynchronously, and after the wallet reset exactly one row means only this
        // withdrawal is recorded.
        Server.waitFor(() -> rows.getData().size() == 1);
        assertEquals("0.50", rows.getData().get(0).getAmount());
    }
}
