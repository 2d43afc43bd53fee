/*
 * Serializable bean for a sent red packet: a numeric id, a note, a receiver id and an exclusive
 * account id, with plain accessors.
 */
package com.welmero.im.redpacket.model;

import java.io.Serializable;

/**
 * 发出的红包
 */
public class RedPacketInfo implements Serializable {
    private int id;
    private String note;
    private String receiveId;
    /**
     * Null until it is set; nothing here ties it to the packet type.
     */
    private String exclusiveAccId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getReceiveId() { return receiveId; }
    public void setReceiveId(String receiveId) { this.receiveId = receiveId; }
    public String getExclusiveAccId() { return exclusiveAccId; }
    public void setExclusiveAccId(String exclusiveAccId) { this.exclusiveAccId = exclusiveAccId; }
}
