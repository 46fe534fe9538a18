/*
 * A mutable bean holding one role's report, filled through setters; WXControlCenter hands the same
 * instance to the data proxy and then the channel control. Every field but typeId is a String, so
 * levels, balances and times are carried as text with no format checked.
 */
package com.wx.platform.model;

/**
 * Role data the game submits; typeId 0 is a role login.
 */
public class SubmitData {
    /**
     * Left unset it stays 0, the value the class comment gives a role login.
     */
    private int typeId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String zoneId;
    private String zoneName;
    private String vip;
    private String partyName;
    private String balance;
    private String createRoleTime;
    private String onLineTime;

    public int getTypeId() { return typeId; }
    public void setTypeId(int typeId) { this.typeId = typeId; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public void setVip(String vip) { this.vip = vip; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setBalance(String balance) { this.balance = balance; }
    public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }
    public String getOnLineTime() { return onLineTime; }
    public void setOnLineTime(String onLineTime) { this.onLineTime = onLineTime; }

    /**
     * Lists only typeId, the role and zone fields and createRoleTime; vip, party, balance and
     * online time are left out of the text.
     */
    @Override
    public String toString() {
        return "SubmitData{typeId=" + typeId + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", createRoleTime=" + createRoleTime + "}";
    }
}
