/*
 * Builds the title bar buttons for chat sessions. p2p() returns a 设置 button: each tap reads the
 * blacklist state from FriendService and offers two items, either editing the friend alias or
 * adding the account to or removing it from the blacklist. team() returns a 群二维码 button that opens
 * the group QR page. Every FriendService call reports its outcome through toast(), which picks the
 * success or the failure text by result code.
 */
package com.welmero.im.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.welmero.im.contact.activity.GroupQRCodeActivity;
import com.welmero.im.dialog.ConfirmBottomDialog;
import com.welmero.im.dialog.EditAliasDialog;

import java.util.Collections;

/**
 * 会话页标题栏的按钮：单聊“设置”（设置备注、加入/移出黑名单），群聊“群二维码”
 */
public class SessionButtons {

    public static SessionCustomization.OptionsButton p2p() {
        SessionCustomization.OptionsButton button = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String account) {
                FriendService friends = NIMClient.getService(FriendService.class);
                // Read at tap time, so the second item's label and action match the state at that
                // moment; a change made while the list is open is not seen.
                boolean black = friends.isInBlackList(account);
                new AlertDialog.Builder(context).setItems(new String[]{"设置备注", black ? "移出黑名单" : "加入黑名单"}, (dialog, which) -> {
                    // which is the tapped index: 0 is the alias item and 1 the blacklist item,
                    // whose action depends on black.
                    if (which == 0) {
                        // Prefills the current alias and saves the new one as the ALIAS friend
                        // field. Any failure is reported with the text saying only friends can
                        // have an alias.
                        new EditAliasDialog(context, "设置备注", NimUIKit.getContactProvider().getAlias(account), alias ->
                                friends.updateFriendFields(account, Collections.<FriendFieldEnum, Object>singletonMap(FriendFieldEnum.ALIAS, alias))
                                        .setCallback(toast(context, "备注已保存", "只能给好友设置备注"))).showBottom();
                    } else if (black) {
                        friends.removeFromBlackList(account).setCallback(toast(context, "已移出黑名单", "移出黑名单失败"));
                    } else {
                        // Adding needs a second confirmation: only confirm == 1 goes ahead, and
                        // any other value leaves the blacklist unchanged.
                        new ConfirmBottomDialog(context, "加入黑名单", (d, confirm) -> {
                            if (confirm == 1) {
                                friends.addToBlackList(account).setCallback(toast(context, "已加入黑名单", "加入黑名单失败"));
                            }
                        }).showBottom();
                    }
                }).show();
            }
        };
        button.title = "设置";
        return button;
    }

    public static SessionCustomization.OptionsButton team() {
        SessionCustomization.OptionsButton button = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String teamId) {
                // The context must be an Activity for this cast to succeed.
                GroupQRCodeActivity.openActivity((Activity) context, teamId);
            }
        };
        button.title = "群二维码";
        return button;
    }

    /**
     * Each call gets a fresh callback: RES_SUCCESS shows ok, and any other code shows failed.
     */
    private static RequestCallbackWrapper<Void> toast(Context context, String ok, String failed) {
        return new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                ToastHelper.showToast(context, code == ResponseCode.RES_SUCCESS ? ok : failed);
            }
        };
    }
}
