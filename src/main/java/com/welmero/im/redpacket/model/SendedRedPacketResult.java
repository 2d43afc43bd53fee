/*
 * A Serializable summary of the red packets a user sent: the total amount as a string, a count and
 * the list of RedPacketDetail records. sendPacketSize is stored apart from the list and is not
 * checked against its length.
 */
package com.welmero.im.redpacket.model;

import java.io.Serializable;
import java.util.List;

public class SendedRedPacketResult implements Serializable {


    private String totalSendAmt;

    private int sendPacketSize;

    /**
     * Java serialization of this object works only if each RedPacketDetail in a non-null list is
     * itself serializable.
     */
    private List<RedPacketDetail> sendPacketVoList;

    public String getTotalSendAmt() {
        return totalSendAmt;
    }

    public void setTotalSendAmt(String totalSendAmt) {
        this.totalSendAmt = totalSendAmt;
    }

    public int getSendPacketSize() {
        return sendPacketSize;
    }

    public void setSendPacketSize(int sendPacketSize) {
        this.sendPacketSize = sendPacketSize;
    }

    public List<RedPacketDetail> getSendPacketVoList() {
        return sendPacketVoList;
    }

    public void setSendPacketVoList(List<RedPacketDetail> sendPacketVoList) {
        this.sendPacketVoList = sendPacketVoList;
    }

    @Override
    public String toString() {
        return "SendedRedPacketResult{" +
                "totalSendAmt='" + totalSendAmt + '\'' +
                ", sendPacketSize=" + sendPacketSize +
                ", sendPacketVoList=" + sendPacketVoList +
                '}';
    }
}
