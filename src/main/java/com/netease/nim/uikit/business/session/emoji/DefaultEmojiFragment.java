/*
 * Shows the built-in emoji as one grid of nine columns and passes the text of a tapped emoji to
 * the host activity. The adapter always reports fifty cells but draws a picture only for positions
 * below EmojiManager's display count. The click handler applies the same bound, and it forwards a
 * tap only when the activity implements IEmoticonSelectedListener.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class DefaultEmojiFragment extends Fragment {
    private GridView mGridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching to it, so the container's layout params
        // apply. container must be non-null here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_emoji, container, false);
        mGridView = view.findViewById(R.id.gridview);

        mGridView.setAdapter(new EmojiAdapter());
        mGridView.setNumColumns(9);
        mGridView.setVerticalSpacing(ScreenUtil.dip2px(7));
        mGridView.setGravity(Gravity.CENTER);
        mGridView.setSelector(R.drawable.nim_emoji_item_selector);
        mGridView.setOnItemClickListener((parent, v, position, id) -> {
            // Positions at or beyond the display count hold no emoji, so taps there are dropped.
            // Taps are also dropped when the hosting activity is not a listener.
            if (position < EmojiManager.getDisplayCount() && getActivity() instanceof IEmoticonSelectedListener) {
                ((IEmoticonSelectedListener) getActivity()).onEmojiSelected(EmojiManager.getDisplayText(position));
            }
        });

        return view;
    }

    class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Fixed cell count. With nine columns this gives five full rows of 9 (45 cells) plus 5
            // cells in a sixth row.
            return 50;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh cell view with no parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_emoji_item, null);
            ImageView imgEmoji = view.findViewById(R.id.imgEmoji);
            if (position < EmojiManager.getDisplayCount()) {
                // The emoji is set as the cell's background, chosen by its position in
                // EmojiManager's display order.
                imgEmoji.setBackgroundDrawable(EmojiManager.getDisplayDrawable(view.getContext(), position));
            }
            return view;
        }
    }
}
