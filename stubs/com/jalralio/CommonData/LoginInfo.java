/*
 * Stand-in for the data-report library's LoginInfo (not served by any registry): the fields of a
 * role-login report.
 */
package com.jalralio.CommonData;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginInfo {
    final Map<String, String> fields = new LinkedHashMap<>();

    public void setExt(String ext) { fields.put("ext", ext); }
    public void setExt_1(String ext1) { fields.put("ext_1", ext1); }
    public void setLevel(String level) { fields.put("level", level); }
    public void setRoleid(String roleid) { fields.put("roleid", roleid); }
    public void setRolename(String rolename) { fields.put("rolename", rolename); }
    public void setSid(String sid) { fields.put("sid", sid); }
    public void setOnlinetime(String onlinetime) { fields.put("onlinetime", onlinetime); }
    public void setUid(String uid) { fields.put("uid", uid); }
    public void setUsername(String username) { fields.put("username", username); }
}
