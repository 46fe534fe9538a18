/*
 * Sends SDK log lines to Android's logcat under one fixed tag, but only while the isDebug flag is
 * true.
 */
package com.jalralio.sdk.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "p8";
    public static final Boolean isDebug = true;

    /**
     * 打印错误日志
     *
     * @param errorMsg 错误信息
     */
    public static void e(String errorMsg) {
        if (isDebug) {
            Log.e(TAG, errorMsg);
        }
    }

    public static void d(String tag, String errorMsg) {
        if (isDebug) {
            // The final tag is the shared tag, an underscore, then the caller's tag.
            Log.d(TAG + "_" + tag, errorMsg);
        }
    }

}
