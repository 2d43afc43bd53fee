/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the picked date when the picker's submit button is tapped. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
