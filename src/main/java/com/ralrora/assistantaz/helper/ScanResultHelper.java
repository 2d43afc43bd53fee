/*
 * Routes a scanned QR result. A personal code opens the friend search with the id converted by
 * extensionId. A group code opens the team chat only if the team is known locally. Anything else
 * shows an "unrecognised" toast.
 */
package com.ralrora.assistantaz.helper;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.ralrora.assistantaz.im.activity.SearchFriendActivity;
import com.welmero.im.scan.ScanActivity;
import com.welmero.im.session.SessionHelper;
import com.welmero.im.utils.QRCode;

/**
 * 扫一扫的结果（聊天标签菜单、添加好友页）：个人码按其邀请码打开添加好友，群码打开群聊（须是群成员）
 */
public class ScanResultHelper {
    public static void handle(Activity activity, Intent data) {
        // Null intent data or an unparseable result gives a null code, so type becomes "" and the
        // unrecognised toast is shown.
        JSONObject code = data == null ? null : QRCode.parse(data.getStringExtra(ScanActivity.EXTRA_RESULT));
        String type = code == null ? "" : code.getString("type");
        String id = code == null ? null : code.getString("id");
        if ("PERSONAL".equals(type)) {
            activity.startActivity(new Intent(activity, SearchFriendActivity.class)
                    .putExtra(SearchFriendActivity.EXTRA_PARAM, UserInfoHelper.extensionId(id)));
        } else if ("GROUP".equals(type)) {
            // Membership is judged only by whether the local team provider returns the team; a
            // non-member gets a toast and no join request is made.
            if (NimUIKit.getTeamProvider().getTeamById(id) != null) {
                SessionHelper.startTeamSession(activity, id);
            } else {
                ToastHelper.showToast(activity, "你还不是该群成员");
            }
        } else {
            ToastHelper.showToast(activity, "无法识别的二维码");
        }
    }
}
