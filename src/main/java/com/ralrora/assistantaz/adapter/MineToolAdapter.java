/*
 * Binds each MineTool to a grid cell inflated from adapter_mine_tool: the icon is loaded through
 * Utils.displayImage and the name is set as text.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.MineTool;
import com.ralrora.assistantaz.utils.Utils;

/**
 * 我的页面的工具宫格：图标和名称
 */
public class MineToolAdapter extends BaseQuickAdapter<MineTool, BaseViewHolder> {
    /**
     * Kept only so that every icon load in convert has a context to load into.
     */
    private final Context context;

    public MineToolAdapter(Context context) {
        super(R.layout.adapter_mine_tool);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTool item) {
        Utils.displayImage(context, item.getIcon(), helper.getView(R.id.mine_tool_icon));
        helper.setText(R.id.mine_tool_name, item.getName());
    }
}
