/*
 * Asks for one runtime permission at a time and reports the outcome through a PermissionGrant
 * callback. It is kept as a single shared instance. The host activity must forward
 * onRequestPermissionsResult and onActivityResult here. If the permission is denied, the SDK's
 * permission UI is shown, which can open the app's settings screen. When the user returns from
 * there, onActivityResult reports granted or refused. The last grant passed in stays stored until
 * onDestroy clears it.
 */
package com.jalralio.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalralio.sdk.callback.PermissionGrant;
import com.jalralio.sdk.callback.ViewListener;
import com.jalralio.sdk.common.PSDKHelper;

import java.util.ArrayList;

public class PPermission {
    /**
     * One request code is used both for the permission request and for the settings screen, so
     * both results can be recognised.
     */
    public static final int PERMISSION_CODE = 777;
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String[] requestPermissions = {
            PERMISSION_READ_PHONE_STATE, PERMISSION_CALL_PHONE, PERMISSION_CAMERA, PERMISSION_READ_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE
    };

    private static PPermission instance = null;
    /**
     * Only the most recent callback is kept. A new request replaces an earlier one that has not
     * finished.
     */
    private PermissionGrant grant = null;

    private PPermission() {

    }

    public static PPermission getInstance() {
        if (instance == null) {
            synchronized (PPermission.class) {
                if (instance == null) {
                    instance = new PPermission();
                }
            }
        }
        return instance;
    }

    /**
     * Throws when the activity or callback is null. Otherwise the callback is called right away
     * when nothing needs asking, or later through onRequestPermissionsResult.
     */
    public void requestPermission(Activity mActivity, String requestPermission, PermissionGrant grant) {
        if (mActivity == null || grant == null) {
            throw new RuntimeException("Permission init error!!");
        }
        this.grant = grant;
        // Before API 23, permissions are granted at install time, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grant.onPermissionGranted();
        } else {
            if (ActivityCompat.checkSelfPermission(mActivity, requestPermission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{requestPermission}, PERMISSION_CODE);
            } else {
                grant.onPermissionGranted();
            }
        }
    }

    public void onRequestPermissionsResult(final Activity mContext, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.e("requestCode =" + requestCode);
        if (PERMISSION_CODE == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any result but PERMISSION_GRANTED counts as denied, as does an interrupted request
            // with no result. Instead of calling onPermissionRefused, it shows the SDK's
            // permission UI, which leads to the app settings screen.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showMessage(new ViewListener() {
                    @Override
                    public void onClick() {
                        openSettingActivity(mContext);
                    }
                });
            } else {
                if (grant != null) {
                    grant.onPermissionGranted();
                }
            }
        }
    }

    /**
     * Returns null below API 23. Otherwise it returns the listed permissions not yet granted, in
     * list order, and an empty list when all are granted.
     */
    private ArrayList<String> getNoGrantedPermission(Activity mContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        } else {
            ArrayList<String> refusePermission = new ArrayList<String>();
            for (int i = 0; i < requestPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mContext, requestPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    refusePermission.add(requestPermissions[i]);
                }
            }
            return refusePermission;
        }
    }

    /**
     * The settings screen is started for a result with PERMISSION_CODE, so returning from it
     * arrives in onActivityResult.
     */
    private void openSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        LogUtils.e("PackageName: " + activity.getPackageName());
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, PERMISSION_CODE);
    }

    /**
     * Whatever permission was requested, the outcome here depends only on whether READ_PHONE_STATE
     * is now granted. Results with other request codes, or arriving after onDestroy, are ignored.
     */
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        if (grant != null) {
            if (requestCode == PERMISSION_CODE) {
                if (ActivityCompat.checkSelfPermission(mActivity, PERMISSION_READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    grant.onPermissionRefused();
                } else {
                    grant.onPermissionGranted();
                }
            }
        }

    }

    private void showMessage(final ViewListener listener) {
        PSDKHelper.getInstance().showPermissionUI(listener);
    }


    /**
     * After this, late results no longer reach the old callback.
     */
    public void onDestroy() {
        grant = null;
    }
}
