/*
 * Fills one message row from NewsDetails.Message, setting time, title and content exactly as given
 * and toggling an unread dot.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.NewsDetails;

/**
 * 系统消息行：时间、标题、内容，未读时显示红点
 */
public class NewsDetailsAdapter extends BaseQuickAdapter<NewsDetails.Message, BaseViewHolder> {
    /**
     * The context argument is accepted but not stored; only the layout goes to the base adapter.
     */
    public NewsDetailsAdapter(Context context) {
        super(R.layout.adapter_news_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetails.Message item) {
        helper.setText(R.id.adapter_news_time, item.getCreatetime());
        helper.setText(R.id.adapter_news_title, item.getTitle());
        helper.setText(R.id.adapter_news_content, item.getContent());
        // The dot stays visible unless isread equals "1" exactly, so null, "0" or any other text
        // all show it.
        helper.setVisible(R.id.adapter_news_unread, !"1".equals(item.getIsread()));
    }
}
