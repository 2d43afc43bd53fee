/*
 * Binds each ComCollegeData.NewHand entry to an adapter_comcoll row: a video or text badge picked
 * from its type, a rounded cover image, the title, a learner count and a type label. Any exception
 * while binding is logged, and the rest of that row is left unset.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.ComCollegeData;
import com.ralrora.assistantaz.utils.Utils;

public class ComCollAdapter extends BaseQuickAdapter<ComCollegeData.NewHand, BaseViewHolder> {

    private Context context;

    /**
     * context is used only to load the cover image.
     */
    public ComCollAdapter(Context context) {
        super(R.layout.adapter_comcoll);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ComCollegeData.NewHand item) {
        try {
            // Only "1" shows the video logo; any other value, null included, shows the text logo.
            if ("1".equals(item.getType())) {
                helper.getView(R.id.adapter_parttwo_check).setBackgroundResource(R.mipmap.vedio_logo);
            } else
                helper.getView(R.id.adapter_parttwo_check).setBackgroundResource(R.mipmap.txt_logo);

            Utils.displayImageRoundedAll(context, item.getImgurl(), helper.getView(R.id.adapter_parttwo_image), 8);
            helper.setText(R.id.adapter_parttwo_title, "      " + item.getTitle());
            // The click count is followed by 人已学, so 120 shows as 120人已学.
            helper.setText(R.id.adapter_parttwo_number, item.getClicknum() + "人已学");
            helper.setText(R.id.adapter_parttwo_type, item.getTypetitle());
        }catch (Exception e){
            Logger.e(e,"");
        }
    }
}
