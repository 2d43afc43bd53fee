/*
 * Carries what the mine page shows: user name, picture address, user type and invite code, four
 * earnings figures, and a count of unread system messages. The amounts are kept as strings exactly
 * as given, so no formatting or arithmetic happens here. Only the unread count is a number.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 我的页面：用户、邀请码、收益（今日、本月、上月预估，可提现）和未读系统消息数
 */
public class MineInfo implements Serializable {
    private String username;
    private String userpicurl;
    /**
     * The user type is kept as an opaque string, and this class doesn't interpret it.
     */
    private String usertype;
    private String invitecode;
    /**
     * The four earnings values stay as text. Parse them before adding or comparing, because string
     * order differs from numeric order.
     */
    private String today;
    private String month;
    private String lastmonth;
    private String withdrawable;
    /**
     * Defaults to 0 when never set, which reads as no unread messages.
     */
    private int unread;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpicurl() {
        return userpicurl;
    }

    public void setUserpicurl(String userpicurl) {
        this.userpicurl = userpicurl;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getLastmonth() {
        return lastmonth;
    }

    public void setLastmonth(String lastmonth) {
        this.lastmonth = lastmonth;
    }

    public String getWithdrawable() {
        return withdrawable;
    }

    public void setWithdrawable(String withdrawable) {
        this.withdrawable = withdrawable;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
