/* Stand-in for the NIM IM SDK, which no registry here serves: discussion group or advanced group. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
