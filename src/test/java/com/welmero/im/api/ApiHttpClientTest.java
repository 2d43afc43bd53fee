/*
 * Robolectric tests of ApiHttpClient against the backend started by Server and the IM cloud
 * NimCloud, both reset before each test. collect() builds a callback that records each success's
 * data, or a failure as "code msg", into replies, so a test can check which callbacks ran. One
 * test checks that a rejected API token signs the IM out with no callback at all. The other checks
 * that replies to overlapping requests from two threads each reach the request that asked for
 * them.
 */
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
import com.ralrora.assistantaz.im.ImSupport;
import com.welmero.im.notice.model.SystemNoticeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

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
        // Registers the token with the cloud so that a login with the same account and token is
        // accepted.
        NimCloud.get().setToken("acc10001", "t1");
        NimUIKit.login(new LoginInfo("acc10001", "t1"), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
            }
        });
        Server.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // A token the backend does not accept.
        NimUIKit.setApiToken("expired");
        ApiHttpClient.getInstance().getUserInfo(collect());
        Server.waitFor(() -> NIMClient.getStatus() == StatusCode.UNLOGIN);
        // Neither onSuccess nor onFailed ran.
        assertTrue(replies.isEmpty());
    }

    @Test
    public void pagesAskedForAtOnceOnTwoThreadsComeBackAsAsked() throws InterruptedException {
        ImSupport.login("13800138000");
        // Filled from the callbacks, which may run on different threads.
        List<String> pages = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = new ArrayList<>();
        // Both threads block on the latch until countDown, so their 300 requests each overlap.
        CountDownLatch go = new CountDownLatch(1);
        for (int page = 1; page <= 2; page++) {
            int asked = page;
            threads.add(new Thread(() -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    // An interrupted thread sends nothing, so the count of 600 is never reached.
                    return;
                }
                for (int i = 0; i < 300; i++) {
                    ApiHttpClient.getInstance().getSystemNoticeList(asked, 1, new ApiHttpCallback<ListWrap<SystemNoticeInfo>>() {
                        @Override
                        public void onSuccess(ListWrap<SystemNoticeInfo> data, String msg) {
                            // Records the page asked for together with the id of its single
                            // notice, since the page size is 1.
                            pages.add(asked + ":" + data.getList().get(0).getId());
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            pages.add(asked + ": " + code + " " + msg);
                        }
                    });
                }
            }));
        }
        threads.forEach(Thread::start);
        go.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        // join only ensures that all requests were sent; replies may come later, so the test polls
        // for all 600.
        Server.waitFor(() -> pages.size() == 600);
        // Every reply to page 1 carried id 12 and every reply to page 2 carried id 11, with no
        // failures and no reply crossed between threads.
        assertEquals(new HashSet<>(Arrays.asList("1:12", "2:11")), new HashSet<>(pages));
    }
}
