/* Stand-in for the ShanYan one-tap login SDK: auth-page callback (see OneKeyLoginManager). */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
