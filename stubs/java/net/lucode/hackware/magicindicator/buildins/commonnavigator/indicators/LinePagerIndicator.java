/*
 * Stand-in for MagicIndicator 1.7.0 (com.github.hackware1993:MagicIndicator, androidx line), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A rounded line along the bottom, under the current title, sliding as the pager scrolls. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content (its text). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth long, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** The line's colour; with several, the colour of title i is colors[i % n], blended in between. */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = new ArrayList<>(dataList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (positions.isEmpty()) {
            return;
        }
        int from = Math.max(0, Math.min(position, positions.size() - 1));
        int to = Math.min(from + 1, positions.size() - 1);
        PositionData a = positions.get(from);
        PositionData b = positions.get(to);
        // The line follows the offset linearly. MagicIndicator's indicator passes the offset
        // through a start and an end interpolator, linear unless set, and this stub has no setters
        // for them.
        float left = startOf(a) + (startOf(b) - startOf(a)) * offset;
        float right = endOf(a) + (endOf(b) - endOf(a)) * offset;
        float bottom = getHeight() - yOffset;
        rect.set(left, bottom - lineHeight, right, bottom);
        paint.setColor(colorAt(from, to));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float startOf(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.contentLeft;
            case MODE_EXACTLY:
                return data.centerX() - lineWidth / 2;
            default:
                return data.left;
        }
    }

    private float endOf(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.contentRight;
            case MODE_EXACTLY:
                return data.centerX() + lineWidth / 2;
            default:
                return data.right;
        }
    }

    private int colorAt(int from, int to) {
        if (colors.isEmpty()) {
            return Color.WHITE;
        }
        int start = colors.get(from % colors.size());
        int end = colors.get(to % colors.size());
        if (start == end) {
            return start;
        }
        float f = offset;
        return Color.argb(
                Math.round(Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * f),
                Math.round(Color.red(start) + (Color.red(end) - Color.red(start)) * f),
                Math.round(Color.green(start) + (Color.green(end) - Color.green(start)) * f),
                Math.round(Color.blue(start) + (Color.blue(end) - Color.blue(start)) * f));
    }
}
