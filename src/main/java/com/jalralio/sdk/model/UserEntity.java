/*
 * Holds one account's login fields as strings, each with a getter and setter except id, which has
 * neither in this class.
 */
package com.jalralio.sdk.model;

/**
 * A user account as the server sends it and as the local store keeps it (id is the store's key).
 */
public class UserEntity {
    private int id;
    private String uid;
    private String account;
    private String password;
    private String sessionid;
    /**
     * Session time, temp flag and last login time are all text; nothing here parses or compares
     * them.
     */
    private String sessiontime;
    private String istemp;
    /**
     * UserInfo.getUserEntity fills every field but id and lastLoginTime, so a fresh entity from it
     * has id 0 and lastLoginTime null.
     */
    private String lastLoginTime;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getSessionid() { return sessionid; }
    public void setSessionid(String sessionid) { this.sessionid = sessionid; }
    public String getSessiontime() { return sessiontime; }
    public void setSessiontime(String sessiontime) { this.sessiontime = sessiontime; }
    public String getIstemp() { return istemp; }
    public void setIstemp(String istemp) { this.istemp = istemp; }
    public String getLastLoginTime() { return lastLoginTime; }
    public void setLastLoginTime(String lastLoginTime) { this.lastLoginTime = lastLoginTime; }
}
