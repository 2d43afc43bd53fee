/*
 * A Serializable record of one user's grab of a red packet: the packet id, who grabbed it, their
 * nickname and avatar, the amount and time, the packet type and two int status values. Amount and
 * grab time are held as strings and are not parsed or checked here. The packet id is an int here,
 * while the open dialog passes packet ids as strings. The class only stores and returns values,
 * with no validation or defaults beyond Java's zero and null.
 */
package com.welmero.im.redpacket.model;

import java.io.Serializable;

public class GrabDetail implements Serializable {


    /**
     * 红包ID
     */
    private int redPacketId;

    /**
     * 用户Id
     */
    private String accId;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 用户头像地址
     */
    private String avatarUrl;

    /**
     * 抢到红包的金额
     */
    private String amount;

    /**
     * 抢红包时间
     */
    private String grabTime;

    /**
     * 红包类型
     */
    private String type;

    /**
     * An int status stored and returned unchanged; this class gives its values no meaning.
     */
    private int exclusiveStatus;

    /**
     * 拼手气状态
     */
    private int luckStatus;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getExclusiveStatus() {
        return exclusiveStatus;
    }

    public void setExclusiveStatus(int exclusiveStatus) {
        this.exclusiveStatus = exclusiveStatus;
    }

    public int getLuckStatus() {
        return luckStatus;
    }

    public void setLuckStatus(int luckStatus) {
        this.luckStatus = luckStatus;
    }

    /**
     * Builds a one-line dump of all nine fields for logging. String fields are quoted and int
     * fields are not, and a null string prints as null.
     */
    @Override
    public String toString() {
        return "GrabDetail{" +
                "redPacketId=" + redPacketId +
                ", accId='" + accId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", amount='" + amount + '\'' +
                ", grabTime='" + grabTime + '\'' +
                ", type='" + type + '\'' +
                ", exclusiveStatus=" + exclusiveStatus +
                ", luckStatus=" + luckStatus +
                '}';
    }
}
