/*
 * Adapts the shared control flow of WXControlBase to the P8SDK singleton. initSDK copies WXSetting
 * fields into an InitInfo and registers one PListener, which receives every init, login, pay and
 * logout result. A successful login builds the static mTokenInfo, which showChargePage passes to
 * Create_Order. The server's order answer returns as a PAY message on the handler installed here,
 * and that handler calls Pay_start. Pay_start keeps the WXPayInfo so the later pay result can
 * report its ids and, on success, notify the server through PayHandler.
 */
package com.wx.platform.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalralio.sdk.P8SDK;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.model.InitInfo;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.model.UserEntity;
import com.wx.appserver.WXTokenInfo;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.model.WXBaseInfo;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXChannelLoginAuthentication;
import com.wx.platform.utils.WXGetUserInfoJsonUtils;

import java.util.Map;

public class Play800ControlCenter extends WXControlBase {
	private Play800ControlCenter() {

	}

	private static Play800ControlCenter controlCenter = null;

	/**
	 * Double-checked locking: the outer null test skips the lock once the instance exists, and the
	 * inner test stops two threads that both saw null from each creating one.
	 */
	public static Play800ControlCenter getInstance() {
		if (controlCenter == null) {
			synchronized (Play800ControlCenter.class) {
				if (controlCenter == null) {
					controlCenter = new Play800ControlCenter();
				}
			}
		}
		return controlCenter;
	}

	/**
	 * Order most recently handed to Pay_start; each new payment overwrites it, and the pay
	 * callbacks read its order and server ids.
	 */
	private WXPayInfo payInfo;

	@Override
	public void initSDK(Activity ctx, final WXSetting wxInfo,
			final WXCallBackListener listener) {
		// The base call only shows the optional channel splash and keeps the screen on, so the
		// static fields still have to be assigned here for the callbacks and Pay_start to use.
		super.initSDK(ctx, wxInfo, listener);
		this.wxInfo = wxInfo;
		this.context = ctx;
		this.listener = listener;
		// The SDK's three init fields come from WXSetting as site = game name, key = app key and
		// aid = CP name.
		InitInfo info = new InitInfo();
		info.setSite(wxInfo.getGameName());
		info.setKey(wxInfo.getAppKey());
		info.setAid(wxInfo.getCpName());
		// The result arrives later in play800callbacklistener.InitListener, not as a return value.
		P8SDK.getInstance().initSDK(ctx, info, play800callbacklistener);
		
		// This replaces the base class handler. Create_Order posts PAY messages to whatever
		// handler is current, so it must be set before any charge page is shown.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Every message on this handler is cast to a map. Only PAY is handled, and its map
				// is built in Create_Order with the keys "PayInfo" and "price".
				Map<String,Object> pay=(Map<String,Object>) msg.obj;
				switch (msg.what) {
				case PAY:
					WXPayInfo wxpayInfo = (WXPayInfo) pay.get("PayInfo");
					// Unboxing fails if the "price" entry is missing or is not an Integer.
					// Create_Order always stores the int price under this key.
					int price = (Integer) pay.get("price");
					Pay_start(context, wxpayInfo, price);
					break;
				}
			}
		};
	}

	@Override
	public void showLoginView(Activity ctx, String string) {
		// The string argument is unused; the outcome and the user's token are delivered to
		// LoginListener.
		P8SDK.getInstance().login();
	}

	@Override
	public void showChargePage(Activity ctx, WXPayInfo payInfo, int price) {
		// Price is in hundredths of the money unit throughout; it reaches Pay_start unchanged
		// through the PAY message.
		super.Create_Order(payInfo,price,ctx,mTokenInfo,WXConfig.getChannelID());
	}

	protected void Pay_start(Activity context,
			WXPayInfo payInfo, int price) {
		this.payInfo=payInfo;
		PayInfo play800payInfo = new PayInfo();
		play800payInfo.setOrder(payInfo.getOrderId());
		// Dividing by 100.0 gives a decimal string, e.g. 600 becomes "6.0" and 599 becomes "5.99".
		play800payInfo.setMoney(String.valueOf(price / 100.0));
		play800payInfo.setRoleid(payInfo.getRoleId());
		play800payInfo.setRolename(payInfo.getRoleName());
		play800payInfo.setServerid(payInfo.getServerId());
		play800payInfo.setProductName(payInfo.getProductName());
		play800payInfo.setWaresid(payInfo.getProductId());
		play800payInfo.setExtraInfo(payInfo.getExtraInfo());
		// The outcome arrives in PayListener, which reads the payInfo field set above.
		P8SDK.getInstance().pay(play800payInfo);
	}

	/**
	 * Single callback object for all SDK results; each method turns an SDK result into the numeric
	 * codes that WXCallBackListener expects.
	 */
	private PListener play800callbacklistener = new PListener() {

		@Override
		public void InitListener(PEnum result, String message) {
			// Any result other than success reports code 2.
			if (result == PEnum.WX_INITIALIZE_SUCCESS) {
				Play800ControlCenter.listener.OnInitializeListener(1, message);
			} else {
				Play800ControlCenter.listener.OnInitializeListener(2, message);
			}
		}

		@Override
		public void PayListener(PEnum result, String message, String extra) {
			// Only success also reports to the server through PayHandler; failure reports
			// PAY_FAILED (13), close reports 0, and any other result reports nothing.
			if (result == PEnum.WX_PAY_SUCCESS) {
				Play800ControlCenter.listener.OnPayProcessListener(12,
						"支付成功", payInfo.getOrderId(),
						payInfo.getServerId(), "", "");
				PayHandler(context, payInfo);
			} else if (result == PEnum.WX_PAY_FAILURE) {
				Play800ControlCenter.listener.OnPayProcessListener(PAY_FAILED,
						"支付失败", payInfo.getOrderId(),
						payInfo.getServerId(), "", "");
			} else if (result == PEnum.WX_PAY_CLOSE) {
				Play800ControlCenter.listener.OnPayProcessListener(0,
						"支付关闭", payInfo.getOrderId(),
						payInfo.getServerId(), "", "");
			}
		}

		@Override
		public void LogoutListener(PEnum result, String message) {
			if (result == PEnum.WX_LOGOUT_SUCCESS) {
				Play800ControlCenter.listener.OnLogoutListener(10, message);
			} else {
				Play800ControlCenter.listener.OnLogoutListener(11, message);
			}
		}

		@Override
		public void LoginListener(PEnum result, String s, UserEntity entity) {
			// On success the SDK user becomes the static mTokenInfo, which lets check_login pass
			// for later orders; the session id serves as the access token and also goes into the
			// raw authentication string.
			if (result == PEnum.WX_LOGIN_SUCCESS) {
				mTokenInfo = new WXTokenInfo();
				mTokenInfo.setName(entity.getAccount());
				mTokenInfo.setId(entity.getUid());
				mTokenInfo.setAccessToken(entity.getSessionid());
				mTokenInfo.setLogintime(entity.getIstemp());
				String data = WXChannelLoginAuthentication.getInstance(context)
						.getRAW_P8(mTokenInfo.getId(), mTokenInfo.getName(),
								entity.getSessionid());
				String ex = WXGetUserInfoJsonUtils.getInstance()
						.Play800_UserInfo_ThirdParty_Processor(entity.getUid(),
								entity.getAccount());
				// The extra string given to the game joins the third-party user JSON with the raw
				// authentication data.
				String extra = WXGetUserInfoJsonUtils.getInstance()
						.Mosaic_return(ex, data);
				Play800ControlCenter.listener.OnLoginListener(7, "登录成功",
						extra, "", WXBaseInfo.gPlatformId,
						wxInfo.getServerId());
				// The floating tool is shown after each successful login, 2000 ms later.
				onCreateToolBar(context,1);
			} else {
				// Failure leaves mTokenInfo as it was, so an earlier login still counts for
				// check_login.
				listener.OnLoginListener(8, "登录失败", "", "",
						WXBaseInfo.gPlatformId, wxInfo.getServerId());
			}
		}
	};

	@Override
	public void onCreateToolBar(Activity ctx, int pos) {
			// The pos argument is ignored; new Handler() binds to the calling thread's looper, so
			// this must run on a thread that has one, such as the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					P8SDK.getInstance().showFloatTool();
				}
			}, 2000);
	}

	@Override
	public void onToolRecycle(Activity ctx) {
		// Closing is posted to the UI thread, so callers may be on any thread.
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				P8SDK.getInstance().closeFloatTool();
			}
		});
	}

	@Override
	public void onLogout(Activity ctx) {
		P8SDK.getInstance().logout();
	}

	@Override
	public void onSwitchingaccount(Activity ctx) {
		// Switching is a logout followed by a fresh login; the new account arrives in
		// LoginListener and replaces mTokenInfo.
		P8SDK.getInstance().logout();
		P8SDK.getInstance().login();
	}

	@Override
	public void onResume(Activity ctx) {
		P8SDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity ctx) {
		P8SDK.getInstance().onPause();
	}

	@Override
	public void onDestroy(Activity ctx) {
		P8SDK.getInstance().onDestroy();
	}

	@Override
	public void onRequestPermissionResult(Activity act, int requestCode,
			String[] permissions, int[] grantResults) {
		P8SDK.getInstance().onRequestPermissionsResult(act, requestCode,
				permissions, grantResults);
	}

	@Override
	public void onActivityResult(final Activity act, int requestCode,
			int resultCode, Intent data) {
		P8SDK.getInstance().onActivityResult(act, requestCode, resultCode, data);
}
}
