/*
 * A Serializable summary of the red packets a user received: the total amount as a string, a
 * count, a luck count and the list of per-grab GrabDetail records. receivePacketSize is stored
 * apart from the list, so nothing here keeps it equal to the list's size.
 */
package com.welmero.im.redpacket.model;

import java.io.Serializable;
import java.util.List;

public class ReceiveRedPacketResult implements Serializable {

    private String totalReceiveAmt;

    private int receivePacketSize;

    private int luckCount;

    private List<GrabDetail> receivePacketVoList;


    public String getTotalReceiveAmt() {
        return totalReceiveAmt;
    }

    public void setTotalReceiveAmt(String totalReceiveAmt) {
        this.totalReceiveAmt = totalReceiveAmt;
    }

    public int getReceivePacketSize() {
        return receivePacketSize;
    }

    public void setReceivePacketSize(int receivePacketSize) {
        this.receivePacketSize = receivePacketSize;
    }

    public int getLuckCount() {
        return luckCount;
    }

    public void setLuckCount(int luckCount) {
        this.luckCount = luckCount;
    }

    public List<GrabDetail> getReceivePacketVoList() {
        return receivePacketVoList;
    }

    public void setReceivePacketVoList(List<GrabDetail> receivePacketVoList) {
        this.receivePacketVoList = receivePacketVoList;
    }

    /**
     * The list is printed through its own toString, which calls GrabDetail.toString for each
     * element.
     */
    @Override
    public String toString() {
        return "ReceiveRedPacketResult{" +
                "totalReceiveAmt='" + totalReceiveAmt + '\'' +
                ", receivePacketSize=" + receivePacketSize +
                ", luckCount=" + luckCount +
                ", receivePacketVoList=" + receivePacketVoList +
                '}';
    }
}
