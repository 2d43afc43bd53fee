/*
 * Distinct integer keys, 1 through 7, for user profile fields; birth is 3 and gender 2, so
 * declaration order is not numeric order.
 */
package com.welmero.im.contact.constant;

public class UserConstant {

    // 昵称，出生日期；性别；联系电话；邮箱；签名
    public final static int KEY_NICKNAME = 1;
    public final static int KEY_BIRTH = 3;
    public final static int KEY_GENDER = 2;
    public final static int KEY_PHONE = 4;
    public final static int KEY_EMAIL = 5;
    public final static int KEY_SIGNATURE = 6;
    public final static int KEY_ALIAS = 7;
}
