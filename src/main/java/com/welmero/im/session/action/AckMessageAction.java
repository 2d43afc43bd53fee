/*
 * Adds an input-panel button that lets the user send a team text message requiring read
 * acknowledgements. onClick checks the cached team size and, if allowed, opens the compose screen.
 * onActivityResult then takes the typed text from that screen and sends it as an acknowledged
 * message.
 */
package com.welmero.im.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.welmero.im.R;
import com.welmero.im.session.activity.SendAckMsgActivity;

public class AckMessageAction extends BaseAction {

    public AckMessageAction() {
        super(R.drawable.message_plus_ack_selector, R.string.input_panel_ack_msg);
    }

    @Override
    public void onClick() {
        // The session account is used as the team ID. If the team is not in the cache, the size
        // check is skipped and the compose screen still opens.
        Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
        // Only counts above 100 are blocked, so a team of exactly 100 members passes while 101
        // shows the toast.
        if (team != null && team.getMemberCount() > 100) {
            ToastHelper.showToast(getContainer().activity, "已读回执适用于小于100人的群");
            return;
        }
        SendAckMsgActivity.startActivity(getContainer().activity, getContainer().account, makeRequestCode(8));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The compose screen's result is handled only for request value 8 with RESULT_OK; a
        // cancelled compose sends nothing.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            String resultContent = data.getStringExtra(SendAckMsgActivity.EXTRA_CONTENT);
            IMMessage message = MessageBuilder.createTextMessage(getContainer().account, SessionTypeEnum.Team,
                    resultContent);
            // The acknowledgement flag has to be set before sendMessage so it goes out with the
            // message.
            message.setMsgAck();
            sendMessage(message);
        }
    }
}
