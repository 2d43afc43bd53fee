/*
 * Renders one team entry in a contact list. inflate builds the row from its layout and keeps
 * references to its views. refresh is later called with the bound item: it resolves the team by
 * the contact's id through the UIKit team provider to load the team icon, and shows the contact's
 * display name.
 */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamContactHolder extends AbsContactViewHolder<ContactItem> {

	protected RelativeLayout headLayout;
	protected HeadImageView head;
	protected TextView name;
	protected TextView desc;

	@Override
	public View inflate(LayoutInflater inflater) {
		// The layout is inflated with a null parent, so its root layout params are not applied at
		// this point.
		View view = inflater.inflate(R.layout.nim_contacts_team_item, null);
		headLayout = view.findViewById(R.id.head_layout);
		head = view.findViewById(R.id.contacts_item_head);
		name = view.findViewById(R.id.contacts_item_name);
		return view;
	}

	@Override
	public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
		final IContact contact = item.getContact();

		// The contact id is used as the team id, and whatever the provider returns for that id
		// goes straight to the icon loader.
		Team team = NimUIKit.getTeamProvider().getTeamById(contact.getContactId());
		// 头像
		head.loadTeamIconByTeam(team);
		// 显示name
		name.setText(contact.getDisplayName());
	}
}
