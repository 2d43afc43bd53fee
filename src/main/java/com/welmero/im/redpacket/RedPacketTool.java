/*
 * Starts the screens that send a single, group or exclusive red packet for a result and turns the
 * returned Intent into a RedPacketInfo. Each send call passes a requestCode through, so the result
 * comes back to the calling activity's onActivityResult, where getRedPacketInfo reads the extras
 * under the RedPacketConstant keys.
 */
package com.welmero.im.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmero.im.redpacket.activity.SendExclusiveRpActivity;
import com.welmero.im.redpacket.activity.SendGroupActivity;
import com.welmero.im.redpacket.activity.SendSingleActivity;
import com.welmero.im.redpacket.model.RedPacketInfo;

public class RedPacketTool {

    /**
     * Puts the four strings into a Bundle under the receive id, account, name and avatar keys; a
     * null argument is stored as a null extra rather than skipped.
     */
    public static void sendSingleForResult(Activity activity, String userId, String userAccount, String userName, String avatar, int requestCode) {
        Intent intent = new Intent(activity, SendSingleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(RedPacketConstant.KEY_RECEIVE_ID, userId);
        bundle.putString(RedPacketConstant.KEY_USER_ACCOUNT, userAccount);
        bundle.putString(RedPacketConstant.KEY_USER_NAME, userName);
        bundle.putString(RedPacketConstant.KEY_USER_AVATAR, avatar);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes every argument unchanged to SendGroupActivity, which builds its own Intent.
     */
    public static void sendGroupEnvelopeForResult(Activity activity, String groupId, String groupName, int groupNum, String receiveId, String rpType, int requestCode) {
        SendGroupActivity.openActivityForResult(activity, groupId, groupName, groupNum, receiveId, rpType, requestCode);
    }

    public static void sendExclusiveEnvelopeForResult(Activity activity, String exclusiveAccId, String exclusiveName, int requestCode) {
        SendExclusiveRpActivity.openActivityForResult(activity, exclusiveAccId, exclusiveName, requestCode);
    }

    /**
     * Returns null when no Intent came back, so callers must check for null before use.
     */
    public static RedPacketInfo getRedPacketInfo(Intent data) {
        if (data == null) {
            return null;
        }

        RedPacketInfo redPacketInfo = new RedPacketInfo();
        // The id is read as an int, so a missing id, or one stored under another type, yields -1;
        // absent string extras become null.
        redPacketInfo.setId(data.getIntExtra(RedPacketConstant.KEY_RED_PACKET_ID, -1));
        redPacketInfo.setNote(data.getStringExtra(RedPacketConstant.KEY_RED_PACKET_NOTE));
        redPacketInfo.setReceiveId(data.getStringExtra(RedPacketConstant.KEY_RECEIVE_ID));
        redPacketInfo.setExclusiveAccId(data.getStringExtra(RedPacketConstant.KEY_EXCLUSIVE_ACC_ID));
        return redPacketInfo;
    }
}
