/*
 * Binds each ComCollArticle to an adapter_comcoll_history row showing its rounded cover image,
 * title, learner count and share count. An exception while binding is logged, and the rest of that
 * row is skipped.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.ComCollArticle;
import com.ralrora.assistantaz.utils.Utils;

public class ComCollHistoryAdapter extends BaseQuickAdapter<ComCollArticle, BaseViewHolder> {

    private Context context;
    private String fromType;

    public ComCollHistoryAdapter(Context context, String fromType) {
        super(R.layout.adapter_comcoll_history);
        this.context = context;
        this.fromType = fromType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComCollArticle item) {
        try {
            // The cover loads with a corner value of 8, the same call and value ComCollAdapter
            // uses.
            Utils.displayImageRoundedAll(context, item.getImgurl(), helper.getView(R.id.adapter_parttwo_image), 8);
            helper.setText(R.id.adapter_parttwo_title, item.getTitle());
            helper.setText(R.id.adapter_parttwo_number, item.getClicknum() + "人已学");
            helper.setText(R.id.adapter_share_number, item.getSharenum());
        }catch (Exception e){
            Logger.e(e,"");
        }
    }
}
