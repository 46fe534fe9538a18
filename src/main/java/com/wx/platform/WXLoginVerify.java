/*
 * Verifies a login with a server: Login_Verification posts the channel, a JSON payload and the
 * "play800_site" config value as a UTF-8 form to the given URL on a new thread. A status-200 reply
 * whose "data" object has msg "ok" counts as success; any other status or msg, and any exception,
 * counts as failure. The worker thread hands the result to a Handler, which calls the
 * onVerifyCallback with SUCCESS or FAIL on the Handler's thread.
 */
package com.wx.platform;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wx.platform.common.WXConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class WXLoginVerify {
	private static WXLoginVerify instance;
	private WXLoginVerify() {
	}
	public static WXLoginVerify getInstance() {
		if (instance == null) {
			synchronized (WXLoginVerify.class) {
				if (instance == null) {
					instance = new WXLoginVerify();
				}
			}
		}
		return instance;
	}
	/**
	 * Internal message codes; the handler maps them to the callback's SUCCESS (1) and FAIL (2).
	 */
	protected static final int SUCC=0;
	protected static final int FAIL=1;
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that first
	 * creates the singleton; getInstance must first run on a thread with a Looper, such as the UI
	 * thread.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			onVerifyCallback back=  (onVerifyCallback) msg.obj;
			switch(msg.what){
			case SUCC:
				back.onCallback(onVerifyCallback.SUCCESS);
				break;
			case FAIL:
				back.onCallback(onVerifyCallback.FAIL);
				break;
			}
		};
	};
	
	public void Login_Verification(final Activity ctx, final String url,
			final String channel, final String json, final onVerifyCallback back) {
		// Returns without calling back, so the caller gets no result at all when channel or json
		// is null.
		if (channel == null || json == null) {
			return;
		}
		final Bundle bundle = WXConfig.getParamBundle(ctx);
		// Read on the caller's thread before the worker thread starts.
		final String site = bundle.getString("play800_site");
		new Thread() {
			private HttpResponse httpResponse;

			public void run() {
				HttpPost httpPost = new HttpPost(url);
				List<NameValuePair> pairsVa = new ArrayList<NameValuePair>();
				pairsVa.add(new NameValuePair() {
					public String getValue() {
						return channel;
					}

					public String getName() {
						return "channel";
					}
				});
				pairsVa.add(new NameValuePair() {
					public String getValue() {
						return json;
					}

					public String getName() {
						return "data";
					}
				});
				pairsVa.add(new NameValuePair() {
					public String getValue() {
						return site;
					}

					public String getName() {
						return "site";
					}
				});
			
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					// The message carries the callback so the handler knows which one to notify.
					Message obtainMessage = handler.obtainMessage();
					obtainMessage.obj=back;
					httpPost.setEntity(new UrlEncodedFormEntity(pairsVa, "UTF-8"));
					httpResponse = client.execute(httpPost);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult=	EntityUtils.toString(httpResponse.getEntity());
						Log.e("测试登录验证接口", strResult);
						// Expects a body such as {"data": ...} whose data value itself parses as a
						// JSON object holding "msg"; a missing key throws and ends in the catch as
						// a failure.
						JSONObject jsonObject = new JSONObject(strResult.trim());
						JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
						String msg=	dataObject.getString("msg");
						if("ok".equals(msg)){
							obtainMessage.what=SUCC;
							handler.sendMessage(obtainMessage);
							return;
						}else{
							obtainMessage.what=FAIL;
							handler.sendMessage(obtainMessage);
						}
					}else{
						obtainMessage.what=FAIL;
						handler.sendMessage(obtainMessage);
					}
				} catch (Exception e) {
					Message obtainMessage = handler.obtainMessage();
					obtainMessage.obj=back;
					obtainMessage.what=FAIL;
					handler.sendMessage(obtainMessage);
					e.printStackTrace();
				} finally {
					// Releases the connection, whatever the answer was.
					client.getConnectionManager().shutdown();
				}

			};

		}.start();
	}

	/**
	 * Receives the result; the int passed is this interface's SUCCESS or FAIL.
	 */
	public interface onVerifyCallback {
		public static final int SUCCESS=1;
		public static final int FAIL=2;
		void onCallback(int ok);
	}	
}
