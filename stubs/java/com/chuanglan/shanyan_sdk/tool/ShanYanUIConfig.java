/* Stand-in for the ShanYan one-tap login SDK: the auth page's look (see OneKeyLoginManager). */
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
