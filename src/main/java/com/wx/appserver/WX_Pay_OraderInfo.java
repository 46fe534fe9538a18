/*
 * Carries the thirteen string fields of one pay order, each with a plain getter and setter and no
 * checks or defaults, so an unset field stays null and whatever builds the request from it must
 * cope with that.
 */
package com.wx.appserver;

/**
 * The order fields posted to the app server's /sdk/createorder.
 */
public class WX_Pay_OraderInfo {
    private String username;
    /**
     * orderId and serverId are set independently; nothing here ties them to each other or to uid.
     */
    private String orderId;
    private String serverId;
    private String extraInfo;
    private String roleId;
    private String roleName;
    /**
     * grade, subject, desc and productDesc are free text with no length or content checks.
     */
    private String grade;
    /**
     * Kept as text, so its format, such as decimal places, is fixed by whoever sets it; nothing
     * here parses it.
     */
    private String amount;
    private String subject;
    private String desc;
    private String productDesc;
    private String productName;
    private String uid;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
