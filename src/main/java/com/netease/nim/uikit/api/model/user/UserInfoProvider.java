/*
 * Reads user cards from the SDK locally and fetches them from the server. The single-account fetch
 * wraps the account in a one-element list and delegates to the list version, which turns the SDK
 * response code into a success flag.
 */
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 用户资料：取 SDK 本地的用户名片
 */
public class UserInfoProvider {
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** 从服务器取名片，没有为 null */
    public void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback) {
        // The first element is unwrapped: fetching "a" that returns [info] gives info, while a
        // null or empty result gives null; success and code pass through unchanged.
        getUserInfoAsync(Collections.singletonList(account), (success, result, code) ->
                callback.onResult(success, result == null || result.isEmpty() ? null : result.get(0), code));
    }

    public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                // Success means the code equals RES_SUCCESS; the list is passed through even on
                // failure.
                callback.onResult(code == ResponseCode.RES_SUCCESS, result, code);
            }
        });
    }
}
