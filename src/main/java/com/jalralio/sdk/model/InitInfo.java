package com.jalralio.sdk.model;

/**
 * The game's site, key and aid that sign every request.
 */
public class InitInfo {
    /**
     * site and key are what Play800Sign hashes together with the time.
     */
    private String site;
    private String key;
    private String aid;

    public String getSite() { return site; }
    public void setSite(String site) { this.site = site; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
}
