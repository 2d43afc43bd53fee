/*
 * Screen that hosts a ContactsFragment under a title bar and adds function rows to it. onCreate
 * sets the layout and then wires the bar and the fragment. The customization sends the fragment's
 * function rows to FuncViewHolder for their view type, their item list and their click handling.
 */
package com.welmero.im.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.activity.UI;
import com.welmero.im.R;
import com.welmero.im.main.viewholder.FuncViewHolder;

import java.util.List;

/**
 * 联系人列表
 */
public class ContactListActivity extends UI{

    private ContactsFragment fragment;

    /**
     * Puts no extras in the intent, since the screen reads nothing from it.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, ContactListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_list);

        // Must follow setContentView, because it looks up the title views and the fragment
        // container in that layout.
        addContactFragment();
    }

    private void addContactFragment() {
        ((TextView) findView(R.id.title_name_tv)).setText(R.string.main_tab_contact);
        TextView topRightTv = findView(R.id.title_right_tv);
        topRightTv.setText(R.string.add_buddy);
        topRightTv.setVisibility(View.VISIBLE);
        topRightTv.setOnClickListener(v -> {
        });

        findView(R.id.title_back_iv).setOnClickListener(v -> finish());

        fragment = new ContactsFragment();
        fragment.setContainerId(R.id.contact_fragment);
        // The field is replaced with addFragment's return value, and the customization below is
        // set on that returned instance.
        fragment = (ContactsFragment) addFragment(fragment);

        // 通讯录自定义项
        fragment.setContactsCustomization(new ContactsCustomization() {
            @Override
            public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                return FuncViewHolder.class;
            }

            @Override
            public List<AbsContactItem> onGetFuncItems() {
                return FuncViewHolder.FuncItem.provide();
            }

            // Each click is passed to FuncViewHolder.FuncItem.handle with this activity as the
            // context.
            @Override
            public void onFuncItemClick(AbsContactItem item) {
                FuncViewHolder.FuncItem.handle(ContactListActivity.this, item);
            }
        });

    }
}
