/* Stand-in for the ShanYan one-tap login SDK: pre-fetch callback (see OneKeyLoginManager). */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
