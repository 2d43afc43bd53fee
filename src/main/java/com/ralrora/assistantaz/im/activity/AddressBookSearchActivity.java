/*
 * Searches the user's friends and teams and opens a chat with the tapped result. onCreate binds
 * the views with ButterKnife and then initViews wires a ContactDataAdapter to the result list; the
 * adapter is fed by a provider of friend and team items and grouped by SearchGroupStrategy.
 * Pressing the keyboard's search action hides the keyboard, shows the list only for a non-empty
 * query and passes the query to the adapter. Tapping a friend row starts a one-to-one session,
 * tapping a team row starts a team session, and other rows do nothing.
 */
package com.ralrora.assistantaz.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.TeamContactHolder;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.welmero.im.session.SessionHelper;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

/**
 * 通讯录 查找
 */
public class AddressBookSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * These three fields are package-private and are filled by the generated view binder, so they
     * stay null until ButterKnife.bind runs.
     */
    ClearableEditTextWithIcon searchEdit;

    LinearLayout emptyView;

    ListView lvContacts;

    private ContactDataAdapter adapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddressBookSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressbook_search);
        // Must run before initViews, which dereferences searchEdit, emptyView and lvContacts
        // straight away.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    private void initViews() {
        findViewById(R.id.cancel_tv).setOnClickListener(view -> isFinish());

        //查找
        searchEdit.setIconResource(R.mipmap.ic_search_14);
        // Returning false in every case leaves the default editor action handling in place after
        // the search runs.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // 隐藏键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showKeyboard(false);
                emptyView.setVisibility(View.VISIBLE);
                // An absent text becomes the empty string, so the emptiness check and
                // adapter.query never see null.
                String query = searchEdit.getText() != null ? searchEdit.getText().toString() : "";
                if (StringUtil.isEmpty(query)) {
                    lvContacts.setVisibility(View.GONE);
                } else {
                    lvContacts.setVisibility(View.VISIBLE);
                }
                // The adapter is created further down in initViews, but this listener can only
                // fire after initViews has returned, so the adapter is set by then.
                adapter.query(query);
            }
            return false;
        });

        // The list starts hidden, so nothing is shown until the first search.
        lvContacts.setVisibility(View.GONE);

        // contact data adapter
        ContactDataProvider provider = new ContactDataProvider(ItemTypes.FRIEND, ItemTypes.TEAM);
        // The provider supplies only FRIEND and TEAM items, and SearchGroupStrategy sorts those
        // into labelled sections.
        adapter = new ContactDataAdapter(this, new SearchGroupStrategy(), provider);
        // LABEL rows are group labels, rendered by LabelHolder.
        adapter.addViewHolder(ItemTypes.LABEL, LabelHolder.class);
        adapter.addViewHolder(ItemTypes.FRIEND, ContactHolder.class);
        adapter.addViewHolder(ItemTypes.TEAM, TeamContactHolder.class);

        // list
        lvContacts.setEmptyView(emptyView);
        lvContacts.setAdapter(adapter);
        lvContacts.setOnItemClickListener(this);

        // Any change of scroll state, including the start of a drag, hides the soft keyboard.
        lvContacts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 隐藏软键盘
                showKeyboard(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Splits search results into a team section and a friend section.
     */
    private static class SearchGroupStrategy extends ContactGroupStrategy {
        public static final String GROUP_TEAM = "TEAM";
        public static final String GROUP_FRIEND = "FRIEND";

        /**
         * Registers GROUP_NULL with an empty title, then the team and friend groups with the
         * labels 群组 and 好友, numbered 0, 1 and 2.
         */
        SearchGroupStrategy() {
            add(GROUP_NULL, 0, "");
            add(GROUP_TEAM, 1, "群组");
            add(GROUP_FRIEND, 2, "好友");
        }

        @Override
        public String belongs(AbsContactItem item) {
            int type = item.getItemType();
            switch (type) {
                case ItemTypes.FRIEND:
                    return GROUP_FRIEND;
                case ItemTypes.TEAM:
                    return GROUP_TEAM;
                // Any item type other than FRIEND or TEAM gets no section.
                default:
                    return null;
            }
        }
    }

    /**
     * The activity uses none of BaseActivity's message callbacks, so these overrides stay empty.
     */
    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts label rows as well as contacts, so the item is read back from the
        // adapter rather than from the provider.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        int viewType = item.getItemType();
        // Label rows and other types fall through with no action. FRIEND and TEAM are cast to
        // ContactItem, so the provider must only produce ContactItem for those types.
        switch (viewType) {
            case ItemTypes.FRIEND:
                ContactItem contactItem = (ContactItem) item;
                // Opens a one-to-one chat keyed by the friend's contact id.
                SessionHelper.startP2PSession(this, contactItem.getContact().getContactId());
                break;
            case ItemTypes.TEAM:
                ContactItem teamItem = (ContactItem) item;
                // For a team row the contact id is the team id passed to the team session.
                SessionHelper.startTeamSession(this, teamItem.getContact().getContactId());
                break;
            default:
                break;
        }
    }
}
