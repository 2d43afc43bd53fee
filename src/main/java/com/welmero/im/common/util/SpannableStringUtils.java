/*
 * Builds styled text one segment at a time. The builder holds the pending segment's text, color
 * and click span. Each append or create first writes the pending segment into the
 * SpannableStringBuilder with its spans, then clears the pending state. So a style setter applies
 * to the text passed most recently, to getBuilder or to append.
 */
package com.welmero.im.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 分段拼接富文本：每段之后的 setXxx 只作用于该段
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Not thread-safe. create returns the same underlying builder each time, so later appends also
     * change text already handed out.
     */
    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private Integer foregroundColor;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            clickSpan = span;
            return this;
        }

        public Builder append(CharSequence next) {
            applyLast();
            text = next;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            // Spans cover only the newly added range. For example, after "ab" then "cd", the
            // second segment's spans run from 2 to 4.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // Exclusive flags keep text inserted later at either edge from taking on this style.
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Resetting keeps styles from leaking into the next segment. A second create appends
            // an empty segment and returns the same object.
            text = "";
            foregroundColor = null;
            clickSpan = null;
        }
    }
}
