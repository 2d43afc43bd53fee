/*
 * Holds the red packet type codes with one-character labels, and the key names under which red
 * packet data goes into Bundle and Intent extras.
 */
package com.welmero.im.redpacket;

public class RedPacketConstant {
    /**
     * rp type
     */
    public static final String RP_TYPE_NORMAL = "0";//普通红包
    /**
     * Type codes are strings, so compare them with equals, not ==.
     */
    public static final String RP_TYPE_PIN = "1";//拼手气红包

    /**
     * Short labels matching RP_TYPE_NORMAL and RP_TYPE_PIN.
     */
    public static final String RP_TYPE_NORMAL_DESC = "普";//普通红包
    public static final String RP_TYPE_PIN_DESC = "拼";


    /**
     * 接收红包
     */
    public static final String KEY_RECEIVE_ID = "receive_id";

    /**
     * 专属红包，收红包用户的账号名
     */
    public static final String KEY_EXCLUSIVE_ACC_ID = "exclusiveAccId";

    /**
     * 发送者名称
     */
    public static final String KEY_USER_NAME = "user_name";

    /**
     * 发送者头像
     */
    public static final String KEY_USER_AVATAR = "user_avatar";

    /**
     * 红包ID
     */
    public static final String KEY_RED_PACKET_ID = "redPacketId";

    /**
     * 用户的帐号
     */
    public static final String KEY_USER_ACCOUNT = "user_account";

    /**
     * 红包祝福语
     */
    public static final String KEY_RED_PACKET_NOTE = "redPacketNote";

    /**
     * 群红包，群成员个数
     */
    public static final String KEY_GROUP_NUM = "group_num";

    public static final String KEY_OPEN_FIRST_IN = "openFirstIn";
}
