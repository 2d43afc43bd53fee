package com.welmero.im.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ralrora.assistantaz.Server;
import com.welmero.im.login.model.LoginResult;
import com.welmero.im.main.model.LXUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiHttpClientTest {
    private final List<Object> replies = new ArrayList<>();

    private <T> ApiHttpCallback<T> collect() {
        return new ApiHttpCallback<T>() {
            @Override
            public void onSuccess(T data, String msg) {
                replies.add(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                replies.add(code + " " + msg);
            }
        };
    }

    /** Logs in to the IM backend and uses its token from then on. */
    private void signIn(String phone) {
        ApiHttpClient.getInstance().userLogin(phone, "abc123", collect());
        Server.waitFor(() -> replies.size() == 1);
        NimUIKit.setApiToken(((LoginResult) replies.remove(0)).getToken());
    }

    @Before
    public void setUp() {
        Server.start();
        NimCloud.reset();
    }

    @Test
    public void encryptedLoginGivesATokenThatAuthorisesTheOtherCalls() {
        ApiHttpClient.getInstance().userLogin("13800138000", "abc123", collect());
        Server.waitFor(() -> replies.size() == 1);
        LoginResult login = (LoginResult) replies.get(0);
        assertEquals("acc10001", login.getAccId());
        NimUIKit.setApiToken(login.getToken());
        ApiHttpClient.getInstance().getUserInfo(collect());
        Server.waitFor(() -> replies.size() == 2);
        ApiHttpClient.getInstance().userLogin("13800138000", "wrong1", collect());
        Server.waitFor(() -> replies.size() == 3);
        assertEquals("小助手", ((LXUserInfo) replies.get(1)).getNickName());
        assertEquals("201 密码错误，请重新输入", replies.get(2));
    }

    @Test
    public void accountsAreFoundByInviteCodeOrByPhone() {
        signIn("13800138000");
        ApiHttpClient.getInstance().getAccIdByKey("ra10003", collect());
        ApiHttpClient.getInstance().getAccIdByKey("13800138003", collect());
        ApiHttpClient.getInstance().getAccIdByKey("13900000000", collect());
        Server.waitFor(() -> replies.size() == 3);
        assertTrue(replies.containsAll(List.of("acc10003", "acc10004", "201 用户不存在")));
    }

    @Test
    public void anExpiredTokenLogsTheImOutWithoutAnAnswer() {
        NimCloud.get().setToken("acc10001", "t1");
        NimUIKit.login(new LoginInfo("acc10001", "t1"), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
            }
        });
        Server.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        NimUIKit.setApiToken("expired");
        ApiHttpClient.getInstance().getUserInfo(collect());
        Server.waitFor(() -> NIMClient.getStatus() == StatusCode.UNLOGIN);
        assertTrue(replies.isEmpty());
    }

    @Test
    public void onlyATeamsCreatorRegistersItAsAGroup() {
        signIn("13800138001");
        ApiHttpClient.getInstance().createGroup("20001", collect());
        Server.waitFor(() -> replies.size() == 1);
        assertEquals("201 只有群主可以创建群", replies.get(0));
    }
}
