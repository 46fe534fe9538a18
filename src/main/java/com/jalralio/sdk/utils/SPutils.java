/*
 * Stores strings and booleans in one private SharedPreferences file through a single shared
 * instance. The first Context passed to getUtils opens the file, and later contexts are ignored.
 * Writes use commit, so they are done before the call returns.
 */
package com.jalralio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPutils {

    public static final String name = "wxsdk";
    private static SPutils instance = null;
    private static SharedPreferences sp = null;


    /**
     * sp is static but only set here, so it is opened once, when the first instance is made.
     */
    private SPutils(Context mContext) {
        sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPutils getUtils(Context mContext) {
        if (instance == null) {
            synchronized (SPutils.class) {
                if (instance == null) {
                    instance = new SPutils(mContext);
                }
            }
        }
        return instance;
    }


    /**
     * commit writes at once on the calling thread, and its success result is ignored.
     */
    public void putString(String key, String val) {
        if (sp != null) {
            sp.edit().putString(key, val).commit();
        }
    }

    /**
     * If sp is null this returns an empty string, not defaultVal.
     */
    public String getString(String key, String defaultVal) {
        return sp != null ? sp.getString(key, defaultVal) : "";
    }

    public void putBoolean(String key, boolean val) {
        if (sp != null) {
            sp.edit().putBoolean(key, val).commit();
        }
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return sp != null ? sp.getBoolean(key, defaultVal) : false;
    }



}
