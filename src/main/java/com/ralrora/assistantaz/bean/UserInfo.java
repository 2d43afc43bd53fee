/*
 * Holds the signed-in user as it is returned: ids, phone, type, merchant id, name, picture
 * address, IM account and token. DateStorage saves it as fastjson JSON and reads it back. Renaming
 * a field's accessors changes the stored key, and older saved data then loses that value.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 登录用户信息（Login 等接口返回）
 */
public class UserInfo implements Serializable {
    /**
     * All ids are strings, so an unset id is null, not 0.
     */
    private String userid;
    private String userphone;
    private String usertype;
    private String merchantid;
    private String username;
    private String userpicurl;
    private String accId;
    /** 登录时服务器给的 IM 与 IM 接口的 token */
    private String token;

    /**
     * Each accessor pair maps to one JSON key in the stored user, so keep the getter and setter
     * names matched.
     */
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getUserphone() { return userphone; }
    public void setUserphone(String userphone) { this.userphone = userphone; }
    public String getUsertype() { return usertype; }
    public void setUsertype(String usertype) { this.usertype = usertype; }
    public String getMerchantid() { return merchantid; }
    public void setMerchantid(String merchantid) { this.merchantid = merchantid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getUserpicurl() { return userpicurl; }
    public void setUserpicurl(String userpicurl) { this.userpicurl = userpicurl; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
