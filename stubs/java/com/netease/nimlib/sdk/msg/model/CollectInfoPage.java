/* Stand-in for the NIM IM SDK, which no registry here serves: a page of collected items and the total. */
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public class CollectInfoPage {
    private final List<CollectInfo> collectList;
    private final int total;

    public CollectInfoPage(List<CollectInfo> collectList, int total) {
        this.collectList = collectList;
        this.total = total;
    }

    public List<CollectInfo> getCollectList() { return collectList; }
    public int getTotal() { return total; }
}
