/*
 * A mutable bean holding one order, filled through setters. WXControlCenter passes the same
 * instance to the data proxy and then the channel control, so both read one object. The price is
 * not held here: showChargePage takes the amount as a separate int, and one overload takes none.
 */
package com.wx.platform.model;

/**
 * The game's order as the WX platform takes it.
 */
public class WXPayInfo {
    private String desc;
    /**
     * An int, so a ratio that is never set reads 0.
     */
    private int exchangeRatio;
    private String extraInfo;
    /**
     * String fields start as null; nothing here fills a default or checks for an empty id.
     */
    private String orderId;
    private String roleId;
    private String roleName;
    /**
     * Kept as text like the other role fields; nothing here parses it.
     */
    private String grade;
    private String subject;
    private String serverId;
    private String productName;
    private String productDesc;
    private String serverName;
    /**
     * Also an int, defaulting to 0 when the game does not set it.
     */
    private int goodsCount;
    private String productId;

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setExchangeRatio(int exchangeRatio) { this.exchangeRatio = exchangeRatio; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setGoodsCount(int goodsCount) { this.goodsCount = goodsCount; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
}
