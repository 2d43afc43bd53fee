/*
 * Supplies a fixed list of Unicode emoji characters for the emoji panel, exposing their count,
 * their text for insertion and a drawable icon for each index. The icon is a small Drawable that
 * paints the character itself with an anti-aliased Paint, so no image resources are needed. All
 * three accessors share one index, which must lie in 0..count-1.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 默认表情：Unicode 表情字符，图标就是把该字符画出来
 */
public class EmojiManager {
    /**
     * Array order defines the index used by every accessor; there are 30 entries.
     */
    private static final String[] EMOJI = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡",
            "😱", "😴", "🤔", "👍", "👎", "👏", "🙏", "💪", "🎉", "❤",
            "🌹", "🍺", "☕", "🎁", "🧧", "🔥", "⭐", "🌙", "☀", "👌"};

    public static int getDisplayCount() {
        return EMOJI.length;
    }

    /**
     * There is no bounds check, so an index outside 0..29 throws ArrayIndexOutOfBoundsException.
     */
    public static String getDisplayText(int index) {
        return EMOJI[index];
    }

    public static Drawable getDisplayDrawable(Context context, int index) {
        // Text size is 22 dp converted to pixels, so on a density 2.0 screen the paint size is 44
        // px.
        return new TextDrawable(EMOJI[index], context.getResources().getDisplayMetrics().density * 22);
    }

    private static class TextDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextDrawable(String text, float size) {
            this.text = text;
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            // The baseline is centreY - (ascent + descent) / 2, and ascent is negative. For
            // example, ascent -40 and descent 10 move the baseline 15 px below the centre, which
            // puts the glyph's middle on the bounds centre.
            canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because only the glyph's pixels are painted and the rest of the bounds
            // stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
