/*
 * Singleton entry point to the platform: initialize loads a remote configuration and then starts
 * WXControlCenter, and every other method forwards its arguments unchanged to the WXControlCenter
 * singleton. Initialization is asynchronous: a background task downloads the config for the cid,
 * then on the UI thread the text is read back, general_url becomes WXConfig.HOST, the URLs and the
 * cid are saved in the "wxsdk" preferences, and only then is WXControlCenter.inital called. If the
 * config text is empty or lacks a key, a tip is shown and the control center is not initialized
 * from here.
 */
package com.wx.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.wx.platform.common.WXConfig;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WXCommPlatform {
	private static WXCommPlatform instance = null;
	
	private WXCommPlatform(){}
	
	/**
	 * Creates the single instance on first call; the second null check inside the lock stops two
	 * threads that both passed the first check from each creating one.
	 */
	public static WXCommPlatform getInstance(){
		if (instance == null) {
			synchronized (WXCommPlatform.class) {
				if (instance == null) {
					instance = new WXCommPlatform();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns at once; the listener reaches WXControlCenter only after the download and parsing
	 * succeed.
	 */
	public void initialize(Activity ctx, WXSetting info, WXCallBackListener listener) {

		requestURL(ctx, info, listener);

	}
	

    /**
     * The cid is passed as the download argument with every "C" removed, so "C1001" becomes
     * "1001".
     */
    private void requestURL(final Activity ctx, final WXSetting info, final WXCallBackListener listener) {

		new AsyncTask<String, Void, Void>() {
			
			// Runs off the UI thread so the network download does not block it.
			protected Void doInBackground(String... params) {
				WXConfig.download(ctx, params[0]);


				return null;
			}

			// Runs on the UI thread after the download; success is judged only by the text
			// ReadTxtFile returns, not by the download step.
			protected void onPostExecute(Void result) {

				String data = WXConfig.ReadTxtFile(ctx);
				if (TextUtils.isEmpty(data)) {

					WXConfig.showTip(ctx);

				} else {
					try {

						JSONObject json = new JSONObject(data);
						// Any missing key throws JSONException, which shows the same tip as a
						// missing config.
						JSONObject urlAddr = json.getJSONObject("url_address");
						String generalurl = urlAddr.getString("general_url");

						// HOST is set before the control center starts, because later requests
						// such as order creation build their URL from it.
						WXConfig.HOST = generalurl;

						SharedPreferences url = ctx.getSharedPreferences(
								"wxsdk", Context.MODE_PRIVATE);

						// commit writes synchronously, so the stored URLs are saved before the
						// control center is initialized.
						url.edit().putString("platform_url",
								urlAddr.getString("platform_url"))
								.putString("pay_url", urlAddr.getString("pay_url"))
								.putString("data_url", urlAddr.getString("data_url"))
								.putString("general_url", generalurl)
								.putString("cid", info.getCid()).commit();

						WXHelper.getInstance(ctx).e("WXCommPlatform", json.toString());
						WXControlCenter.getInstance().inital(ctx, info, listener);

					} catch (JSONException e) {
						e.printStackTrace();
						WXConfig.showTip(ctx);
					}

				}

				

			}

		}.execute(info.getCid().replace("C", ""));
	}
    
   
    public void showLoginView(Activity ctx, String token){
    	
		
    	WXControlCenter.getInstance().showLoginView(ctx, token);
	}
    /**
     * Two overloads: this one also passes an amount, the other leaves the amount to
     * WXControlCenter.
     */
    public void showChargePage(Activity act, WXPayInfo info, int amount)
	{
		WXControlCenter.getInstance().showChargePage(act, info, amount);
		
	}
    
    public void showChargePage(Activity act, WXPayInfo info)
   	{
   		WXControlCenter.getInstance().showChargePage(act, info);
   		
    }
    
	public void showDashboard(Activity act,int nFlag){
		
		WXControlCenter.getInstance().showDashboard(act, nFlag);
	}
	
	/**
	 * Forwards to the same WXControlCenter.onPause as onPause below.
	 */
	public void onPausePage(Activity act)
	{
		WXControlCenter.getInstance().onPause(act);
	}
	

    public void onCreateToolBar(Activity mAct,int locaId){
    			
		WXControlCenter.getInstance().onCreateToolBar(mAct, locaId);
	}
	
	
	public void onToolShow(Activity mAct, double x,double y){
		
		WXControlCenter.getInstance().onToolShow(mAct, x, y);
	}
	
	public void onToolHide(Activity mAct){
		
		WXControlCenter.getInstance().onToolHide(mAct);
	}
	
	public void onToolRecycle(Activity mAct){
		WXControlCenter.getInstance().onToolRecycle(mAct);
	}
	
	
	public void onSwitchingaccount(Activity act){
		
		WXControlCenter.getInstance().onSwitchingaccount(act);
		
	}
	
	public void onSubmitUserInfo(Activity mAct, SubmitData submitdata){
		
    	WXControlCenter.getInstance().onSubmitUserInfo(mAct, submitdata);
	}
	
	public void onLogout(Activity mAct){
		WXControlCenter.getInstance().onLogout(mAct);
	}
	
	public void onKeyBack(Activity mAct){
		WXControlCenter.getInstance().onKeyBack(mAct);
	}
	
	public void onExit(Activity mAct){
		
		WXControlCenter.getInstance().onExit(mAct);
	}
    
	/**
	 * Activity lifecycle callbacks, each forwarded to the WXControlCenter method of the same name
	 * with the same arguments.
	 */
	public void onCreate(Activity activity){
		
		WXControlCenter.getInstance().onCreate(activity);
	}
	public void onStart(Activity activity){
		WXControlCenter.getInstance().onStart(activity);
	}
	
	public void onRestart(Activity activity){
		WXControlCenter.getInstance().onRestart(activity);
	}
	
	public void onResume(Activity activity){
		WXControlCenter.getInstance().onResume(activity);
		
	}
	
	public void onPause(Activity ctx){
		WXControlCenter.getInstance().onPause(ctx);
	}
	
	public void onStop(Activity activity){
		WXControlCenter.getInstance().onStop(activity);
	}

	public void onDestroy(Activity activity){
		WXControlCenter.getInstance().onDestroy(activity);
	}
	
	public void onNewIntent(Activity activity, Intent intent){
		WXControlCenter.getInstance().onNewIntent(activity, intent);
	}
	
	public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data){
		WXControlCenter.getInstance().onActivityResult(ctx, requestCode, resultCode, data);
	}
	
	public void onConfigurationChanged(Activity activity, Configuration newConfig){
		WXControlCenter.getInstance().onConfigurationChanged(activity, newConfig);
	}
	
	public void onSaveInstanceState(Activity activity, Bundle outState)
	{
		WXControlCenter.getInstance().onSaveInstanceState(activity, outState);
	}
	
	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState)
	{
		WXControlCenter.getInstance().onRestoreInstanceState(activity, savedInstanceState);
	}
	
	public void onRequestPermissionsResult(Activity ctx, int requestCode, String[] permissions, int[] grantResults){
	
		WXControlCenter.getInstance().onRequestPermissionsResult(ctx,requestCode,permissions, grantResults);
	}
	
}
