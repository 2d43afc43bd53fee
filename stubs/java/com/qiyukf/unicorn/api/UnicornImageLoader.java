/* Stand-in for the Qiyu customer-service SDK, which no registry here serves: the app's image loader it draws avatars with. */
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornImageLoader {
    /**
     * The SDK's loader takes a uri, width and height, and returns a bitmap or reports to a
     * listener, rather than loading into an ImageView.
     */
    void loadImage(String uri, ImageView view);
}
