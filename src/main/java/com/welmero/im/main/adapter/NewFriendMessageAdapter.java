/*
 * Binds friend-related system messages to rows and handles agreeing to or rejecting a pending
 * request. convert reads the AddFriendNotify event to choose the text. It shows agree and reject
 * buttons only for a verify request still in init status, and shows the outcome for passed or
 * declined messages. ack sends the answer through the friend service. On success it records the
 * new status in the stored system message and on the in-memory object, then redraws so the buttons
 * disappear.
 */
package com.welmero.im.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.welmero.im.R;

import java.util.List;

/**
 * 新朋友消息的一行：头像、名字、消息；待处理的好友请求可同意或拒绝，处理过的显示结果
 */
public class NewFriendMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {
    public NewFriendMessageAdapter(RecyclerView recyclerView, List<SystemMessage> data) {
        super(recyclerView, R.layout.new_friend_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessage message, int position, boolean isScrolling) {
        // Every message in the list must carry an AddFriendNotify attachment, or this cast fails.
        AddFriendNotify.Event event = ((AddFriendNotify) message.getAttachObject()).getEvent();
        ((HeadImageView) holder.getView(R.id.from_account_head_image)).loadBuddyAvatar(message.getFromAccount());
        holder.setText(R.id.from_account_text, UserInfoHelper.getUserName(message.getFromAccount()));
        // Direct adds, agreements and rejections get fixed text. Anything else, such as a verify
        // request, shows the request's own message, or a default line when that message is null or
        // empty.
        String content = event == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT ? "已添加你为好友"
                : event == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND ? "通过了你的好友请求"
                : event == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND ? "拒绝了你的好友请求"
                : message.getContent() == null || message.getContent().isEmpty() ? "请求添加你为好友" : message.getContent();
        holder.setText(R.id.content_text, content);
        // A verify request that is already passed or declined shows its result instead of the
        // buttons.
        boolean pending = event == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST && message.getStatus() == SystemMessageStatus.init;
        holder.setVisible(R.id.agree, pending);
        holder.setVisible(R.id.reject, pending);
        holder.setText(R.id.operator_result, message.getStatus() == SystemMessageStatus.passed ? "已同意"
                : message.getStatus() == SystemMessageStatus.declined ? "已拒绝" : "");
        // Listeners are set again on every bind, so a recycled row always acts on the message it
        // currently shows.
        holder.setOnClickListener(R.id.agree, v -> ack(message, true));
        holder.setOnClickListener(R.id.reject, v -> ack(message, false));
    }

    private void ack(SystemMessage message, boolean agree) {
        NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), agree).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    SystemMessageStatus status = agree ? SystemMessageStatus.passed : SystemMessageStatus.declined;
                    // The status is saved to the system message store as well as on the object, so
                    // the result survives when the list is reloaded.
                    NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
                    message.setStatus(status);
                    notifyDataSetChanged();
                } else {
                    // On failure the status is left unchanged, so the buttons stay and the user
                    // can try again.
                    ToastHelper.showToast(mContext, "操作失败：" + code);
                }
            }
        });
    }
}
