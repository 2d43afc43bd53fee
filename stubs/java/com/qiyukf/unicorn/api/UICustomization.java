/* Stand-in for the Qiyu customer-service SDK, which no registry here serves: the look of its service screen. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
    /** the user's avatar on the right of the chat */
    public String rightAvatar;
}
