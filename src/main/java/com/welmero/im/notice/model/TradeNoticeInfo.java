/*
 * Holds one trade notice as a flat set of string fields, each read and written through a plain
 * getter and setter pair with no parsing, checks or defaults, so every field is null until set.
 * Amounts, times, modes and the type all stay text, so any arithmetic, date handling or mapping to
 * a TradeNoticeType code is left to the caller. Implementing Serializable lets an instance go
 * through Java serialization as long as its fields are strings. toString renders every field in
 * declaration order.
 */
package com.welmero.im.notice.model;

import java.io.Serializable;

public class TradeNoticeInfo implements Serializable {

    private String id;
    /**
     * Kept as text, while TradeNoticeType.getTradeNoticeType takes an int, so this value must be
     * parsed first; a non-numeric string such as "abc" makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String type;
    private String receiveUserName;
    /**
     * Stored exactly as given, so "10" and "10.00" are different values here, and no rounding or
     * currency handling is applied.
     */
    private String amount;
    /**
     * Each time field is an unparsed string, so comparing two of them is textual unless the caller
     * converts them.
     */
    private String transferTime;
    private String deductionTime;
    private String deductionMode;
    private String status;
    private String sendTime;
    private String returnTime;
    private String returnMode;
    private String receiveTime;
    private String withdrawalMode;
    private String withdrawalTime;
    private String handleTime;
    private String estimateReceiveTime;
    private String rechargeMode;
    private String rechargeTime;
    private String orderSn;
    private String reason;
    private String remark;
    private String sendUserName;
    /**
     * Text like amount, so adding it to amount needs both to be parsed first.
     */
    private String withdrawalServiceAmount;
    private String paymentMode;
    private String transferUserName;

    public String getId() {
        // Strings are immutable, so handing out the stored reference cannot let a caller change
        // this notice.
        return id;
    }

    /**
     * Setters overwrite without validation; passing null clears the field and an empty string is
     * kept as is.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public String getDeductionTime() {
        return deductionTime;
    }

    public void setDeductionTime(String deductionTime) {
        this.deductionTime = deductionTime;
    }

    public String getDeductionMode() {
        return deductionMode;
    }

    public void setDeductionMode(String deductionMode) {
        this.deductionMode = deductionMode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(String returnMode) {
        this.returnMode = returnMode;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getWithdrawalMode() {
        return withdrawalMode;
    }

    public void setWithdrawalMode(String withdrawalMode) {
        this.withdrawalMode = withdrawalMode;
    }

    public String getWithdrawalTime() {
        return withdrawalTime;
    }

    public void setWithdrawalTime(String withdrawalTime) {
        this.withdrawalTime = withdrawalTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getRechargeMode() {
        return rechargeMode;
    }

    public void setRechargeMode(String rechargeMode) {
        this.rechargeMode = rechargeMode;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Getter order here differs from field order; toString follows the field order, placing
     * estimateReceiveTime after handleTime.
     */
    public String getEstimateReceiveTime() {
        return estimateReceiveTime;
    }

    public void setEstimateReceiveTime(String estimateReceiveTime) {
        this.estimateReceiveTime = estimateReceiveTime;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getWithdrawalServiceAmount() {
        return withdrawalServiceAmount;
    }

    public void setWithdrawalServiceAmount(String withdrawalServiceAmount) {
        this.withdrawalServiceAmount = withdrawalServiceAmount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getTransferUserName() {
        return transferUserName;
    }

    public void setTransferUserName(String transferUserName) {
        this.transferUserName = transferUserName;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so a notice with only id "7"
        // set prints TradeNoticeInfo{id='7', type='null', ...}, and an unset field looks the same
        // as one set to the word "null".
        return "TradeNoticeInfo{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", receiveUserName='" + receiveUserName + '\'' +
                ", amount='" + amount + '\'' +
                ", transferTime='" + transferTime + '\'' +
                ", deductionTime='" + deductionTime + '\'' +
                ", deductionMode='" + deductionMode + '\'' +
                ", status='" + status + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", returnTime='" + returnTime + '\'' +
                ", returnMode='" + returnMode + '\'' +
                ", receiveTime='" + receiveTime + '\'' +
                ", withdrawalMode='" + withdrawalMode + '\'' +
                ", withdrawalTime='" + withdrawalTime + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", estimateReceiveTime='" + estimateReceiveTime + '\'' +
                ", rechargeMode='" + rechargeMode + '\'' +
                ", rechargeTime='" + rechargeTime + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", reason='" + reason + '\'' +
                ", remark='" + remark + '\'' +
                ", sendUserName='" + sendUserName + '\'' +
                ", withdrawalServiceAmount='" + withdrawalServiceAmount + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", transferUserName='" + transferUserName + '\'' +
                '}';
    }
}
