package com.wx.platform.model;

/**
 * The platform and channel ids of the running channel control, set when it starts.
 */
public class WXBaseInfo {
    /**
     * Empty strings until WXControlCenter.inital copies the ids from the WXSetting.
     */
    public static String gPlatformId = "";
    public static String gChannelId = "";
}
