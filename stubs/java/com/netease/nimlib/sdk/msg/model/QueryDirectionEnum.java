/* Stand-in for the NIM IM SDK, which no registry here serves: query older or newer messages than the anchor. */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
