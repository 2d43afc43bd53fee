/*
 * Shows the images of a ShareCheck list, ticking those whose check is 1, and counts the ticked
 * ones for callers.
 */
package com.ralrora.assistantaz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.utils.Utils;

import java.util.List;

/**
 * 分享页的图片：选中的右上角打勾
 */
public class ShareImageAdapter extends BaseQuickAdapter<ShareCheck, BaseViewHolder> {
    public ShareImageAdapter(List<ShareCheck> data) {
        super(R.layout.adapter_share_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareCheck item) {
        // No context is stored, so the row view's own context is used for the image load.
        Utils.displayImage(helper.itemView.getContext(), item.getImage(), helper.getView(R.id.adapter_share_image));
        helper.getView(R.id.adapter_share_check).setSelected(item.getCheck() == 1);
    }

    /** 选中的张数 */
    public int getCheckedNum() {
        // Walks the whole list on each call; only a check of exactly 1 counts, so an empty list
        // gives 0.
        int num = 0;
        for (ShareCheck check : getData()) {
            if (check.getCheck() == 1) {
                num++;
            }
        }
        return num;
    }
}
