/*
 * Draws the fixed function rows at the top of the contact list and routes taps on them. FuncItem
 * values are shared constants, so provide returns a fresh list holding the same three objects, and
 * handle tells them apart by identity. The view holder shows each item's icon and name using the
 * two views that inflate caches.
 */
package com.welmero.im.main.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.welmero.im.R;
import com.welmero.im.contact.activity.BlackListActivity;
import com.welmero.im.main.activity.NewFriendMessageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通讯录顶部的功能行：新的朋友、黑名单、在线客服
 */
public class FuncViewHolder extends AbsContactViewHolder<FuncViewHolder.FuncItem> {
    private ImageView image;
    private TextView funcName;

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated without a parent view. refresh relies on the image and funcName fields assigned
        // here.
        View view = inflater.inflate(R.layout.func_contacts_item, null);
        image = view.findViewById(R.id.img_head);
        funcName = view.findViewById(R.id.tv_func_name);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, FuncItem item) {
        // Only icon and name change per row; the adapter and position are not used.
        image.setImageResource(item.icon);
        funcName.setText(item.name);
    }

    public static class FuncItem extends AbsContactItem {
        public static final FuncItem VERIFY = new FuncItem("新的朋友", R.mipmap.ic_contact_new_friend);
        public static final FuncItem BLACK_LIST = new FuncItem("黑名单", R.mipmap.ic_contact_black_list);
        /** 在线客服：由通讯录页打开（客服模块） */
        public static final FuncItem YSF = new FuncItem("在线客服", R.mipmap.ic_contact_service);

        private final String name;
        private final int icon;

        private FuncItem(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }

        @Override
        public int getItemType() {
            // All three items report the same ItemTypes.FUNC type.
            return ItemTypes.FUNC;
        }

        public static List<AbsContactItem> provide() {
            // Wrapped in a new ArrayList, so callers can change the returned list without touching
            // the constants.
            return new ArrayList<>(Arrays.asList(VERIFY, BLACK_LIST, YSF));
        }

        public static void handle(Context context, AbsContactItem item) {
            // Compared with == because the constructor is private and only the three constant
            // instances exist.
            if (item == VERIFY) {
                NewFriendMessageActivity.start(context);
            } else if (item == BLACK_LIST) {
                BlackListActivity.start(context);
            }
        }
    }
}
