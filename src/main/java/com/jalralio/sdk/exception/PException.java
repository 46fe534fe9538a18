/*
 * Checked exception carrying an optional integer error code; each constructor logs the code and
 * message at debug level, and the message-only constructor leaves the code at zero.
 */
package com.jalralio.sdk.exception;

import com.jalralio.sdk.utils.LogUtils;

/**
 * Exception
 */
public class PException extends Exception {

    private static final String TAG = "ec";

    private int errorCode;

    public PException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        LogUtils.d(TAG, "ERROR, errorCode :" + errorCode + ";message :" + message);
    }

    public PException( String message) {
        super(message);
        LogUtils.d(TAG, "ERROR, message :" + message);
    }

    public int getErrorCode() {
        return errorCode;
    }

}
