/*
 * Mutable bean whose four fields (id, remind time, frequency and status) are all strings that
 * start empty, so an unset field reads as an empty string rather than null.
 */
package com.ralrora.assistantaz.bean;

/**
 * 预约外卖时间实体类。（接口）
 */
public class TakeOutTimeOnlineData {

    private String id = "";
    /**
     * The time is held as raw text; nothing here parses it or checks its format.
     */
    private String remindtime = "";
    private String frequency = "";
    private String status = "";

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getStatus() {
        return status;
    }
}
