/*
 * Serializable bean behind a red packet's detail page: who sent it, its note and amounts, how many
 * shares remain of the total, whether the current user grabbed it and for how much, and the list
 * of grab records. All fields are set and read through plain accessors with no checks. Amounts are
 * strings, so any arithmetic on them happens outside this class.
 */
package com.welmero.im.redpacket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 红包详情与领取记录
 */
public class RedPacketDetail implements Serializable {
    private String type;
    private String nickName;
    private String avatarUrl;
    private String note;
    private String amount;
    /**
     * Both amount and remainAmount are kept as the text received.
     */
    private String remainAmount;
    /**
     * Shares left. The status query in NIMRedPacketClient reads a key of the same name, where 0
     * means none left.
     */
    private int stock;
    private int total;
    private long totalTimestamp;
    private String receiveId;
    /**
     * Same key name the status query checks when deciding between the detail page and the open
     * dialog.
     */
    private boolean grabRedPacketStatus;
    private String grabRedPacketAmount;
    private int exclusiveStatus;
    private String sendDate;
    /**
     * No default list is created, so this stays null until it is set.
     */
    private List<GrabDetail> grabAmtUserVoList;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getRemainAmount() { return remainAmount; }
    public void setRemainAmount(String remainAmount) { this.remainAmount = remainAmount; }
    public int getStock() { return stock; }
    public void setStock(int stock) { this.stock = stock; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public long getTotalTimestamp() { return totalTimestamp; }
    public void setTotalTimestamp(long totalTimestamp) { this.totalTimestamp = totalTimestamp; }
    public String getReceiveId() { return receiveId; }
    public void setReceiveId(String receiveId) { this.receiveId = receiveId; }
    public boolean isGrabRedPacketStatus() { return grabRedPacketStatus; }
    public void setGrabRedPacketStatus(boolean grabRedPacketStatus) { this.grabRedPacketStatus = grabRedPacketStatus; }
    public String getGrabRedPacketAmount() { return grabRedPacketAmount; }
    public void setGrabRedPacketAmount(String grabRedPacketAmount) { this.grabRedPacketAmount = grabRedPacketAmount; }
    public int getExclusiveStatus() { return exclusiveStatus; }
    public void setExclusiveStatus(int exclusiveStatus) { this.exclusiveStatus = exclusiveStatus; }
    public String getSendDate() { return sendDate; }
    public void setSendDate(String sendDate) { this.sendDate = sendDate; }
    public List<GrabDetail> getGrabAmtUserVoList() { return grabAmtUserVoList; }
    public void setGrabAmtUserVoList(List<GrabDetail> grabAmtUserVoList) { this.grabAmtUserVoList = grabAmtUserVoList; }
}
