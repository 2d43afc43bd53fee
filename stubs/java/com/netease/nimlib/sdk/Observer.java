/* Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), which no registry here serves: an observer of SDK events. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
