/*
 * Static entry points the chat page uses for red packets and transfers, with no state kept between
 * calls. Sending branches on the session type: one-to-one goes straight to RedPacketTool, while a
 * team first shows a menu to choose a group packet or an exclusive packet, and the exclusive
 * choice queries the team members for a second menu. Opening first asks the server, through
 * ApiHttpClient, whether this account has already grabbed the packet and how many shares remain,
 * then shows either the detail page or OpenRedPacketDialog. openRedPacket does the actual grab
 * and, on success, uses NIMOpenRpCallback to post the notice.
 */
package com.welmero.im.redpacket;

import android.app.Activity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.redpacket.activity.RedPacketDetailActivity;
import com.welmero.im.redpacket.activity.SendExclusiveRpActivity;
import com.welmero.im.redpacket.activity.SendGroupActivity;
import com.welmero.im.redpacket.dialog.OpenRedPacketDialog;
import com.welmero.im.redpacket.model.GrabInfo;
import com.welmero.im.wallet.WalletTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 红包与转账的入口：发红包（单聊；群里的群红包或定向红包）、转账、拆红包
 */
public class NIMRedPacketClient {
    /** 退出登录时清除红包的状态（目前没有保存任何状态） */
    public static void clear() {
    }

    /** 单聊直接发红包；群里先选群红包或定向红包，定向红包再选领取的成员 */
    public static void startSendRpActivity(Activity activity, SessionTypeEnum type, String account, int requestCode) {
        // Any session type other than Team is treated as one-to-one. The account is passed both as
        // the receiver and as the session id, and a missing user record only leaves the avatar
        // null.
        if (type != SessionTypeEnum.Team) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
            RedPacketTool.sendSingleForResult(activity, account, account, UserInfoHelper.getUserName(account),
                    user == null ? null : user.getAvatar(), requestCode);
            return;
        }
        // The localized group label is kept so that the menu callback can tell which item was
        // picked by comparing text.
        String group = activity.getString(R.string.rp_group);
        menu(activity, Arrays.asList(group, activity.getString(R.string.rp_exclusive)), item -> {
            if (item.equals(group)) {
                Team team = NimUIKit.getTeamProvider().getTeamById(account);
                // The member count falls back to 0 when the team provider has no record for this
                // id.
                SendGroupActivity.openActivityForResult(activity, account, null, team == null ? 0 : team.getMemberCount(), null, null, requestCode);
                return;
            }
            // Exclusive packet: fetch the member list from the SDK asynchronously. A null list is
            // treated as empty, which gives an empty second menu.
            NIMClient.getService(TeamService.class).queryMemberList(account).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> members, Throwable exception) {
                    List<String> accounts = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (TeamMember m : members == null ? new ArrayList<TeamMember>() : members) {
                        // The current account is left out, so a member is never offered themselves
                        // as the receiver.
                        if (!m.getAccount().equals(NimUIKit.getAccount())) {
                            accounts.add(m.getAccount());
                            // accounts and names are parallel lists, so the same index always
                            // refers to the same member.
                            names.add(UserInfoHelper.getUserDisplayNameInSession(m.getAccount(), SessionTypeEnum.Team, account));
                        }
                    }
                    // The picked display name is mapped back to its account through indexOf, which
                    // returns the first match; two members with the same display name both resolve
                    // to the first one's account.
                    menu(activity, names, name -> SendExclusiveRpActivity.openActivityForResult(activity, account,
                            accounts.get(names.indexOf(name)), requestCode));
                }
            });
        });
    }

    /**
     * Shows a MenuDialog that dismisses itself before passing the chosen item on. The one-element
     * array lets the lambda reach the dialog, which is not yet assigned when the lambda is
     * created.
     */
    private static void menu(Activity activity, List<String> items, MenuDialog.MenuDialogOnButtonClickListener listener) {
        MenuDialog[] dialog = new MenuDialog[1];
        dialog[0] = new MenuDialog(activity, items, item -> {
            dialog[0].dismiss();
            listener.onButtonClick(item);
        });
        dialog[0].show();
    }

    public static void startTransferActivity(Activity activity, String account, int requestCode) {
        WalletTool.startTransferForResult(activity, account, requestCode);
    }

    /**
     * 点开红包：领过的（或自己发出的单聊红包）直接看详情；否则拆红包的对话框，领完的不能再拆
     */
    public static void startOpenRpDialog(Activity activity, SessionTypeEnum type, String rpId, String sender, String rpTitle,
                                         NIMOpenRpCallback callback) {
        // A one-to-one packet sent by the current user is never offered for grabbing; it goes
        // straight to the details, with no server call.
        if (type == SessionTypeEnum.P2P && sender.equals(NimUIKit.getAccount())) {
            RedPacketDetailActivity.openActivity(activity, rpId);
            return;
        }
        ApiHttpClient.getInstance().grabRedPacketStatus(rpId, NimUIKit.getAccount(), new BaseApiHttpCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> status, String msg) {
                // Boolean.TRUE.equals treats a missing or non-boolean value as not yet grabbed.
                if (Boolean.TRUE.equals(status.get("grabRedPacketStatus"))) {
                    RedPacketDetailActivity.openActivity(activity, rpId);
                    return;
                }
                // stock is the remaining share count. At zero the dialog shows the none-left note
                // in place of the title, marks itself as opened and shows the detail link.
                boolean none = ((Number) status.get("stock")).intValue() == 0;
                OpenRedPacketDialog dialog = new OpenRedPacketDialog(activity).setRedPacketId(rpId).setSenderAccId(sender)
                        .setNote(none ? activity.getString(R.string.rp_none_left) : rpTitle).setNIMOpenRpCallback(callback)
                        .setHasOpened(none).setShowDetail(none);
                dialog.setOwnerActivity(activity);
                dialog.show();
            }
        });
    }

    /** 领红包：领到后发出“领取了红包”的提示并打开详情；领不到时提示原因 */
    public static void openRedPacket(Activity activity, String rpId, NIMOpenRpCallback callback, SimpleCallback<String> done) {
        ApiHttpClient.getInstance().grabRedPacket(rpId, NimUIKit.getAccount(), new BaseApiHttpCallback<GrabInfo>() {
            @Override
            public void onSuccess(GrabInfo data, String msg) {
                // callback may be null; in that case the grab still opens the details, but no
                // notice is posted.
                if (callback != null) {
                    callback.sendMessage(NimUIKit.getAccount(), rpId);
                }
                RedPacketDetailActivity.openActivity(activity, rpId, true);
                // done runs after the detail page is started, and success always reports code 0.
                done.onResult(true, msg, 0);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the server message is shown as a toast and passed to done together
                // with its code.
                ToastHelper.showToast(activity, msg);
                done.onResult(false, msg, code);
            }
        });
    }
}
