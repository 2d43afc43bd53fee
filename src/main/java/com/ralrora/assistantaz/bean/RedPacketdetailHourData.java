/*
 * Holds one entry's float amount and its create_time, username and userpicurl strings through
 * plain setters and getters, with no validation. The amount defaults to 0 and each String to
 * empty, so unset fields never read as null, but the setters store null if given it.
 */
package com.ralrora.assistantaz.bean;

public class RedPacketdetailHourData {

    private float amount = 0;
    private String create_time = "";
    private String userpicurl = "";
    private String username = "";

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpicurl(String userpicurl) {
        this.userpicurl = userpicurl;
    }

    public float getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUserpicurl() {
        return userpicurl;
    }

    public String getUsername() {
        return username;
    }
}
