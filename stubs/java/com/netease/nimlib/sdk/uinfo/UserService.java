/* Stand-in for the NIM IM SDK, which no registry here serves: user cards. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return NimCloud.get().user(account);
    }

    public List<NimUserInfo> getAllUserInfo() {
        return NimCloud.get().users();
    }

    /**
     * The future is finished before it is returned, with no server round trip as in the SDK, and
     * accounts without a stored card are left out.
     */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = NimCloud.get().user(account);
            if (info != null) {
                list.add(info);
            }
        }
        return new InvocationFuture<List<NimUserInfo>>().finish(ResponseCode.RES_SUCCESS, list);
    }

    /** Changes this account's own card. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        NimUserInfo me = NimCloud.get().user(NimCloud.get().account());
        if (me == null) {
            return new InvocationFuture<Void>().finish(ResponseCode.RES_FORBIDDEN, null);
        }
        for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
            String value = String.valueOf(e.getValue());
            switch (e.getKey()) {
                case Name: me.setName(value); break;
                case AVATAR: me.setAvatar(value); break;
                case MOBILE: me.setMobile(value); break;
                default: me.setExtension(value); break;
            }
        }
        NimCloud.get().updateUser(me);
        return new InvocationFuture<Void>().finish(ResponseCode.RES_SUCCESS, null);
    }
}
