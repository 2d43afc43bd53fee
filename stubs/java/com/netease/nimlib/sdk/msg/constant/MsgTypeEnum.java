/* Stand-in for the NIM IM SDK, which no registry here serves: the kind of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, notification, tip, custom
}
