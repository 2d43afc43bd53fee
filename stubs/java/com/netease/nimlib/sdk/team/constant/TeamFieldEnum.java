/* Stand-in for the NIM IM SDK, which no registry here serves: the fields a team is created with. */
package com.netease.nimlib.sdk.team.constant;

/**
 * The SDK's enum has more fields than these three, such as Announcement.
 */
public enum TeamFieldEnum {
    Name, ICON, Introduce
}
