/*
 * Stand-in for MagicIndicator 1.7.0 (com.github.hackware1993:MagicIndicator, androidx line), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of title views from a CommonNavigatorAdapter with the adapter's indicator drawn beneath
 * them. In adjust mode the titles share the width equally; otherwise the row scrolls sideways and
 * keeps the current title at scrollPivotX of the width. Taps are left to the titles' own click
 * listeners.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private boolean built;

    private int selectedIndex;
    private int scrollPosition;
    private float scrollOffset;
    private boolean dragged;
    private boolean jumping;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode != adjustMode) {
            this.adjustMode = adjustMode;
            if (built) {
                rebuild();
            }
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    @Override
    public void notifyDataSetChanged() {
        rebuild();
    }

    @Override
    public void onAttachToMagicIndicator() {
        if (!built) {
            rebuild();
        }
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void rebuild() {
        built = true;
        removeAllViews();
        titles.clear();
        positions.clear();
        scrollView = null;
        Context context = getContext();
        int count = adapter == null ? 0 : adapter.getCount();
        selectedIndex = Math.max(0, Math.min(selectedIndex, count - 1));
        scrollPosition = selectedIndex;
        scrollOffset = 0f;

        FrameLayout content = new FrameLayout(context);
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            View view = title instanceof View ? (View) title : new View(context);
            // Every title gets weight 1 in adjust mode, so the titles always split the width
            // equally. MagicIndicator's own navigator instead sets each title's weight from the
            // adapter's getTitleWeight(context, index), which returns 1 unless an adapter
            // overrides it.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(view, lp);
        }

        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == selectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(selectedIndex);
        }
        show(selectedIndex, 0f, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = view.getLeft();
            data.top = view.getTop();
            data.right = view.getRight();
            data.bottom = view.getBottom();
            data.contentLeft = data.left;
            data.contentRight = data.right;
            // the content is the text of the title, or of its only child (a CommonPagerTitleView's)
            int offset = data.left;
            // MagicIndicator reads content bounds from titles that implement
            // IMeasurablePagerTitleView. This stub has no such interface, so it walks down through
            // single-child groups to a TextView and measures its text itself. Any title not ending
            // in a TextView keeps its full bounds as its content.
            while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
                view = ((ViewGroup) view).getChildAt(0);
                offset += view.getLeft();
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                float textWidth = text.getPaint().measureText(String.valueOf(text.getText()));
                float center = offset + (text.getPaddingLeft() + text.getWidth() - text.getPaddingRight()) / 2f;
                data.contentLeft = (int) (center - textWidth / 2);
                data.contentRight = (int) (center + textWidth / 2);
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        scrollToCurrent();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!jumping) {
            show(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = titles.size();
        int old = selectedIndex;
        selectedIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (old != position) {
            if (old >= 0 && old < count && titles.get(old) != null) {
                titles.get(old).onDeselected(old, count);
            }
            if (position >= 0 && position < count && titles.get(position) != null) {
                titles.get(position).onSelected(position, count);
            }
        }
        if (!dragged) {
            // set by code (a tap on a title, setCurrentItem): show the end state at once and let
            // the pager's settling scroll pass until it comes to rest
            jumping = true;
            show(selectedIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragged = true;
            jumping = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            dragged = false;
            jumping = false;
            show(selectedIndex, 0f, 0);
        }
    }

    /**
     * Puts titles and indicator at a scroll position: title position is leaving by offset and the
     * next one entering by offset, the others are fully left. At rest (offset 0) the selected
     * title is the only one not left.
     */
    private void show(int position, float offset, int offsetPixels) {
        scrollPosition = position;
        scrollOffset = offset;
        if (indicator != null) {
            indicator.onPageScrolled(position, offset, offsetPixels);
        }
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onLeave(i, count, offset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, offset, true);
            } else {
                title.onLeave(i, count, 1f, true);
            }
        }
        scrollToCurrent();
    }

    private void scrollToCurrent() {
        if (scrollView == null || positions.isEmpty()) {
            return;
        }
        int from = Math.max(0, Math.min(scrollPosition, positions.size() - 1));
        int to = Math.min(from + 1, positions.size() - 1);
        float center = positions.get(from).centerX()
                + (positions.get(to).centerX() - positions.get(from).centerX()) * scrollOffset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
    }
}
