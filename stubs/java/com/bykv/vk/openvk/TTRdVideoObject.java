/*
 * Stand-in for the CSJ/Pangle rewarded-video ad SDK (renamed com.bykv.vk.openvk), which no registry here serves:
 * the ad service is not rebuilt. A rewarded video "loads", "shows", completes and closes at once, playing nothing,
 * and calls the listeners in the order the app expects; a slot without a code id reports an error.
 */
package com.bykv.vk.openvk;

import android.app.Activity;

public class TTRdVideoObject {
    /** set by a test: the user skips the video, so onShow, onSkippedVideo and onClose come with no reward */
    public static boolean skip;
    private RdVrInteractionListener listener;

    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onSkippedVideo();

        void onVideoComplete();

        void onClose();

        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    /** nothing is downloaded, so the download listener is never called */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** shows nothing: onShow, onVideoComplete, onRdVerify (reward granted), onClose */
    public void showRdVideoVr(Activity activity, TTVfConstant.RitScenes scenes, String scenesName) {
        // Every callback runs synchronously inside this call, before it returns, and the activity
        // is never used. The SDK opens a video screen and calls back later.
        if (listener == null) {
            return;
        }
        listener.onShow();
        if (skip) {
            listener.onSkippedVideo();
            listener.onClose();
            return;
        }
        listener.onVideoComplete();
        listener.onRdVerify(true, 1, scenesName, 0, "");
        listener.onClose();
    }
}
