package com.wx.platform.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog while the platform waits for its server.
 */
public class WXProgressUtil {
    public static ProgressDialog show(Context ctx, String title, String msg) {
        // Like any dialog, this has to be shown on the main thread.
        return ProgressDialog.show(ctx, title, msg);
    }

    public static void dismiss(ProgressDialog dialog) {
        // A null or already hidden dialog is ignored, so dismissing twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
