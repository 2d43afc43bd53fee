/*
 * Supplies LimitScrollerView with one single-line white TextView per broadcast string. setDatas
 * must run before any view is requested, since it provides the context that getView builds with.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.view.LimitScrollerView;

import java.util.ArrayList;

/**
 * 超级红包页的领取播报：每条一行文字
 */
public class RedPacketLimitScrollViewAdapter implements LimitScrollerView.LimitScrollAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setDatas runs.
     */
    private ArrayList<String> datas = new ArrayList<>();

    public void setDatas(Context context, ArrayList<String> datas, LimitScrollerView view) {
        this.context = context;
        this.datas = datas;
        // The list is kept by reference, and refresh is called only after both fields are set, so
        // the scroller reads the new data.
        view.refresh();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public View getView(int index) {
        // A new TextView is built on every call; none are reused.
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        // The one-argument setTextSize uses scaled sp units.
        text.setTextSize(13);
        text.setTextColor(ContextCompat.getColor(context, R.color.white));
        text.setText(datas.get(index));
        return text;
    }
}
