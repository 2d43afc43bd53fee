/*
 * Scroll-based picker that stacks one fixed-height row per item, with offset blank rows at both
 * ends. It measures itself to exactly 2·offset+1 rows, so the middle row is the selection. Every
 * scroll change restarts a 100 ms settle timer; when the timer fires, the nearest row is selected
 * and the view snaps to it. setOffset must come before setItems, because the padding and the
 * initial selection use the offset at that moment. Indices given to the listener include the
 * leading padding.
 */
package com.ralrora.assistantaz.view.LthWheelView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：竖排的项，上下各留 offset 个空行，中间一行为选中项；滚动停下后对齐到最近一项。
 * 回调的 selectedIndex 含上面的空行，即第一项为 offset
 */
public class WheelView extends ScrollView {
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int SELECTED_COLOR = Color.parseColor("#10B2F1");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Row height in pixels, from 40 dp times the screen density; for example, density 2.0 gives 80
     * px. Once the wheel settles, the scroll position is a multiple of this value.
     */
    private final int itemHeight;
    private int offset = 1;
    private int selectedIndex = 1;
    private OnWheelViewListener listener;
    /** 滚动停下（100 毫秒没有变化）后选中最近的一项（换了项时回调），再对齐到它 */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // The rounded ratio is the position, without padding, of the item in the middle row.
            // For example, scrollY 130 with 80 px rows rounds 1.625 to 2, so index 2+offset is
            // selected.
            int index = Math.round((float) getScrollY() / itemHeight);
            if (index + offset != selectedIndex) {
                select(index + offset);
            }
            // Snapping scrolls again, which reposts settle. On that pass the position already
            // matches, so no further scroll starts and the loop ends.
            if (getScrollY() != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = Math.round(ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // Blank rows at both ends let the first and last real items reach the middle row.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        container.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            tv.setText(item);
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Resets the highlight to the first real item without notifying the listener or moving the
        // scroll.
        selectedIndex = offset;
        refresh();
    }

    /** 选中第 position 项（不含空行）并滚到它 */
    public void setSeletion(final int position) {
        // The selection and listener fire at once. The scroll is posted so it runs after layout.
        // position excludes the padding, unlike the index the listener receives.
        select(position + offset);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        selectedIndex = index;
        refresh();
        if (listener != null) {
            // items.get is only reached when a listener is set, and it throws if the index falls
            // outside the padded list.
            listener.onSelected(index, items.get(index));
        }
    }

    private void refresh() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度正好显示 offset * 2 + 1 行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Removing before reposting debounces, so settle runs only after 100 ms without scrolling.
        removeCallbacks(settle);
        postDelayed(settle, 100);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
