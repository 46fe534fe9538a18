/*
 * Builds the login extra in two calls: one makes the id and name object as a string, the other
 * parses such a string back and adds the raw data.
 */
package com.wx.platform.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the login extra that the game parses: {"id":uid,"name":account,"data":raw login data}.
 */
public class WXGetUserInfoJsonUtils {
    private static WXGetUserInfoJsonUtils instance;

    public static synchronized WXGetUserInfoJsonUtils getInstance() {
        if (instance == null) {
            instance = new WXGetUserInfoJsonUtils();
        }
        return instance;
    }

    public String Play800_UserInfo_ThirdParty_Processor(String uid, String account) {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null uid or account leaves that key
            // out.
            json.put("id", uid);
            json.put("name", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String Mosaic_return(String ex, String data) {
        try {
            return new JSONObject(ex).put("data", data).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Input that is not a JSON object comes back unchanged, without the data.
            return ex;
        }
    }
}
