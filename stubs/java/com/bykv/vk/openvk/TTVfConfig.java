/*
 * Stand-in for the CSJ/Pangle rewarded-video ad SDK (renamed com.bykv.vk.openvk), which no registry here serves:
 * the ad service is not rebuilt. A rewarded video "loads", "shows", completes and closes at once, playing nothing,
 * and calls the listeners in the order the app expects; a slot without a code id reports an error.
 */
package com.bykv.vk.openvk;

public class TTVfConfig {
    public static class Builder {
        private final TTVfConfig config = new TTVfConfig();

        /**
         * Every setting is dropped and build() returns an empty config, unlike the SDK, which
         * keeps the app id and settings for init.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public Builder needClearTaskReset() {
            return this;
        }

        public TTVfConfig build() {
            return config;
        }
    }
}
