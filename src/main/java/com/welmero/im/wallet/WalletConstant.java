/*
 * Shared key names for passing wallet and transfer values between screens. WalletTool puts the
 * target account under one of them as an Intent extra.
 */
package com.welmero.im.wallet;

public class WalletConstant {
    public static final String KEY_USER_AVATAR = "user_avatar";
    public static final String KEY_TRANSFER_ID = "transferId";
    public static final String KEY_TRANSFER_TYPE = "transferType";
    public static final String KEY_TRANSFER_AMOUNT = "transferAmount";
    public static final String KEY_TRANSFER_REMARK = "transferRemark";
    public static final String KEY_TRANSFER_SIGN = "transferSign";
    public static final String KEY_TARGET_ACCOUNT = "targetAccount";
}
