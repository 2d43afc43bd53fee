/* Stand-in for the NIM IM SDK, which no registry here serves: the fields of a user card that can be changed. */
package com.netease.nimlib.sdk.uinfo.constant;

/**
 * The SDK's enum has more fields, such as GENDER, EMAIL, SIGNATURE and BIRTHDAY.
 */
public enum UserInfoFieldEnum {
    Name, AVATAR, MOBILE, EXTEND
}
