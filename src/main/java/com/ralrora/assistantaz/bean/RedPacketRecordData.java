/*
 * Holds one record's float amount and its create_time and type_name strings through plain setters
 * and getters. Unset fields read as 0 or an empty string, not null.
 */
package com.ralrora.assistantaz.bean;

public class RedPacketRecordData {

    private float amount = 0;
    private String create_time = "";
    private String type_name = "";

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public float getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getType_name() {
        return type_name;
    }
}
