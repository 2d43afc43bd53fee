/*
 * Adapter for the team member grid, built on TAdapter, so each cell is drawn by the holder class
 * the delegate picks. Besides the items, it keeps a NORMAL/DELETE mode, callbacks for adding and
 * removing members, and an event listener. The adapter only stores these values. TeamMemberHolder
 * reads the event listener through getAdapter each time a cell is tapped.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;

import com.netease.nim.uikit.business.team.viewholder.TeamMemberHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

/**
 * 群成员宫格的适配器：普通/删除两种模式，成员项，加人与删人的回调
 */
public class TeamMemberAdapter extends TAdapter<TeamMemberAdapter.TeamMemberItem> {
    /**
     * Grid mode; the adapter only stores it and exposes it through getMode.
     */
    public enum Mode {
        NORMAL, DELETE
    }

    /**
     * Marks whether an item is a normal member cell or the add cell.
     */
    public enum TeamMemberItemTag {
        NORMAL, ADD
    }

    public interface RemoveMemberCallback {
        void onRemoveMember(String account);
    }

    public interface AddMemberCallback {
        void onAddMember();
    }

    /**
     * Immutable cell data: every field is set once in the constructor and exposed only through
     * getters.
     */
    public static class TeamMemberItem {
        private final TeamMemberItemTag tag;
        private final String tid;
        private final String account;
        private final String desc;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
        }

        public TeamMemberItemTag getTag() { return tag; }
        public String getTid() { return tid; }
        public String getAccount() { return account; }
        public String getDesc() { return desc; }
    }

    /**
     * Starts as NORMAL; setMode only assigns the value, so callers must call notifyDataSetChanged
     * for cells to redraw.
     */
    private Mode mode = Mode.NORMAL;
    private final RemoveMemberCallback removeMemberCallback;
    private final AddMemberCallback addMemberCallback;
    /**
     * Read when a cell is tapped, not when it is bound, so a listener set after the grid is shown
     * still takes effect.
     */
    private TeamMemberHolder.TeamMemberHolderEventListener eventListener;

    /**
     * TAdapter keeps this list as given, so later edits to it appear after notifyDataSetChanged.
     */
    public TeamMemberAdapter(Context context, List<TeamMemberItem> items, TAdapterDelegate delegate,
                             RemoveMemberCallback removeMemberCallback, AddMemberCallback addMemberCallback) {
        super(context, items, delegate);
        this.removeMemberCallback = removeMemberCallback;
        this.addMemberCallback = addMemberCallback;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public TeamMemberHolder.TeamMemberHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(TeamMemberHolder.TeamMemberHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
