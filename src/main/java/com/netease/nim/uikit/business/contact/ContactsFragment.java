/*
 * Contact list page. The adapter is built on the first reload and reused, and every onResume
 * re-queries all rows, so changes appear when the page comes back. Setting a customization
 * discards the adapter, so the holder types are registered again before the next setAdapter.
 * Clicks go to a P2P session, a team session or the customization, by row type.
 */
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.TeamContactHolder;
import com.netease.nim.uikit.common.fragment.TFragment;

import java.util.List;

/**
 * 通讯录：顶部功能行（定制），好友按名字首字母分组，最后是我的群；点好友或群打开会话。每次回到页面时重新读取
 */
public class ContactsFragment extends TFragment {
    private ContactsCustomization customization;
    private ContactDataAdapter adapter;
    private ListView listView;

    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
        // The adapter must be rebuilt because the FUNC holder and the ListView's view type count
        // are fixed when setAdapter runs.
        adapter = null;
        // When the page is not resumed, the next onResume rebuilds the adapter.
        if (isResumed()) {
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_contacts, container, false);
        listView = view.findViewById(R.id.contacts_list_view);
        // The adapter is read at click time, so it is always the current one after a rebuild;
        // label rows are disabled by the adapter and never reach onItemClick.
        listView.setOnItemClickListener((parent, v, position, id) -> onItemClick((AbsContactItem) adapter.getItem(position)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        if (adapter == null) {
            // This anonymous provider reads the customization field on every provide call, so the
            // function rows always come from the customization that is current.
            adapter = new ContactDataAdapter(getActivity(), new LetterStrategy(), new ContactDataProvider(ItemTypes.FRIEND, ItemTypes.TEAM) {
                @Override
                public List<AbsContactItem> provide(String query) {
                    List<AbsContactItem> items = super.provide(query);
                    if (customization != null) {
                        // Inserting at index 0 puts the function rows before friends and teams, in
                        // the order the customization returns them.
                        items.addAll(0, customization.onGetFuncItems());
                    }
                    return items;
                }
            });
            adapter.addViewHolder(ItemTypes.LABEL, LabelHolder.class);
            adapter.addViewHolder(ItemTypes.FRIEND, ContactHolder.class);
            adapter.addViewHolder(ItemTypes.TEAM, TeamContactHolder.class);
            if (customization != null) {
                // FUNC is registered only when a customization exists; otherwise no function rows
                // are produced.
                adapter.addViewHolder(ItemTypes.FUNC, customization.onGetFuncViewHolderClass());
            }
            listView.setAdapter(adapter);
        }
        // A null query means all rows.
        adapter.query(null);
    }

    private void onItemClick(AbsContactItem item) {
        // Other row types do nothing.
        if (item.getItemType() == ItemTypes.FRIEND) {
            NimUIKit.startP2PSession(getActivity(), ((ContactItem) item).getContact().getContactId());
        } else if (item.getItemType() == ItemTypes.TEAM) {
            NimUIKit.startTeamSession(getActivity(), ((ContactItem) item).getContact().getContactId());
        } else if (item.getItemType() == ItemTypes.FUNC && customization != null) {
            customization.onFuncItemClick(item);
        }
    }

    /** 功能行在最前（无标题），好友按 A–Z、#，群在最后 */
    private static class LetterStrategy extends ContactGroupStrategy {
        private static final String GROUP_TEAM = "TEAM";

        LetterStrategy() {
            // The group order is: the untitled GROUP_NULL at 0, A to Z at 1 to 26 (for example 'C'
            // gives 'C' - 'A' + 1 = 3), then # at 27 and teams at 28.
            add(GROUP_NULL, 0, "");
            for (char c = 'A'; c <= 'Z'; c++) {
                add(String.valueOf(c), c - 'A' + 1, String.valueOf(c));
            }
            add("#", 27, "#");
            add(GROUP_TEAM, 28, "群聊");
        }

        @Override
        public String belongs(AbsContactItem item) {
            if (item.getItemType() == ItemTypes.FRIEND) {
                // A friend goes to whichever group key letterOf returns for its display name.
                return letterOf(((ContactItem) item).getContact().getDisplayName());
            }
            // Teams go to the TEAM group; every other row, including function rows, returns null.
            return item.getItemType() == ItemTypes.TEAM ? GROUP_TEAM : null;
        }
    }
}
