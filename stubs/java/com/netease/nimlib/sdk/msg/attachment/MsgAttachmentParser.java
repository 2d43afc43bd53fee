/* Stand-in for the NIM IM SDK, which no registry here serves: the app's reader of custom attachments from their JSON. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
