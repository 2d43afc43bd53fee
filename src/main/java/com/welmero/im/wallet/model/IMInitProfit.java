/*
 * Holds a wallet's profit summary: four amount strings and three lists of options, each option an
 * int key paired with a display string. Fields are filled through the setters and read back
 * unchanged, with no checks or conversion. It implements Serializable, so the object and its
 * nested KeyValue lists can be written out together with Java serialization.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;
import java.util.List;

public class IMInitProfit implements Serializable {

    /**
     * Amounts are kept as strings exactly as set, with no parsing or arithmetic here; an unset
     * field stays null and prints as null in toString.
     */
    private String withdrawalAmount; // 可提现余额
    private String totalRecharge; // 累计收益
    private String withdrawnAmount; // 已提现
    private String noArrivalAmount; // 未到账
    /**
     * Each list is stored by reference, so the getter returns the same list the setter received
     * and later changes to it show through here.
     */
    private List<KeyValue> tradeTypeList; // 流水类型
    private List<KeyValue> dateTypeList; // 日期类型
    private List<KeyValue> billTypeList; // 账单类型

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getWithdrawnAmount() {
        return withdrawnAmount;
    }

    public void setWithdrawnAmount(String withdrawnAmount) {
        this.withdrawnAmount = withdrawnAmount;
    }

    public String getNoArrivalAmount() {
        return noArrivalAmount;
    }

    public void setNoArrivalAmount(String noArrivalAmount) {
        this.noArrivalAmount = noArrivalAmount;
    }

    public List<KeyValue> getTradeTypeList() {
        return tradeTypeList;
    }

    public void setTradeTypeList(List<KeyValue> tradeTypeList) {
        this.tradeTypeList = tradeTypeList;
    }

    public List<KeyValue> getDateTypeList() {
        return dateTypeList;
    }

    public void setDateTypeList(List<KeyValue> dateTypeList) {
        this.dateTypeList = dateTypeList;
    }

    public List<KeyValue> getBillTypeList() {
        return billTypeList;
    }

    public void setBillTypeList(List<KeyValue> billTypeList) {
        this.billTypeList = billTypeList;
    }

    @Override
    public String toString() {
        // Strings are quoted and lists use their own toString, so one entry prints as
        // tradeTypeList=[KeyValue{key=1, value='x'}].
        return "IMInitProfit{" +
                "withdrawalAmount='" + withdrawalAmount + '\'' +
                ", totalRecharge='" + totalRecharge + '\'' +
                ", withdrawnAmount='" + withdrawnAmount + '\'' +
                ", noArrivalAmount='" + noArrivalAmount + '\'' +
                ", tradeTypeList=" + tradeTypeList +
                ", dateTypeList=" + dateTypeList +
                ", billTypeList=" + billTypeList +
                '}';
    }

    /**
     * Must be Serializable, because serializing IMInitProfit also writes every list element;
     * without it Java serialization throws NotSerializableException.
     */
    public static class KeyValue implements Serializable {
        /**
         * A primitive int, so it reads as 0 until setKey is called.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "KeyValue{" +
                    "key=" + key +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
