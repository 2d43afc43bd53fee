/* Stand-in for the NIM IM SDK, which no registry here serves: the file of a file message (path, shown name, size). */
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private final long size;

    public FileAttachment(String path, String displayName, long size) {
        this.path = path;
        this.displayName = displayName;
        this.size = size;
    }

    public String getPath() { return path; }
    public String getDisplayName() { return displayName; }
    public long getSize() { return size; }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("path", path);
        json.put("name", displayName);
        json.put("size", size);
        return json.toJSONString();
    }
}
