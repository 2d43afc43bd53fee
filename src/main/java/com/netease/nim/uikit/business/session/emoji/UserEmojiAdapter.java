/*
 * Feeds a grid from the shared UserEmojiManager list. It reads the list's size and items on every
 * call, so the grid shows whatever the manager last loaded once notifyDataSetChanged is called.
 * Cell views are reused through a ViewHolder stored in each view's tag.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class UserEmojiAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return UserEmojiManager.getInstance().getAppUserEmojiList().size();
    }

    @Override
    public Object getItem(int position) {
        // position must be below the current list size, or get throws IndexOutOfBoundsException.
        return UserEmojiManager.getInstance().getAppUserEmojiList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated and given a new holder only when no recycled view is offered. A
        // recycled view gets its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.nim_sticker_picker_view, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.sticker_thumb_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.imageView.setImageResource(R.drawable.nim_admin_icon);
        // The null check is needed because the holder only ever looks up the image view.
        if (viewHolder.descLabel != null) {
            viewHolder.descLabel.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        public ImageView imageView;
        public TextView descLabel;
    }
}
