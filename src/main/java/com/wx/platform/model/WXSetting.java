/*
 * A mutable bean filled through setters. WXControlCenter.inital copies its platformId and
 * channelId into WXBaseInfo and passes the whole object to the channel control's initSDK. A value
 * set after inital is therefore not seen in WXBaseInfo.
 */
package com.wx.platform.model;

/**
 * The aggregate settings that WXHelper.getInitParam reads from the manifest's meta-data.
 */
public class WXSetting {
    private String appId;
    private String appKey;
    private String channelId;
    private String cpId;
    private String cpName;
    private String gameId;
    private String gameName;
    /**
     * Read by inital into WXBaseInfo.gPlatformId; null here makes that static null instead of its
     * empty default.
     */
    private String platformId;
    /**
     * An int, so an unset orientation reads 0.
     */
    private int screenOrientation;
    private String secretkey;
    private String serverId;
    /**
     * Held apart from channelId; the two are set and read independently.
     */
    private String cid;

    public void setAppId(String appId) { this.appId = appId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setCpId(String cpId) { this.cpId = cpId; }
    public String getCpName() { return cpName; }
    public void setCpName(String cpName) { this.cpName = cpName; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public String getPlatformId() { return platformId; }
    public void setPlatformId(String platformId) { this.platformId = platformId; }
    public void setScreenOrientation(int screenOrientation) { this.screenOrientation = screenOrientation; }
    public void setSecretkey(String secretkey) { this.secretkey = secretkey; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
}
