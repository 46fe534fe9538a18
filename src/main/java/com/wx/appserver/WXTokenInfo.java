/*
 * Holds a user's name, id, access token and login time as plain strings; logintime can be set but
 * this class gives no way to read it back.
 */
package com.wx.appserver;

/**
 * The logged-in user as the WX platform keeps it.
 */
public class WXTokenInfo {
    private String name;
    private String id;
    private String accessToken;
    private String logintime;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public void setLogintime(String logintime) { this.logintime = logintime; }
}
