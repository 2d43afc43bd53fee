/* Stand-in for the ShanYan one-tap login SDK: login result callback (see OneKeyLoginManager). */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
