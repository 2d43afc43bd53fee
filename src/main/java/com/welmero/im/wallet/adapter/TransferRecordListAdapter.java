/*
 * Binds each TransferRecordInfo to a row with avatar, user name, transfer time, amount, status
 * text and an optional remark line.
 */
package com.welmero.im.wallet.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;
import com.welmero.im.wallet.model.TransferRecordInfo;

import java.util.List;

/**
 * 转账记录列表适配器
 */

public class TransferRecordListAdapter extends BaseQuickAdapter<TransferRecordInfo,BaseViewHolder> {

    public TransferRecordListAdapter(RecyclerView recyclerView, List<TransferRecordInfo> data) {
        super(recyclerView, R.layout.adapter_transfer_record_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TransferRecordInfo data, int position, boolean isScrolling) {
        // A null or failed avatar load shows the default avatar drawable.
        Glide.with(mContext)
                .load(data.getAvatarUrl())
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into((ImageView) viewHolder.getView(R.id.avatar_iv));//用户头像

        viewHolder.setText(R.id.user_name_tv,data.getUserName());//用户昵称
        viewHolder.setText(R.id.time_tv,data.getTransferTime());//交易时间
        viewHolder.setText(R.id.money_tv,data.getAmount());//交易金额

        viewHolder.setText(R.id.status_tv,data.getTransferStatusStr());//交易状态
        // Rows are recycled, so the remark view is hidden explicitly when the remark is empty;
        // otherwise a previous row's remark would stay visible. Null and "" both count as empty,
        // and a remark "rent" shows as "备注：rent".
        if (!TextUtils.isEmpty(data.getRemark())){
            viewHolder.setVisible(R.id.remark_tv,true);//备注
            viewHolder.setText(R.id.remark_tv,String.format("备注：%s",data.getRemark()));
        }else {
            viewHolder.setVisible(R.id.remark_tv,false);
        }
    }
}
