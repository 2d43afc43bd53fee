/*
 * Shows a contact row: inflate keeps the avatar and name views, and refresh loads the avatar by
 * contact id and shows the display name.
 */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 好友的一行：头像、名字（有备注时为备注）
 */
public class ContactHolder extends AbsContactViewHolder<ContactItem> {
    private HeadImageView head;
    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        // Reuses the team item layout and inflates without a parent; refresh must only run after
        // this has set the two view fields.
        View view = inflater.inflate(R.layout.nim_contacts_team_item, null);
        head = view.findViewById(R.id.contacts_item_head);
        name = view.findViewById(R.id.contacts_item_name);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        // The id is loaded as a buddy avatar for every row, team rows included.
        head.loadBuddyAvatar(item.getContact().getContactId());
        name.setText(item.getContact().getDisplayName());
    }
}
