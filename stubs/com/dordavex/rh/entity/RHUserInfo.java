/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): the login result handed to the game.
 */
package com.dordavex.rh.entity;

public class RHUserInfo {
    private String message;
    private boolean result;
    private String token;
    private String uid;
    private String userName;

    public void setMessage(String message) { this.message = message; }
    public boolean isResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
