/*
 * Fills the view with the main color down to a curved bottom edge. The top and sides are straight,
 * and the bottom bows downward between the two sides, which end at 60% of the height.
 */
package com.ralrora.assistantaz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ralrora.assistantaz.R;

/**
 * 弧形背景：下边缘为向下的弧，填充主题色
 */
public class ArcBackgroundView extends View {
    public ArcBackgroundView(Context context) {
        super(context);
    }

    public ArcBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint and Path are rebuilt on every draw, so the shape always follows the current
        // width and height.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.mainColor));
        int w = getWidth();
        int h = getHeight();
        Path path = new Path();
        // The path starts at the implicit origin (0,0), the top-left corner.
        path.lineTo(w, 0);
        path.lineTo(w, h * 0.6f);
        // A control point at 140% height makes the curve's midpoint land exactly on the bottom
        // edge. For example, with h=200 the sides end at 120, and the midpoint is 0.25·120 +
        // 0.5·280 + 0.25·120 = 200.
        path.quadTo(w / 2f, h * 1.4f, 0, h * 0.6f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
