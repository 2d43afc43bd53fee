/*
 * Stand-in for the CSJ/Pangle rewarded-video ad SDK (renamed com.bykv.vk.openvk), which no registry here serves:
 * the ad service is not rebuilt. A rewarded video "loads", "shows", completes and closes at once, playing nothing,
 * and calls the listeners in the order the app expects; a slot without a code id reports an error.
 */
package com.bykv.vk.openvk;

public class TTVfNative {
    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();

        void onRdVideoCached(TTRdVideoObject ad);
    }

    /** loads at once: onRdVideoVrLoad, then the two cached callbacks; an empty code id gives onError */
    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        // The listener is called synchronously, before this method returns, with no request made.
        // The SDK loads over the network and calls back later.
        if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            listener.onError(40004, "ad slot id is empty");
            return;
        }
        TTRdVideoObject ad = new TTRdVideoObject();
        listener.onRdVideoVrLoad(ad);
        listener.onRdVideoCached();
        listener.onRdVideoCached(ad);
    }
}
