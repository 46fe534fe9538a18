/*
 * Reads the app's manifest meta-data and turns it into a logging switch, an SDK settings object
 * and a network check. One WXHelper, built from the first Context passed to getInstance, reads the
 * play800debug flag once. That flag then gates every i, w, e and d call, including the parameter
 * dump in getInitParam. getInitParam and getAid pull their values from the meta-data Bundle
 * through getMetaDataBundle, while the static getMetaDataValue serves single typed lookups.
 * checkNetwork shows a settings-or-exit dialog when the network is down and reports the result at
 * once.
 */
package com.wx.platform.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.wx.platform.model.WXSetting;

import java.util.Set;

public class WXHelper {
	private static final String TAG = "Play800SDK";
	private static WXHelper helper = null;
	
	private boolean isDebug = false;
	private Context mContext = null;

	private WXHelper(Context context){
		this.mContext = context;
		try{
			// A missing key makes getMetaDataValue return null, and unboxing that null throws. A
			// non-Boolean value, such as the string "true", fails the cast. Both cases land in the
			// catch, so logging stays off unless the manifest holds a real boolean.
			isDebug = (Boolean) getMetaDataValue(context, "play800debug" );
		}catch(Exception e) {
			isDebug = false;
		}
	}
	
	/**
	 * Created once and reused afterwards. Later calls ignore their Context argument, so mContext
	 * stays the first one passed.
	 */
	public static WXHelper getInstance(Context context) {
		if (helper == null) {
			synchronized (WXHelper.class) {
				if (helper == null) {
					helper = new WXHelper(context);
				}
			}
		}
		return helper;
	}

	/**
	 * Each log method prefixes the given tag with TAG and an underscore, so tag "Net" logs under
	 * TAG + "_Net". Nothing is printed unless the debug flag was read as true.
	 */
	public void i(String tag, String msg) {
		if (isDebug) {
			Log.i(TAG + "_" + tag, msg);
		}
	}

	public void w(String tag, String msg) {
		if (isDebug) {
			Log.w(TAG + "_" + tag, msg);
		}
	}
    

	public  void e(String tag, String msg) {
		if (isDebug) {
			Log.e(TAG + "_" + tag, msg);
		}
	}


	public void d(String tag, String msg) {
		if (isDebug) {
			Log.d(TAG + "_" + tag, msg);
		}
	}

	/**
	 * The cast to T is unchecked, so a type mismatch fails at the caller's assignment, not here.
	 * Returns null when the key is absent, when there is no meta-data, or when the package lookup
	 * throws.
	 */
	public static <T> T getMetaDataValue(Context context, String name) {

        // 获取应用信息
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
            	Object object = appInfo.metaData.get(name);
            	if(object != null){
            		return (T) object;
            	}
            }
        } catch (Exception e) {
            Log.e(TAG,"Could not read the name in the manifest file.");
        }

        return null;
    }

    //是否可以连接
    public boolean checkNetwork(final Activity ctx){
    	// The dialog does not wait for the user, so false is returned at once, before any button
    	// is tapped.
    	if(!WXAPNUtil.isNetworkAvailable(ctx)){
            AlertDialog.Builder ab = new AlertDialog.Builder(ctx);
            ab.setMessage("网络未连接,请设置网络");   
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    ctx.startActivityForResult(intent, 0);
                    
                }
            });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Ends the whole process, not just this activity.
                	System.exit(0);
                }
            });
            ab.show();
    		return false;
    	}
    	
    	return true;
    }

    /**
     * 获取 aid
     * @param ctx
     * @return
     */
    public String getAid(Context ctx){
    	// Throws NullPointerException if getMetaDataBundle returned null. Returns null if the key
    	// is missing.
    	Bundle bundle = getMetaDataBundle(ctx);
		return bundle.getString("play800_aid");
    }
    
	/**
	 * Every WX_ key must be present as a string, because replace is called on each result. Tildes
	 * anywhere in a value are dropped, so "~10001~" becomes "10001".
	 */
	public WXSetting getInitParam() {
		Bundle bundle = getMetaDataBundle(mContext);
		WXSetting info = new WXSetting();

		String appid = bundle.getString("WX_AppId").replace("~", "");
		String appkey = bundle.getString("WX_AppKey").replace("~", "");
		String channelid = bundle.getString("WX_ChannelId").replace("~", "");
		String cpid = bundle.getString("WX_CpId").replace("~", "");
		String cpname = bundle.getString("WX_CpName").replace("~", "");
		String gameid = bundle.getString("WX_GameId").replace("~", "");
		String gamename = bundle.getString("WX_GameName").replace("~", "");
		String platformid = bundle.getString("WX_PlatformId").replace("~", "");
		String screenorientation = bundle.getString("WX_ScreenOrientation").replace("~","");
		String secretkey = bundle.getString("WX_Secretkey").replace("~", "");
		String serverid = bundle.getString("WX_ServerId").replace("~", "");

		String channelSplashBackgroundColor = bundle.getString("ChannelSplashBackgroundColor");
		// getInt yields 0 when the key is absent or is not stored as an integer.
		int channelSplashTime = bundle.getInt("ChannelSplashTime");

		// The play800_ values are read without tilde stripping and may be null. Only play800_cid
		// goes into the settings; the others are only logged.
		String play800_site = bundle.getString("play800_site");
		String play800_key = bundle.getString("play800_key");
		String play800_aid = bundle.getString("play800_aid");
		String play800_cid = bundle.getString("play800_cid");

		info.setAppId(appid);
		info.setAppKey(appkey);
		info.setChannelId(channelid);
		info.setCpId(cpid);
		info.setCpName(cpname);
		info.setGameId(gameid);
		info.setGameName(gamename);
		info.setPlatformId(platformid);
		// After tilde removal the value must be digits, so "~1" gives 1; anything else makes
		// parseInt throw NumberFormatException.
		info.setScreenOrientation(Integer.parseInt(screenorientation));
		info.setSecretkey(secretkey);
		info.setServerId(serverid);
		info.setCid(play800_cid);

		// The dump goes through e(), so it appears only when the debug flag is on. Key and secret
		// values pass through mask first.
		e("Play800SDK", "聚合SDK初始化开始");
		e("Play800SDK", "PackageName=" + mContext.getPackageName());
		e("Play800SDK","ApplicationName=" + getApplicationName(mContext));

		e("Play800SDK", "play800_site=" + play800_site);
		e("Play800SDK", "play800_key=" + mask(play800_key));
		e("Play800SDK", "play800_aid=" + play800_aid);
		e("Play800SDK", "play800_cid=" + play800_cid);

		e("Play800SDK", "WX_AppId=" + appid);
		e("Play800SDK", "WX_AppKey=" + mask(appkey));
		e("Play800SDK", "WX_ChannelId=" + channelid);
		e("Play800SDK", "WX_CpId=" + cpid);
		e("Play800SDK", "WX_CpName=" + cpname);
		e("Play800SDK", "WX_GameId=" + gameid);
		e("Play800SDK", "WX_GameName=" + gamename);
		e("Play800SDK", "WX_PlatformId=" + platformid);
		e("Play800SDK", "WX_ScreenOrientation=" + screenorientation);
		e("Play800SDK", "WX_Secretkey=" + mask(secretkey));
		e("Play800SDK", "WX_ServerId=" + serverid);
		e("Play800SDK", "ChannelSplashBackgroundColor=" + channelSplashBackgroundColor);
		e("Play800SDK", "ChannelSplashTime=" + channelSplashTime);
		e("Play800SDK", "本平台暂不支持平台获取，获取参数、配置信息请联系我方运营。");

		e("Play800SDK", "AndroidManifest.xml文件配置,请参考Play800移动开发文档 <配置游戏主工程AndroidManifest.xml文件>");
		e("Play800SDK", "聚合参数配置请参数请参考Play800移动开发文档<初始化>");

		return info;
	}

	// 日志中不输出密钥明文
	private static String mask(String value) {
		// Null and empty values pass through unchanged, so the log still shows that a value is
		// missing. Any other value, whatever its length, becomes six asterisks; for example "abc"
		// logs as "******".
		return (value == null || value.isEmpty()) ? value : "******";
	}

	/**
	 * Logs every key=value pair of the bundle through the singleton's e(), so nothing prints when
	 * the debug flag is off. A null bundle is skipped.
	 */
	private void splice(Context ctx, Bundle bundle) {
		if (bundle != null) {
			Set<String> keySet = bundle.keySet();
			for (String key : keySet) {
				Object value = bundle.get(key);
				WXHelper.getInstance(ctx).e(TAG, key+"="+value);

			}
		}
	}

	/**
	 * Returns null, after printing the stack trace, when the package name cannot be resolved. The
	 * result is also null when the manifest declares no meta-data.
	 */
	private Bundle getMetaDataBundle(Context ctx) {
		Bundle bundle = null;
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			bundle = ai.metaData;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return bundle;
	}

	/**
	 * Returns null when the package lookup fails.
	 */
	private String getApplicationName(Context ctx) {
		String applicationName = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					ctx.getPackageName(), 0);
			applicationName = (String) packageManager
					.getApplicationLabel(applicationInfo);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return applicationName; // 获得AndroidManifest.xml里设置的<application
								// android:label="应用名">标签内容

	}
}
