/*
 * Shows the contact list with a title bar that offers add-friend and search, and plugs extra
 * function rows into the list. The list is a ContactsFragment declared in the layout. This
 * activity only supplies its customization, which names the view holder class, provides the
 * function items and handles clicks on them.
 */
package com.ralrora.assistantaz.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.welmero.im.main.viewholder.FuncViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.ysf.YSFHelper;

import java.util.List;

public class AddressBookActivity extends BaseActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        context.startActivity(intent);
    }

    private ContactsFragment fragment;

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        initViews();
    }

    @Override
    public void handlerMessage(Message msg) { }

    @Override
    public void mainMessage(Message msg) { }

    @Override
    public void childMessage(Message msg) { }

    private void initViews() {
        View toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
        TextView tvTitle = findViewById(R.id.title_name_tv);
        tvTitle.setText(R.string.main_tab_contact);
        TextView right = findViewById(R.id.title_right_tv);
        right.setText(R.string.add_buddy);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(v -> AddFriendActivity.start(AddressBookActivity.this));
        findViewById(R.id.title_back_iv).setOnClickListener(v -> finish());
        // Searches contacts through AddressBookSearchActivity, unlike the add-friend screen, whose
        // search opens SearchFriendActivity.
        findViewById(R.id.search_friend_tv).setOnClickListener(v -> AddressBookSearchActivity.startActivity(this));

        // The fragment comes from the layout rather than a transaction, so it can be found right
        // after setContentView; the null check skips customization when the layout has no such
        // fragment.
        fragment = (ContactsFragment) getSupportFragmentManager().findFragmentById(R.id.contact_list_fragment);
        if (fragment != null) {
            fragment.setContactsCustomization(new ContactsCustomization() {
                @Override
                public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                    return FuncViewHolder.class;
                }

                @Override
                public List<AbsContactItem> onGetFuncItems() {
                    return FuncViewHolder.FuncItem.provide();
                }

                @Override
                public void onFuncItemClick(AbsContactItem item) {
                    // The check is by identity against the YSF constant, so only that item opens
                    // the YSFHelper service screen with "通讯录"; every other item goes to
                    // FuncItem.handle.
                    if (item == FuncViewHolder.FuncItem.YSF) {
                        YSFHelper.openServiceActivity(AddressBookActivity.this, "通讯录");
                    } else {
                        FuncViewHolder.FuncItem.handle(AddressBookActivity.this, item);
                    }
                }
            });
        }
    }
}
