/*
 * Binds one message row: the time label, the avatar on the sender's side, the team nickname, the
 * bubble background and the team read-receipt label, while subclasses supply the bubble's inner
 * layout and content. convert is the entry point. On the first call for this holder it looks up
 * the shared views, inflates the subclass layout into the content container and calls
 * inflateContentView once. Every call then stores the message and runs bind, which finishes with
 * bindContentView and then bindAck. Subclasses change behaviour through the protected hooks for
 * bubble, middle item, head image, receipt and clicks.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 一条消息的行：时间、头像、（群里收到的）昵称和气泡；气泡里的内容由子类填
 */
public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {
    /**
     * Five minutes in milliseconds, which is 300000.
     */
    private static final long SHOW_TIME_GAP = 5 * 60 * 1000;
    protected Context context;
    /**
     * Replaced on every convert before bind runs, because holders are reused for different
     * messages; subclasses read it in bindContentView.
     */
    protected IMMessage message;
    protected View view;
    protected TextView timeTextView;
    protected TextView nameTextView;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    protected FrameLayout contentContainer;
    private LinearLayout body;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * This layout is inflated into contentContainer once per holder.
     */
    protected abstract int getContentResId();

    /**
     * Called once, right after the content layout is inflated; subclasses look up their own views
     * here.
     */
    protected abstract void inflateContentView();

    /**
     * Called on every bind, after the message is set and the shared views are updated.
     */
    protected abstract void bindContentView();

    protected int leftBackground() {
        return R.drawable.nim_message_left_bg;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_right_bg;
    }

    protected boolean isShowBubble() {
        return true;
    }

    /** 居中显示（提示类），不带头像和气泡 */
    protected boolean isMiddleItem() {
        return false;
    }

    /**
     * Consulted only for sent team messages that request an ack; see bindAck.
     */
    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected void onItemClick() {
    }

    /**
     * Return true to consume the long press; returning false lets the adapter's event listener
     * handle it.
     */
    protected boolean onItemLongClick() {
        return false;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Overwrites the existing layout params of each view, so every view must already have params,
     * as views inflated into a parent do.
     */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        // view is null only on this holder's first use, so the lookups and the content inflation
        // happen once and are reused for later messages.
        if (view == null) {
            view = holder.itemView;
            context = holder.getContext();
            timeTextView = (TextView) findViewById(R.id.message_item_time);
            nameTextView = (TextView) findViewById(R.id.message_item_nickname);
            avatarLeft = (HeadImageView) findViewById(R.id.message_item_portrait_left);
            avatarRight = (HeadImageView) findViewById(R.id.message_item_portrait_right);
            contentContainer = (FrameLayout) findViewById(R.id.message_item_content);
            body = (LinearLayout) findViewById(R.id.message_item_body);
            // Inflating with a parent attaches the subclass layout to contentContainer, so the
            // row-level findViewById in inflateContentView can reach its views.
            View.inflate(context, getContentResId(), contentContainer);
            inflateContentView();
        }
        // message must be set before bind, because every hook, including isReceivedMessage, reads
        // it.
        message = data;
        bind(position);
    }

    private void bind(int position) {
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        List<IMMessage> list = getAdapter().getData();
        // position must index the adapter's data list, because the previous message is read from
        // that same list.
        IMMessage previous = position > 0 ? list.get(position - 1) : null;
        // The time is shown on the first row, or when the gap is over five minutes. A previous
        // message at 10:00:00 and this one at 10:05:00 differ by exactly 300000, so the label is
        // hidden; at 10:05:01 it is shown.
        timeTextView.setVisibility(previous == null || message.getTime() - previous.getTime() > SHOW_TIME_GAP ? View.VISIBLE : View.GONE);
        timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));

        HeadImageView shown = received ? avatarLeft : avatarRight;
        (received ? avatarRight : avatarLeft).setVisibility(View.GONE);
        shown.setVisibility(isShowHeadImage() && !middle ? View.VISIBLE : View.GONE);
        shown.loadBuddyAvatar(message.getFromAccount());

        // The nickname appears only on received, non-middle team messages. Otherwise the text is
        // cleared so a recycled row does not keep a stale name.
        boolean showName = received && !middle && message.getSessionType() == SessionTypeEnum.Team;
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        nameTextView.setText(showName ? UserInfoHelper.getUserDisplayName(message.getFromAccount()) : "");

        body.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        // Resource 0 removes any bubble background left from a previous binding.
        contentContainer.setBackgroundResource(isShowBubble() && !middle ? (received ? leftBackground() : rightBackground()) : 0);
        contentContainer.setOnClickListener(v -> onItemClick());
        // On a long press the subclass hook runs first. If it does not consume the press, the
        // MsgAdapter listener is tried if one is set; with neither handling it, the press is not
        // consumed.
        contentContainer.setOnLongClickListener(v -> onItemLongClick() || (getAdapter() instanceof MsgAdapter
                && ((MsgAdapter) getAdapter()).getEventListener() != null
                && ((MsgAdapter) getAdapter()).getEventListener().onViewHolderLongClick(contentContainer, view, message)));
        // Content is bound after the shared parts, so a subclass can adjust what was set above.
        bindContentView();
        bindAck();
    }

    // ---- 群已读回执：自己发的要回执的群消息下显示未读人数 ----
    private void bindAck() {
        // The ack view is looked up on every bind rather than cached in a field.
        TextView ack = (TextView) findViewById(R.id.message_item_ack);
        // Shown only for sent team messages that request an ack and whose subclass allows
        // receipts.
        boolean show = shouldDisplayReceipt() && !isReceivedMessage() && message.needMsgAck() && message.getSessionType() == SessionTypeEnum.Team;
        ack.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            int unread = message.getTeamMsgUnAckCount();
            // For example, 3 unread formats team_ack_unread with 3, and 0 unread shows the
            // all-read string.
            ack.setText(unread > 0 ? context.getString(R.string.team_ack_unread, unread) : context.getString(R.string.team_ack_all_read));
        }
    }
}
