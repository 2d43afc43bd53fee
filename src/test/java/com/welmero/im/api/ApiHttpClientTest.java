package com.welmero.im.api;

import static org.junit.Assert.assertTrue;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ralrora.assistantaz.Server;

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

    @Before
    public void setUp() {
        Server.start();
        NimCloud.reset();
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
}
