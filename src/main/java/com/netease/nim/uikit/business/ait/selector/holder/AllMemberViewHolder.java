/*
 * Binds a list row whose item model is a plain String by writing that string into the row's label
 * view. Each bind first looks up the label in the holder it is given, then sets the text.
 */
package com.netease.nim.uikit.business.ait.selector.holder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class AllMemberViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, AitContactItem<String>> {

	private HeadImageView headImageView;
	private TextView nameTextView;
	private TextView textView;

	public AllMemberViewHolder(BaseQuickAdapter adapter) {
		super(adapter);
	}

	@Override
	public void convert(BaseViewHolder holder, AitContactItem<String> data, int position, boolean isScrolling) {
		// inflate must run before refresh on every bind, because refresh writes to the textView
		// field that inflate assigns. Holders are reused, so the lookup is repeated for each bind.
		inflate(holder);
		refresh(data.getModel());
	}

	public void inflate(BaseViewHolder holder) {
		textView = holder.getView(R.id.tv_label);
	}

	/**
	 * Throws NullPointerException if it is called before inflate has set textView.
	 */
	public void refresh(String string) {
		textView.setText(string);
	}
}
