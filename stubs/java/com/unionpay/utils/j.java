/*
 * Stand-in for the UnionPay payment plugin's logger (com.unionpay.utils.j), which no registry here serves: the
 * member com.unionpay.b.e calls.
 */
package com.unionpay.utils;

import android.util.Log;

public final class j {
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
