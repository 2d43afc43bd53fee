/*
 * Shows a group title row: inflate keeps the label view, and refresh writes the LabelItem's text
 * into it.
 */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

/**
 * 分组标题行
 */
public class LabelHolder extends AbsContactViewHolder<LabelItem> {
    private TextView label;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_contacts_label_item, null);
        // Kept for refresh, so inflate must run first on each holder.
        label = view.findViewById(R.id.tv_label);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, LabelItem item) {
        label.setText(item.getText());
    }
}
