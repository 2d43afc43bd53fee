/*
 * Builds the text as it would read after the edit and accepts the edit only if the whole text
 * matches the money pattern. Empty text, a lone point and ".5" also match, since every part of the
 * pattern is optional.
 */
package com.welmero.im.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只收数字和一个小数点，小数点后最多两位
 */
public class MoneyInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Prefix before the edit, plus the new text, plus the suffix after it. For example, typing
        // 5 at the end of 12.3 gives 12.35, which is accepted; one more digit gives 12.356, which
        // is rejected.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit. Returning the replaced slice of dest puts back the old
        // characters, so a rejected edit leaves the field unchanged.
        return MONEY.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
