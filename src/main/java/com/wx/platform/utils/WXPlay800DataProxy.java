/*
 * Adapts the platform's WXControlBase hooks to the Play800Data reporting library. initSDK
 * activates the library with site, key and aid. onSubmitUserInfo combines submitted role data with
 * the inherited mTokenInfo into a LoginInfo and reports it through onLoginSuccess. Every remaining
 * lifecycle, payment, toolbar and account hook only writes a log line through WXHelper, so its
 * output depends on the manifest debug flag. One shared instance is reached through getInstance.
 */
package com.wx.platform.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jalralio.CommonData.InitDataInfo;
import com.jalralio.CommonData.LoginInfo;
import com.jalralio.CommonData.Play800Data;
import com.wx.platform.control.WXControlBase;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;

public class WXPlay800DataProxy extends WXControlBase {
	private static final String TAG = "WXPlay800DataProxy";
	private static WXPlay800DataProxy instance = null;
	
	private WXPlay800DataProxy() {
		
	}
	
	public static WXPlay800DataProxy getInstance() {
		if(instance == null) {
			synchronized (WXPlay800DataProxy.class) {
				if(instance == null) {
					instance = new WXPlay800DataProxy();
				}
			}
		}
		return instance;
	}

	/**
	 * Copies the three values into an InitDataInfo and passes it, with the activity, to
	 * ActivateSDK.
	 */
	public void initSDK(Activity act, String site, String key, String aid) {
		InitDataInfo initinfo = new InitDataInfo();
		initinfo.setAid(aid);//应用ID
		initinfo.setDataKey(key); //key
		initinfo.setDataSite(site);//site
		Play800Data.getInstance().ActivateSDK(act, initinfo);
	}
	
	/**
	 * Passes the prepared LoginInfo unchanged to LoginSDK.
	 */
	public void onLoginSuccess(LoginInfo info) {
		Play800Data.getInstance().LoginSDK(info);
	}
	

	public void initialize(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"initialize");
	}

	public void showLoginView(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"showLoginView");
	}

	@Override
	public void showChargePage(Activity ctx, WXPayInfo payInfo, int price) {
		// payInfo.toString() runs while the message is built, before e() checks the flag. A null
		// payInfo therefore throws NullPointerException even with logging off.
		WXHelper.getInstance(ctx).e(TAG,"showChargePage :"+payInfo.toString()+";price ="+price);
	}

	@Override
	public void showChargePage(Activity ctx, WXPayInfo payInfo) {
		WXHelper.getInstance(ctx).e(TAG,"showChargePage :"+payInfo.toString()+";no price");
	}

	@Override
	public void onSubmitUserInfo(Activity ctx, SubmitData data) {
		//登陆
		if (this.mTokenInfo != null) {
			LoginInfo info = new LoginInfo();
			// Both extension fields are sent as empty strings.
			info.setExt("");
			info.setExt_1("");
			info.setLevel(data.getRoleLevel());
			info.setRoleid(data.getRoleId());
			info.setRolename(data.getRoleName());
			info.setSid(data.getZoneId());
			info.setOnlinetime(data.getOnLineTime());
			info.setUid(this.mTokenInfo.getId());
			// Falls back to the account id when the name is null or empty; for example, name ""
			// with id "42" gives username "42".
			info.setUsername(TextUtils.isEmpty(this.mTokenInfo.getName()) ?mTokenInfo.getId():mTokenInfo.getName());
			// Only type id 0 reports a login. For other type ids the LoginInfo is built and then
			// dropped.
			if(data.getTypeId()==0){
				onLoginSuccess(info);
			}
		}

		// data.toString() runs before the debug check. A null data therefore throws here when no
		// token is held, or earlier at getRoleLevel when one is.
		WXHelper.getInstance(ctx).e(TAG,"onSubmitUserInfo :"+data.toString());
		WXHelper.getInstance(ctx).e(TAG,"onSubmitUserInfo "
				+ "数据报送接口,请根据typeid调用. "
				+ "此接口分为三种报送类型 :"
				+ "1.SubmitData.TYPEID_ENTER_SERVER 进入服务器调用."
				+ "2.TYPEID_CREATE_ROLE 创建角色时调用. "
				+ "3.TYPEID_LEVELUP 角色升级时调用");
		WXHelper.getInstance(ctx).e(TAG,"onSubmitUserInfo "
				+ "注意,1.三种报送方式必须调用. "
				+ "2.createRoleTime 字段为10位时间戳,"
				+ "3. 数据报送必须在登录成功后调用");
		
	}

	public void showDashboard(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"showDashboard");
	}

	@Override
	public void onPausePage(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onPausePage");
	}

	public void onCreateToolBar(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"showChargePage");
	}

	public void onToolShow(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"showChargePage");
	}

	@Override
	public void onToolHide(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onToolHide");
	}

	@Override
	public void onToolRecycle(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onToolRecycle");
	}

	@Override
	public void onSwitchingaccount(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onSwitchingaccount");
	}

	@Override
	public void onLogout(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onLogout");
	}

	@Override
	public void onKeyBack(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onKeyBack");
	}

	@Override
	public void onExit(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onExit");
	}

	@Override
	public void onCreate(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onStart");
	}

	@Override
	public void onStop(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onStop");
	}

	@Override
	public void onDestroy(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onDestroy");
	}

	@Override
	public void onResume(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onResume");
	}

	@Override
	public void onPause(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onRestart");
	}

	/**
	 * Like the other lifecycle hooks, these receive only the activity and just log their own name.
	 */
	public void onNewIntent(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onNewIntent");
	}

	public void onActivityResult(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onActivityResult");
	}

	public void onConfigurationChanged(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onConfigurationChanged");
	}

	public void onSaveInstanceState(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onSaveInstanceState");
	}

	public void onRestoreInstanceState(Activity activity) {
		WXHelper.getInstance(activity).e(TAG,"onRestoreInstanceState");
	}
	
	
}
