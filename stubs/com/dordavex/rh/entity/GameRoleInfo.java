/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): the game's role data.
 */
package com.dordavex.rh.entity;

public class GameRoleInfo {
    private String scene_Id;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String zoneId;
    private String zoneName;
    private String partyName;
    private long roleCrateTime;

    public String getScene_Id() { return scene_Id; }
    public void setScene_Id(String scene_Id) { this.scene_Id = scene_Id; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public String getPartyName() { return partyName; }
    public long getRoleCrateTime() { return roleCrateTime; }

    @Override
    public String toString() {
        return "GameRoleInfo{scene_Id=" + scene_Id + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + "}";
    }
}
