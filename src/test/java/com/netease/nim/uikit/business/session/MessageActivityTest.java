package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralrora.assistantaz.Server;
import com.welmero.im.session.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Test
    public void twoSeedAccountsChatBothWays() {
        NimCloud cloud = NimCloud.get();
        NimCloud.reset();
        cloud.setToken("acc10001", "t1");
        NimUIKit.login(new LoginInfo("acc10001", "t1"), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
            }
        });
        Server.waitFor(() -> "acc10001".equals(NimUIKit.getAccount()));
        Application app = RuntimeEnvironment.getApplication();
        SessionHelper.startP2PSession(app, "acc10002");
        Intent intent = shadowOf(app).getNextStartedActivity();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("新用户", ((TextView) activity.findViewById(R.id.message_title)).getText().toString());

        cloud.sendText("acc10002", "acc10001", SessionTypeEnum.P2P, "你好，在吗");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        Server.waitFor(() -> texts(list).contains("你好，在吗"));

        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("在呢");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        Server.waitFor(() -> texts(list).contains("在呢"));
        List<IMMessage> theirs = cloud.history("acc10002", "acc10001", SessionTypeEnum.P2P);
        IMMessage reply = theirs.get(theirs.size() - 1);
        assertEquals("在呢", reply.getContent());
        assertEquals(MsgDirectionEnum.In, reply.getDirect());
    }

    private static String texts(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View body = list.getChildAt(i).findViewById(R.id.nim_message_item_text_body);
            sb.append(((TextView) body).getText()).append('\n');
        }
        return sb.toString();
    }
}
