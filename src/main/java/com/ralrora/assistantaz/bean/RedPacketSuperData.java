/*
 * Holds counts, amounts, time strings, a rule text, fristbuy, a String list and a list of Slot
 * entries, with one setter and one getter per field and no checks or derived values. Every field
 * starts at 0, an empty string or an empty list, so an instance whose setters were never called
 * reads as empty rather than null. The nested Slot holds one entry's amount, hour, hourShow and
 * status in the same way.
 */
package com.ralrora.assistantaz.bean;

import java.util.ArrayList;

public class RedPacketSuperData {

    private int superRedPackageNum = 0;
    private int receiveNum = 0;
    private String next = "";
    private int totalAmount = 0;
    private int random = 0;
    private String serverTime = "";
    private String nextTime = "";
    private String rule = "";
    private float fristbuy = 0;
    /**
     * Both lists start empty and are replaced whole by their setters. A setter given null makes
     * the matching getter return null.
     */
    private ArrayList<String> wanningList = new ArrayList<>();
    private ArrayList<Slot> redPacketList = new ArrayList<>();

    public void setFristbuy(float fristbuy) {
        this.fristbuy = fristbuy;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getRedPacketList.
     */
    public void setRedPacketList(ArrayList<Slot> redPacketList) {
        this.redPacketList = redPacketList;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setSuperRedPackageNum(int superRedPackageNum) {
        this.superRedPackageNum = superRedPackageNum;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWanningList(ArrayList<String> wanningList) {
        this.wanningList = wanningList;
    }

    public int getSuperRedPackageNum() {
        return superRedPackageNum;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public String getNext() {
        return next;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getRandom() {
        return random;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getNextTime() {
        return nextTime;
    }

    public String getRule() {
        return rule;
    }

    public float getFristbuy() {
        return fristbuy;
    }

    public ArrayList<String> getWanningList() {
        return wanningList;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or clearing it changes this object's
     * contents.
     */
    public ArrayList<Slot> getRedPacketList() {
        return redPacketList;
    }

    /**
     * Slot's amount is a String, unlike the float and int amounts elsewhere, while hour and status
     * are ints that default to 0.
     */
    public static class Slot {

        private String amount = "";
        private String hourShow = "";
        private int hour = 0;
        private int status = 0;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setHourShow(String hourShow) {
            this.hourShow = hourShow;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public String getHourShow() {
            return hourShow;
        }

        public int getHour() {
            return hour;
        }

        public int getStatus() {
            return status;
        }
    }

}
