/*
 * Forwards the game's platform calls to whichever control is current. Where both are called, the
 * data proxy is called first, so it sees each of those calls before the control acts on it. inital
 * is the one step that changes state. It stores the platform and channel ids in WXBaseInfo's
 * statics, starts the proxy with three values from the manifest's parameter bundle, then swaps in
 * the channel control without checking the platform id. Permission and activity results go first
 * to WXPermission. Login, dashboard, toolbar creation and showing, new intents, configuration
 * changes and instance state skip the proxy.
 */
package com.wx.platform.control;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.wx.platform.WXCallBackListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXBaseInfo;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXPermission;
import com.wx.platform.utils.WXPlay800DataProxy;

/**
 * Routes every WXCommPlatform call to the channel control (Play800ControlCenter for platform
 * "p8"). The data proxy gets the calls it overrides, which only log or report data, so the game
 * hears each callback once. Before inital a base control takes the calls, whose lifecycle methods
 * do nothing.
 */
public class WXControlCenter {
	private static WXControlCenter instance = null;
	/**
	 * Never null: inital replaces it with the channel control, so forwarding methods need no null
	 * check.
	 */
	private WXControlBase control = new WXControlBase();
	/**
	 * Fetched once when the center is built, so every call here reaches the same proxy.
	 */
	private final WXPlay800DataProxy proxy = WXPlay800DataProxy.getInstance();

	private WXControlCenter() {
	}

	/**
	 * Lazy singleton: the second null check inside the lock keeps two threads that both passed the
	 * first check from creating two instances.
	 */
	public static WXControlCenter getInstance() {
		if (instance == null) {
			synchronized (WXControlCenter.class) {
				if (instance == null) {
					instance = new WXControlCenter();
				}
			}
		}
		return instance;
	}

	public void inital(Activity ctx, WXSetting info, WXCallBackListener listener) {
		// The ids are written before either SDK starts, so code run during both initialisations
		// can read them from WXBaseInfo.
		WXBaseInfo.gPlatformId = info.getPlatformId();
		WXBaseInfo.gChannelId = info.getChannelId();
		Bundle bundle = WXConfig.getParamBundle(ctx);
		// Keys missing from the bundle come back as null from getString and are passed on as null.
		proxy.initSDK(ctx, bundle.getString("play800_site"), bundle.getString("play800_key"), bundle.getString("play800_aid"));
		// From here on every forwarding method reaches the channel control; calling inital again
		// repeats both SDK initialisations.
		control = Play800ControlCenter.getInstance();
		control.initSDK(ctx, info, listener);
	}

	public void showLoginView(Activity ctx, String token) {
		control.showLoginView(ctx, token);
	}

	public void showChargePage(Activity act, WXPayInfo info, int amount) {
		// The proxy and the control get the same order object and amount, proxy first.
		proxy.showChargePage(act, info, amount);
		control.showChargePage(act, info, amount);
	}

	public void showChargePage(Activity act, WXPayInfo info) {
		proxy.showChargePage(act, info);
		control.showChargePage(act, info);
	}

	public void showDashboard(Activity act, int nFlag) {
		control.showDashboard(act, nFlag);
	}

	public void onCreateToolBar(Activity act, int locaId) {
		control.onCreateToolBar(act, locaId);
	}

	public void onToolShow(Activity act, double x, double y) {
		control.onToolShow(act, x, y);
	}

	public void onToolHide(Activity act) {
		proxy.onToolHide(act);
		control.onToolHide(act);
	}

	public void onToolRecycle(Activity act) {
		proxy.onToolRecycle(act);
		control.onToolRecycle(act);
	}

	public void onSwitchingaccount(Activity act) {
		proxy.onSwitchingaccount(act);
		control.onSwitchingaccount(act);
	}

	public void onSubmitUserInfo(Activity act, SubmitData data) {
		proxy.onSubmitUserInfo(act, data);
		control.onSubmitUserInfo(act, data);
	}

	public void onLogout(Activity act) {
		proxy.onLogout(act);
		control.onLogout(act);
	}

	public void onKeyBack(Activity act) {
		proxy.onKeyBack(act);
		control.onKeyBack(act);
	}

	public void onExit(Activity act) {
		proxy.onExit(act);
		control.onExit(act);
	}

	public void onCreate(Activity act) {
		proxy.onCreate(act);
		control.onCreate(act);
	}

	public void onStart(Activity act) {
		proxy.onStart(act);
		control.onStart(act);
	}

	public void onRestart(Activity act) {
		proxy.onRestart(act);
		control.onRestart(act);
	}

	public void onResume(Activity act) {
		proxy.onResume(act);
		control.onResume(act);
	}

	public void onPause(Activity act) {
		proxy.onPause(act);
		control.onPause(act);
	}

	public void onStop(Activity act) {
		proxy.onStop(act);
		control.onStop(act);
	}

	public void onDestroy(Activity act) {
		proxy.onDestroy(act);
		control.onDestroy(act);
	}

	public void onNewIntent(Activity act, Intent intent) {
		control.onNewIntent(act, intent);
	}

	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		// WXPermission sees the result before the control, whatever the control then does with it.
		WXPermission.getInstance().onActivityResult(act, requestCode, resultCode, data);
		control.onActivityResult(act, requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Activity act, Configuration newConfig) {
		control.onConfigurationChanged(act, newConfig);
	}

	public void onSaveInstanceState(Activity act, Bundle outState) {
		control.onSaveInstanceState(act, outState);
	}

	public void onRestoreInstanceState(Activity act, Bundle savedInstanceState) {
		control.onRestoreInstanceState(act, savedInstanceState);
	}

	public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
		WXPermission.getInstance().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
		control.onRequestPermissionResult(act, requestCode, permissions, grantResults);
	}
}
