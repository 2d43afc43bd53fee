/* Stand-in for the NIM IM SDK, which no registry here serves: one collected item (a message's JSON) of this account. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CollectInfo implements Serializable {
    private final long id;
    private final int type;
    private final String data;
    private final String ext;
    private final String uniqueId;
    private final long createTime;

    public CollectInfo(long id, int type, String data, String ext, String uniqueId, long createTime) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.ext = ext;
        this.uniqueId = uniqueId;
        this.createTime = createTime;
    }

    public long getId() { return id; }
    public int getType() { return type; }
    public String getData() { return data; }
    public String getExt() { return ext; }
    public String getUniqueId() { return uniqueId; }
    public long getCreateTime() { return createTime; }
}
