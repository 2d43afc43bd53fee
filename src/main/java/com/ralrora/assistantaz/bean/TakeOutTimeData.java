/*
 * Mutable bean for one scheduled time: an event id, the hour and minute as numbers and as display
 * text, a cycle type and a rule, all read and set through plain accessors with no range checks.
 */
package com.ralrora.assistantaz.bean;

public class TakeOutTimeData {

    private String eventId = "";
    private int hour = 0;
    private int minute = 0;

    /**
     * Display text is kept apart from hour and minute, and no setter syncs them, so after
     * setHour(7) hourShow still reads 00 until setHourShow is called.
     */
    private String hourShow = "00";
    private String minuteShow = "00";

    private int cycleType = 3;
    private String rule = "";

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setHourShow(String hourShow) {
        this.hourShow = hourShow;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMinuteShow(String minuteShow) {
        this.minuteShow = minuteShow;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getEventId() {
        return eventId;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getHourShow() {
        return hourShow;
    }

    public String getMinuteShow() {
        return minuteShow;
    }

    public int getCycleType() {
        return cycleType;
    }

    public String getRule() {
        return rule;
    }
}
