package com.ralrora.assistantaz.defined;

import com.welmero.im.common.ui.MoneyInputFilter;

/**
 * 提现金额输入：同钱包的金额输入（数字和一个小数点，小数点后最多两位）
 */
public class CashierInputFilter extends MoneyInputFilter {
}
