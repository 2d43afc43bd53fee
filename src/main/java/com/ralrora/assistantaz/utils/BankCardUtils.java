/*
 * Maps a bank code to a card logo drawable. A null code or any code other than the four listed
 * gets the generic card icon.
 */
package com.ralrora.assistantaz.utils;

import com.ralrora.assistantaz.R;

/**
 * 银行卡图标：按银行代码取，未知的银行用通用银行卡图标
 */
public class BankCardUtils {

    public static int getBankCardLogoByCode(String bankCode) {
        // Calling equals on the literal keeps a null code from throwing.
        if ("ICBC".equals(bankCode)) {
            return R.mipmap.ic_bank_icbc;
        } else if ("ABC".equals(bankCode)) {
            return R.mipmap.ic_bank_abc;
        } else if ("CCB".equals(bankCode)) {
            return R.mipmap.ic_bank_ccb;
        } else if ("CMB".equals(bankCode)) {
            return R.mipmap.ic_bank_cmb;
        }
        return R.mipmap.ic_bank_card;
    }
}
