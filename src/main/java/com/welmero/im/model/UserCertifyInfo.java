/*
 * Serializable bean holding a user's real-name certification: a status code, an ID number and a
 * real name, each stored and returned through plain getters and setters with no checks.
 */
package com.welmero.im.model;

import java.io.Serializable;

/**
 * 实名认证信息（certifyStatus 1 = 已认证）
 */
public class UserCertifyInfo implements Serializable {
    private int certifyStatus;
    private String idNum;
    private String realName;

    public int getCertifyStatus() { return certifyStatus; }
    public void setCertifyStatus(int certifyStatus) { this.certifyStatus = certifyStatus; }
    public String getIdNum() { return idNum; }
    public void setIdNum(String idNum) { this.idNum = idNum; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
}
