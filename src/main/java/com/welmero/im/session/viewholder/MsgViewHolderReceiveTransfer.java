/*
 * Renders a collected transfer as a centered one-line notice with no bubble, avatar or receipt.
 * bindContentView checks the attachment against the account whose user info the constructor
 * cached. If the check fails, it shrinks the content layout to zero size. Otherwise it picks the
 * receiver or the sender wording. Both wordings go through setSpannableText, which colors the
 * other party's nickname and adds a clickable red span to the last 转账 in the text.
 */
package com.welmero.im.session.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.AppCache;
import com.welmero.im.R;
import com.welmero.im.session.extension.ReceiveTransferAttachment;

public class MsgViewHolderReceiveTransfer extends MsgViewHolderBase {
    private LinearLayout linearLayout;
    private TextView packetMessageText;
    private ReceiveTransferAttachment attachment;
    /**
     * Looked up once per holder for AppCache's account; belongToMe and both direction checks in
     * bindContentView compare against its account.
     */
    private NimUserInfo userInfo;

    public MsgViewHolderReceiveTransfer(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(AppCache.getAccount());
    }

    @Override
    public int getContentResId() {
        return R.layout.red_packet_open_item;
    }

    @Override
    public void inflateContentView() {
        linearLayout = (LinearLayout) findViewById(R.id.packet_ll);
        packetMessageText = (TextView) findViewById(R.id.packet_message);
        // The icon view in the shared layout is hidden, so the notice is text only.
        findViewById(R.id.packet_icon_iv).setVisibility(View.GONE);
    }

    @Override
    public void bindContentView() {
        attachment = (ReceiveTransferAttachment) message.getAttachment();
        // A row that lacks either account, or whose attachment belongTo rejects for this user, is
        // shrunk to zero size and bound no further.
        if (attachment == null || !validAttachment(attachment) || !belongToMe(attachment)) {
            setLayoutParams(0, 0, linearLayout);
            return;
        }

        // The receiver branch is tested first. A self-transfer, where sender equals receiver,
        // therefore takes the receive path with isMine true. othersReceivedTransfer runs only when this
        // account sent the transfer and did not receive it.
        if (userInfo.getAccount().equals(attachment.getReceiveAccount())) {
            receivedTransfer(userInfo.getAccount().equals(attachment.getSendAccount()));
        } else if (userInfo.getAccount().equals(attachment.getSendAccount())) {
            othersReceivedTransfer();
        }
    }

    /**
     * 处理自己收到转账的消息
     */
    private void receivedTransfer(boolean isMine) {
        // 你收到了一笔自己/某某的转账
        String name;
        String messString;
        if (isMine) {
            // With an empty name there is nothing to highlight: indexOf of an empty string returns
            // 0, so the blue span covers zero characters.
            name = "";
            messString = attachment.getTransferTime() + "你收到了一笔自己的转账";
        } else {
            // The name is concatenated into messString, so setSpannableText can find it again with
            // indexOf to color it.
            name = attachment.getSendNickName(message.getSessionType(), message.getSessionId());
            messString = attachment.getTransferTime() + " 你收到了一笔 " + name + " 的转账";
        }
        setSpannableText(messString, name);
    }

    /**
     * 处理自己发出的转账被对方收取的消息
     */
    private void othersReceivedTransfer() {
        // Shown to the sender once the other side has collected; the empty nickname means only the
        // 转账 in " 转账成功" is styled.
        setSpannableText(attachment.getTransferTime() + " 转账成功", "");
    }

    private boolean validAttachment(ReceiveTransferAttachment attachment) {
        return !TextUtils.isEmpty(attachment.getReceiveAccount()) && !TextUtils.isEmpty(attachment.getSendAccount());
    }

    private boolean belongToMe(ReceiveTransferAttachment attachment) {
        return attachment.belongTo(userInfo.getAccount());
    }

    /**
     * 转账 消息文字
     *
     * @param messString 转账自定义消息
     * @param nickName   某某
     */
    private void setSpannableText(String messString, String nickName) {
        if (TextUtils.isEmpty(messString)) {
            return;
        }
        SpannableString stringSpan = new SpannableString(messString);
        int start = messString.indexOf(nickName);

        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_2674FF));
        int end = start + nickName.length();
        stringSpan.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // lastIndexOf picks the trailing keyword even if the nickname or time also contains 转账;
        // for "<time> 你收到了一笔 <name> 的转账" it points at the last two characters, and lastIndex + 2
        // ends the span there.
        int lastIndex = messString.lastIndexOf("转账");
        stringSpan.setSpan(new TransferDetailClickableSpan(), lastIndex, lastIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the span
        // is only colored, not clickable.
        packetMessageText.setMovementMethod(LinkMovementMethod.getInstance());
        packetMessageText.setText(stringSpan);
    }

    /**
     * Draws the keyword red with no underline; onClick has an empty body, so a tap on it triggers
     * no action.
     */
    private class TransferDetailClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_F84139));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Together with the overrides below, the notice sits in the middle of the list with no bubble,
     * read receipt or head image.
     */
    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    public void onItemClick() {
        return;
    }

    /**
     * Returning true reports the long press as handled.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
