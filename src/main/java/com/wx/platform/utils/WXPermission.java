/*
 * Runs a runtime permission request for one permission at a time, built on ActivityCompat.
 * requestPermission stores the caller's PermissionGrant and permission in the shared singleton,
 * then either grants at once or asks the system using PERMISSION_CODE. The host activity must
 * forward onRequestPermissionsResult and onActivityResult here. On a denial, a help dialog
 * appears; its Settings button opens the app's details page with the same code, and the return
 * from that page rechecks the stored permission. Each new request replaces the stored callback, so
 * only the latest caller is notified.
 */
package com.wx.platform.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class WXPermission {
	/**
	 * Used both for the system permission request and for the return from the settings page. This
	 * shared code is how the result callbacks recognise this flow.
	 */
	public static final int PERMISSION_CODE = 888;
	public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
	public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
	public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
	public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
	public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
	private static final String TIP = "您的手机系统过高，缺少必要权限。\n\n请点击\"设置\"-\"权限\"打开所需权限。";
	/**
	 * Both fields hold only the last request; the result callbacks read them later.
	 */
	private PermissionGrant grant = null;
	private String permission = PERMISSION_READ_PHONE_STATE;
	//Android6.0 动态权限申请
    private static final String[] requestPermissions = new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

	private static WXPermission instance = null;
	private WXPermission(){}

	public static WXPermission getInstance(){
		if(instance==null){
			synchronized (WXPermission.class){
				if(instance==null){
					instance = new WXPermission();
				}
			}
		}
		return instance;
	}

	public void requestPermission(Activity mActivity,String requestPermission,PermissionGrant grant){
		// A null activity or callback fails fast with a RuntimeException, before any state is
		// stored.
		if (mActivity == null || grant == null) {
			throw new RuntimeException("Permission init error!!");
		}
		this.grant = grant;
		this.permission = requestPermission;

		// Below API 23 permissions are granted at install time, so the callback fires
		// synchronously.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			grant.onPermissionGranted();
		} else {
			if (ActivityCompat.checkSelfPermission(mActivity, requestPermission) != PackageManager.PERMISSION_GRANTED){
				// The answer arrives later in onRequestPermissionsResult, which the activity must
				// forward.
				ActivityCompat.requestPermissions(mActivity, new String[]{requestPermission}, PERMISSION_CODE);
			} else {
				grant.onPermissionGranted();
			}
		}
	}

	/**
	 * 从设置页返回后重新检查权限。
	 */
    public void onActivityResult(Activity mActivity,int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read. The grant state is checked directly instead.
        if (grant != null && PERMISSION_CODE == requestCode) {
            // Rechecks the permission that the last requestPermission asked for.
            if (ActivityCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                grant.onPermissionGranted();
            } else {
                grant.onPermissionRefuse();
            }
        }
    }

    public void onRequestPermissionsResult(final Activity mContext, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    	if (PERMISSION_CODE == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    		// Reads only the first result, matching the single-permission request above. An
    		// interrupted request, with no result, counts as refused.
    		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
    			// On a denial the user can open settings, which later leads to onActivityResult,
    			// or cancel, which reports refusal right away.
    			showMessageOK(mContext, TIP,
    					new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							openSettingActivity(mContext);
    						}
    					}, new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							grant.onPermissionRefuse();

    						}
    					});
    		} else {
    			if (grant != null) {
    				grant.onPermissionGranted();
    			}
    		}
    	}
    }

    private ArrayList<String> getNoGrantedPermission(Activity mContext) {
    		// Returns null at API level 23 and below. Above it, returns every entry of
    		// requestPermissions not yet granted, so the list is empty when all five are granted.
    		if(Build.VERSION.SDK_INT> Build.VERSION_CODES.M){
    			ArrayList<String>  refusePermission  = new ArrayList<String>();
    	    	for (int i = 0; i < requestPermissions.length; i++) {
    	            if (ActivityCompat.checkSelfPermission(mContext, requestPermissions[i])
    	                    != PackageManager.PERMISSION_GRANTED) {
    	            	refusePermission.add( requestPermissions[i]);

    	            }
    	        }
    	    	return refusePermission;
    		}
    	return null;
    }


	/**
	 * Opens this app's system details page. It is started with PERMISSION_CODE so that the return
	 * reaches onActivityResult.
	 */
	private void openSettingActivity(Activity activity) {
    	Intent intent = new Intent();
    	intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    	Uri uri = Uri.fromParts("package",activity.getPackageName(),null);
    	intent.setData(uri);
    	activity.startActivityForResult(intent,PERMISSION_CODE);
    }


	/**
	 * setCancelable(false) still applies because show() builds a fresh dialog from the builder's
	 * current settings. Back presses and outside taps cannot dismiss it, so the user must pick one
	 * of the two buttons.
	 */
	public static void showMessageOK(Activity context,String message,DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener noListener) {
		AlertDialog.Builder build = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		build.setTitle("帮助");
		build.setMessage(message);
		build.setPositiveButton("设置", okListener);
		build.setNegativeButton("取消", noListener);
		build.create();
		build.setCancelable(false);
		build.show();
	}

	/**
	 * onPermissionRefuse runs in two cases: when the help dialog is cancelled, and when the
	 * permission is still missing after the settings page.
	 */
	public interface PermissionGrant {
		void onPermissionGranted();
		void onPermissionRefuse();
	}
}
