/*
 * Covers two support paths. The home tab's service button opens the service screen, which must
 * show the logged-in user's details as text rows. A chat's 投诉 option opens the complaint form,
 * whose submit button turns on only once the text is long enough. A submitted complaint must
 * finish the form, show a toast and reach the server's feedback list with the user id and the
 * text.
 */
package com.ralrora.assistantaz.im;

import static com.ralrora.assistantaz.im.ImSupport.find;
import static com.ralrora.assistantaz.im.ImSupport.loginAndOpen;
import static com.ralrora.assistantaz.im.ImSupport.option;
import static com.ralrora.assistantaz.im.ImSupport.next;
import static com.ralrora.assistantaz.im.ImSupport.recentRow;
import static com.ralrora.assistantaz.im.ImSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import android.widget.EditText;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.im.activity.ComplaintActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Customer service from the home tab with the user's info; a complaint from a chat's menu. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndComplaintTest {
    @After
    public void tearDown() {
        MainActivity.currentPos = 0;
    }

    @Test
    public void theServiceScreenShowsTheUserAndAComplaintOfTenCharactersIsSent() {
        MainActivity main = loginAndOpen("13800138000", "首页").get();
        main.findViewById(R.id.fragment_one_service).performClick();
        ServiceMessageActivity service = start(ServiceMessageActivity.class, next(main));
        View screen = service.getWindow().getDecorView();
        // Each expected text is looked up anywhere in the service screen. The text is also passed
        // as the assertion message, so a failure names the row that is missing.
        for (String row : new String[]{"在线客服", "来源：首页", "用户昵称：小助手", "实名认证：未认证", "AccId：acc10001", "mobile_phone：13800138000"}) {
            assertNotNull(row, find(screen, row));
        }

        // A P2P text from acc10003 to acc10001 is what gives the chats tab a recent row to open.
        NimCloud.get().sendText("acc10003", "acc10001", SessionTypeEnum.P2P, "你好");
        ImSupport.tab(main, "聊天");
        Server.waitFor(() -> recentRow(main, "王小明") != null);
        recentRow(main, "王小明").performClick();
        MessageActivity chat = start(MessageActivity.class, next(main));
        option(chat, "投诉");
        ComplaintActivity complaint = start(ComplaintActivity.class, next(chat));
        EditText text = complaint.findViewById(R.id.complaint_et);
        View submit = complaint.findViewById(R.id.submit_btn);
        text.setText("对方发布虚假优惠");
        // An 8-character text keeps submit disabled and the 10-character one enables it, so the
        // threshold lies between the two lengths.
        assertFalse(submit.isEnabled());
        text.setText("对方发布虚假优惠信息");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The toast is read only after the form starts finishing, which happens once the
        // submission is done.
        Server.waitFor(complaint::isFinishing);
        assertEquals("投诉已提交，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The most recent entry in the server's feedback list is this complaint. Its userid is the
        // bare number 10001, not the acc-prefixed account id.
        JSONObject sent = Server.start().feedbacks.get(Server.start().feedbacks.size() - 1);
        assertEquals("10001", sent.getString("userid"));
        assertEquals("对方发布虚假优惠信息", sent.getString("repcontent"));
    }
}
