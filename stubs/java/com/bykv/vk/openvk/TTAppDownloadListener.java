/*
 * Stand-in for the CSJ/Pangle rewarded-video ad SDK (renamed com.bykv.vk.openvk), which no registry here serves:
 * the ad service is not rebuilt. A rewarded video "loads", "shows", completes and closes at once, playing nothing,
 * and calls the listeners in the order the app expects; a slot without a code id reports an error.
 */
package com.bykv.vk.openvk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
