/*
 * Gives UIKit code one static entry for the global Context, forwarding to NimUIKit.getContext.
 */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * UIKit 内部取全局 Context 的入口
 */
public final class NimUIKitImpl {
    public static Context getContext() {
        return NimUIKit.getContext();
    }
}
