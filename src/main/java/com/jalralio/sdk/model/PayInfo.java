/*
 * Carries one pay order as string properties with no checks or conversions; each field has a
 * getter and setter except extraInfo, which can only be set.
 */
package com.jalralio.sdk.model;

/**
 * The game's order to pay: money is in yuan, as a decimal string.
 */
public class PayInfo {
    private String order;
    /**
     * Kept exactly as given, e.g. "6.00"; any parsing or rounding is up to the reader.
     */
    private String money;
    private String roleid;
    private String rolename;
    private String serverid;
    private String productName;
    private String waresid;
    /**
     * No getter exists, so nothing outside this class reads the value back through it.
     */
    private String extraInfo;

    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getRoleid() { return roleid; }
    public void setRoleid(String roleid) { this.roleid = roleid; }
    public String getRolename() { return rolename; }
    public void setRolename(String rolename) { this.rolename = rolename; }
    public String getServerid() { return serverid; }
    public void setServerid(String serverid) { this.serverid = serverid; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getWaresid() { return waresid; }
    public void setWaresid(String waresid) { this.waresid = waresid; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
}
