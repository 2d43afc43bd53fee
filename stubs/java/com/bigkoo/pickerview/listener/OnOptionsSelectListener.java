/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the picked positions (options2 and options3 are 0 in a one-column picker) when submit is tapped. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
