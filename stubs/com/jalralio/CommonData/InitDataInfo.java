/*
 * Stand-in for the data-report library's InitDataInfo (not served by any registry): the fields of
 * an activation report.
 */
package com.jalralio.CommonData;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitDataInfo {
    final Map<String, String> fields = new LinkedHashMap<>();

    public void setAid(String aid) { fields.put("aid", aid); }
    public void setDataKey(String key) { fields.put("key", key); }
    public void setDataSite(String site) { fields.put("site", site); }
}
