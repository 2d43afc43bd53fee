/* Stand-in for the NIM IM SDK, which no registry here serves: the body of a custom message. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
