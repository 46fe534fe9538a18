/*
 * Builds the form parameters for an order-creation request and posts them to the app server,
 * handing the raw reply to a WXInfoListener. CreateOrder wraps each order field, the token id, two
 * config-bundle values, the channel and the device id in anonymous NameValuePair objects, logs
 * them, then calls doRequest. Each pair works out its value inside getValue, so the info, token
 * and bundle are read whenever a pair is read, not when it is added. doRequest builds the URL from
 * WXConfig.HOST, which WXCommPlatform's initialization sets, and tracks the current request in the
 * sdkHttpTask field.
 */
package com.wx.appserver;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXSdkHttpListener;
import com.wx.platform.common.WXSdkHttpTask;
import com.wx.platform.model.WXBaseInfo;
import com.wx.platform.utils.WXHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class WX_Create_Order {

	private static final String TAG = "WX_Create_Order";
	/**
	 * Activity used to read the config bundle, the device id and the query parameters, to log, and
	 * to create each HTTP task.
	 */
	private Activity activity = null;
	public WX_Create_Order(Activity mAct) {
		activity = mAct;
	}

	/**
	 * Fields are sent in the order they are added. An empty text field from info is sent as a
	 * single space rather than dropped, so every key is still present; for example, an order with
	 * no roleName yields "roleName=" followed by one space.
	 */
	public void CreateOrder(final WX_Pay_OraderInfo info,
			final WXTokenInfo tokeninfo, final WXInfoListener listener,final String channel) {

		// Captured here and read later by the aid and android_site pairs each time their values
		// are taken.
		final Bundle bundle = WXConfig.getParamBundle(activity);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair() {
			// name=value output is what makes the params.toString() log line readable, e.g.
			// [orderId=1001, serverId=s1, ...].
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getOrderId()) ? " "
						: info.getOrderId();
			}

			public String getName() {
				return "orderId";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getServerId()) ? " "
						: info.getServerId();
			}

			public String getName() {
				return "serverId";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getExtraInfo()) ? " "
						: info.getExtraInfo();
			}

			public String getName() {
				return "extraInfo";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getRoleId()) ? " " : info
						.getRoleId();
			}

			public String getName() {
				return "roleId";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getRoleName()) ? " " : info
						.getRoleName();
			}

			public String getName() {
				return "roleName";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getGrade()) ? " " : info
						.getGrade();
			}

			public String getName() {
				return "grade";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getAmount()) ? " " : info
						.getAmount();
			}

			public String getName() {
				return "amount";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getUsername()) ? " " : info
						.getUsername();
			}

			public String getName() {
				return "username";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getSubject()) ? " " : info
						.getSubject();
			}

			public String getName() {
				return "subject";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getDesc()) ? " " : info.getDesc();
			}

			public String getName() {
				return "desc";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getProductDesc()) ? " " : info
						.getProductDesc();
			}

			public String getName() {
				return "productDesc";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			public String getValue() {
				return TextUtils.isEmpty(info.getProductName()) ? " " : info
						.getProductName();
			}

			public String getName() {
				return "productName";
			}
		});

		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			// The emptiness check is on info's uid but the value sent is the token's id; when
			// info's uid is empty the literal "Tmpuser" is sent instead.
			public String getValue() {
				return TextUtils.isEmpty(info.getUid()) ? "Tmpuser"
						: tokeninfo.getId();
			}

			public String getName() {
				return "uid";
			}
		});
		// aid, sent without its "A" prefix
		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			// replace removes every "A", not only a leading one, so "A12A" becomes "12". A null or
			// empty value sends an empty string, not the single space used for order fields.
			public String getValue() {
				String aid = bundle.getString("play800_aid");
				if (TextUtils.isEmpty(aid)) {
					aid = "";
				} else {
					aid = aid.replace("A", "");
				}

				return aid;
			}

			public String getName() {
				return "aid";
			}
		});

		// android_site, only filled in on the p8 platform
		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			// Off p8 the value is always empty; on p8 every "~" is stripped from WX_GameName, so
			// "~Game~" becomes "Game".
			public String getValue() {
				String android_site = "";
				if ("p8".equals(WXBaseInfo.gPlatformId)) {
					android_site = bundle.getString("WX_GameName");
					if (TextUtils.isEmpty(android_site)) {
						android_site = "";
					} else {
						android_site = android_site.replace("~", "");
					}
				}

				return android_site;
			}

			public String getName() {
				return "android_site";
			}
		});

		// channel
		params.add(new NameValuePair() {
			public String toString() {
				return getName() + "=" + getValue();
			}

			// Sent exactly as passed in, with no substitution for an empty value.
			public String getValue() {

				return channel;
			}

			public String getName() {
				return "channel";
			}
		});

		 params.add(new NameValuePair() {

			@Override
			public String getValue() {
				return WXConfig.getDeviceID(activity);
			}
			
			@Override
			public String getName() {
				return "device";
			}
			
			public String toString() {
				return getName() + "=" + getValue();
			}
		});

		 // Logging calls every getValue once, and the request encodes them again later, so values
		 // are read at least twice.
		 WXHelper.getInstance(activity).e(TAG, "Order Parame :" + params.toString());
		doRequest(listener,params);

	}
	
	/**
	 * Holds the request in flight; both callbacks clear it so a later doRequest cancels only a
	 * request that has not yet answered.
	 */
	private WXSdkHttpTask sdkHttpTask = null;
	
	public void doRequest(final WXInfoListener listener,ArrayList<NameValuePair> params) {
		
		// The path and the query string from WXConfig are appended to HOST; the pairs go in the
		// POST body.
		String url = WXConfig.HOST + "/sdk/createorder?"+ WXConfig.getParameter(activity);
		WXHelper.getInstance(activity).e(TAG, "APP_SERVER_URL_CREATE_ORDER:" + url);
		// A request still pending from an earlier call is cancelled before the new task replaces
		// it.
		if (sdkHttpTask != null) {
			sdkHttpTask.cancel(true);
		}
		sdkHttpTask = new WXSdkHttpTask(activity);
		sdkHttpTask.doPost(new WXSdkHttpListener() {
			@Override
			public void onResponse(String json) {

			    // The reply is passed on as raw JSON text; parsing is left to the listener.
			    listener.onGotOrderInfo(json);
				sdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				// A cancelled order reports through onGotTokenInfo(null), not onGotOrderInfo.
				listener.onGotTokenInfo(null);
				sdkHttpTask = null;
			}
		}, params, url);
	}

}
