/*
 * Serializable result of grabbing a red packet: a numeric packet id, an amount kept as text and a
 * grab status flag. openRedPacket receives it but reads none of its fields.
 */
package com.welmero.im.redpacket.model;

import java.io.Serializable;

/**
 * 抢红包的结果
 */
public class GrabInfo implements Serializable {
    private int redPacketId;
    private String amount;
    private boolean grabStatus;

    public int getRedPacketId() { return redPacketId; }
    public void setRedPacketId(int redPacketId) { this.redPacketId = redPacketId; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public boolean isGrabStatus() { return grabStatus; }
    public void setGrabStatus(boolean grabStatus) { this.grabStatus = grabStatus; }
}
