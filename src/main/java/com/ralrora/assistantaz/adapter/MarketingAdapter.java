/*
 * Binds a marketing post: its text, a grid of image cells rebuilt on every bind, and the one-key
 * share button. When the post has a video, cell 0 is a video cell covered by the first image and
 * labelled with marketing_video. Clicks pass the item and the cell index, or just the item for the
 * share button, to the single listener.
 */
package com.ralrora.assistantaz.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.Marketing;
import com.ralrora.assistantaz.utils.Utils;

import java.util.List;

/**
 * 营销素材行：文案、九宫格（有视频时第 0 格是视频，以第一张图作封面；只有一张图时只显示视频格）和一键发圈按钮。
 * 格子的位置交给 onItemImageClick
 */
public class MarketingAdapter extends BaseQuickAdapter<Marketing.MarketingList, BaseViewHolder> {
    private final Activity activity;
    /**
     * Optional. Without a listener, clicks on cells and on the share button do nothing.
     */
    private OnItemImageClickListener listener;

    public interface OnItemImageClickListener {
        void onItemImageClick(Marketing.MarketingList list, int pos);

        void onOneKey(Marketing.MarketingList list);
    }

    public MarketingAdapter(Activity activity) {
        super(R.layout.adapter_marketing);
        this.activity = activity;
    }

    public void setOnItemImageClickListener(OnItemImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Marketing.MarketingList item) {
        helper.setText(R.id.adapter_marketing_content, item.getContent());
        GridLayout grid = helper.getView(R.id.adapter_marketing_images);
        // Recycled rows still hold the previous item's cells, so they are removed before
        // rebuilding.
        grid.removeAllViews();
        List<Marketing.MarketingList.ImageUrl> images = item.getImglist();
        boolean video = item.getVideourl() != null && !item.getVideourl().isEmpty();
        // With a video, 3 images give 4 cells, 1 image gives 1 cell, and 0 images give 1 cell with
        // an empty cover. Without a video, 3 images give 3 cells. getImglist must not be null.
        int cells = video ? (images.size() == 1 ? 1 : images.size() + 1) : images.size();
        // A 2dp margin, rounded to whole pixels.
        int margin = Math.round(2 * activity.getResources().getDisplayMetrics().density);
        // Three columns share the width left after the dp_10 side padding on both sides, then the
        // two margins are taken off. For example, 1080 px wide, 30 px padding and a 6 px margin
        // give (1080 − 60) / 3 − 12 = 328 px per cell.
        int size = (activity.getResources().getDisplayMetrics().widthPixels - 2 * Utils.dipToPixel(R.dimen.dp_10)) / 3 - 2 * margin;
        for (int i = 0; i < cells; i++) {
            FrameLayout cell = new FrameLayout(activity);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // index −1 marks the video cell, which uses the first image, if any, as its cover.
            int index = video ? i - 1 : i;
            String url = index >= 0 ? images.get(index).getImgurl() : images.isEmpty() ? "" : images.get(0).getImgurl();
            Utils.displayImage(activity, url, image);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The dark translucent label over the cover is what marks the video cell.
            if (index < 0) {
                TextView play = new TextView(activity);
                play.setText(R.string.marketing_video);
                play.setTextColor(Color.WHITE);
                play.setBackgroundColor(0x66000000);
                play.setGravity(Gravity.CENTER);
                cell.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            // pos is the cell index, so when there is a video, 0 means the video and image k
            // arrives as k + 1.
            final int pos = i;
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemImageClick(item, pos);
                }
            });
            grid.addView(cell, lp);
        }
        // The share listener receives the whole item, not a cell.
        helper.getView(R.id.adapter_marketing_onekey).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOneKey(item);
            }
        });
    }
}
