/*
 * Default implementation and shared plumbing for the channel control centers: most entry points do
 * nothing or answer the listener with a default code, and subclasses override what their channel
 * supports. Activity, listener, settings and login token are static fields that a subclass fills
 * in, so every instance sees the same values. Payment runs in order: check_login, then
 * Create_Order posts the order to the app server and, when the result is "0", sends a PAY message
 * to the handler. A subclass replaces that handler to start its own pay flow, and PayHandler later
 * reports the paid order id.
 */
package com.wx.platform.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wx.appserver.WXInfoListener;
import com.wx.appserver.WXTokenInfo;
import com.wx.appserver.WX_Create_Order;
import com.wx.appserver.WX_Pay_OraderInfo;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXSdkHttpListener;
import com.wx.platform.common.WXSdkHttpTask;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXHelper;
import com.wx.platform.utils.WXProgressUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WXControlBase {
	protected static final String TAG = "WXControlBase";
	/**
	 * Static and shared by all subclasses; initSDK here stores none of them, so a subclass must
	 * assign them before any default callback runs, because those callbacks dereference listener
	 * and wxInfo.
	 */
	protected static Activity context;
	protected static WXCallBackListener listener;
	protected static WXSetting wxInfo;
	protected boolean isLogout = false;
	/**
	 * Null means not logged in. check_login and Create_Order rely on this.
	 */
	protected static WXTokenInfo mTokenInfo;
	/**
	 * PAY is the message id for the order-created step; PAY_FAILED is the listener code for a
	 * failed order or payment.
	 */
	protected static final int PAY=12;
	protected static final int PAY_FAILED=13;
	/**
	 * This default handler ignores every message; a subclass that uses Create_Order must replace
	 * it, or the PAY message is dropped.
	 */
	protected  Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	
	public void initSDK(Activity ctx, WXSetting wxInfo,
			WXCallBackListener listener) {
		// Shows the splash only; storing the arguments is left to subclasses.
		ChannelSplash(ctx);
	}

	public void showLoginView(Activity ctx, String string) {

	}

	public void showChargePage(Activity ctx, WXPayInfo payInfo) {
		// Default for channels without this charge page: it reports PAY_FAILED at once.
		listener.OnPayProcessListener(PAY_FAILED, "默认回调:本渠道暂无此接口使用",
				payInfo.getOrderId(), wxInfo.getServerId(), "", "");
	}
	
	/**
	 * Empty by default, so a channel that does not override it gives no answer at all.
	 */
	public void showChargePage(Activity ctx, WXPayInfo payInfo, int price) {
		
	}
	
	public void showDashboard(Activity ctx, int nFlag) {
		listener.OnShowDashboardListener(17, "默认回调:本渠道暂无此接口使用");
	}

	public void onPausePage(Activity ctx) {
	}
	
	public void onResume(Activity ctx) {

	}

	public void onPause(Activity ctx) {

	}

	public void onCreateToolBar(Activity ctx, int place) {

	}

	public void onToolShow(Activity ctx, double x, double y) {
	}

	public void onToolHide(Activity ctx) {
	}

	public void onToolRecycle(Activity ctx) {
	}

	public void onSwitchingaccount(Activity ctx) {
		// The default switch, logout and back-key answers report success codes without doing
		// anything on a channel.
		listener.OnSwitchingaccountListener(18, "默认回调：切换账户成功");
	}

	public void onLogout(Activity ctx) {
		listener.OnLogoutListener(10, "默认回调：注销账户成功");
	}

	public void onKeyBack(Activity ctx) {
		listener.OnOnKeyBackListener(23, "默认回调：返回键调用成功");
	}

	/**
	 * 提交角色信息
	 * 
	 * @param ctx
	 *            上下文
	 * @param extra
	 *            角色信息, 具体详见{@link SubmitData}
	 */
	public void onSubmitUserInfo(Activity ctx, SubmitData extra) {
		listener.OnSubmitUserInfoListener(21,
				"默认回调:本渠道暂无此接口使用");
	}

	/**
	 * 默认回调退出界面
	 */
	public void onExit(Activity ctx) {
		listener.OnNoExitViewListener();
	}
	
	/**
	 * Returns true when no user is logged in, after reporting code 14 to the listener, and false
	 * otherwise; callers go on only on false.
	 */
	public boolean check_login(WXPayInfo payInfo) {
		 boolean flag=true;
			try {
				// A non-null server id on the order replaces the one in wxInfo, so later callbacks
				// report the order's server.
				if(payInfo.getServerId()!=null){
					if (wxInfo.getServerId()==payInfo.getServerId())
					{
					}
					else
					{
						wxInfo.setServerId(payInfo.getServerId());
						Log.i(TAG, "SDK创建订单收到新服务器ID 已更换换服务器id");
					}
				}
			} catch (Exception e) {
				// A failure here is only logged, so the login check below still runs.
				Log.i(TAG, "SDK创建订单前换服务器id失败");
			}
			try {
				 // If the listener throws, the exception is swallowed and flag is still true, so
				 // the order is still refused.
				 if(mTokenInfo==null){
					listener.OnPayProcessListener(14,"未登录",payInfo.getOrderId(),wxInfo.getServerId()+"","","");
					flag=true;
				}else{
					flag=false;
				}
			} catch (Exception e) {
				
			}
			return flag;
		}
	
	public void onCreate(Activity ctx) {
	}

	public void onStart(Activity ctx) {
	}

	public void onStop(Activity ctx) {
	}

	public void onDestroy(Activity ctx) {
	}

	public void onActivityResult(Activity ctx, int requestCode, int resultCode,
			Intent data) {
	}

	public void onNewIntent(Activity ctx, Intent intent) {
	}

	public void onRestart(Activity ctx) {
	}

	public void onConfigurationChanged(Activity ctx, Configuration newConfig) {
	}

	public void onSaveInstanceState(Activity ctx, Bundle outState) {
	}

	public void onRestoreInstanceState(Activity ctx, Bundle savedInstanceState) {
	}

	/**
	 * 权限申请回调
	 * 
	 * @param act
	 *            当前activity
	 * @param requestCode
	 *            请求码
	 * @param permissions
	 *            权限
	 * @param grantResults
	 *            权限结果
	 */
	public void onRequestPermissionResult(Activity act, int requestCode,
			String[] permissions, int[] grantResults) {

	}

	/**
	 * Root view of the splash window, kept in a field so the delayed removal can reach it.
	 */
	LinearLayout linearLayout;

	public void ChannelSplash(final Context activity) {
		// A resource id of 0 means there is no channelsplash drawable; the keep-screen-on flag
		// below is set in both cases.
		int drawableResourceId = WXConfig.getDrawableResourceId(activity, "channelsplash");
		if (drawableResourceId > 0) {
			this.setFirstSplash(activity, drawableResourceId);
		} else {
			WXHelper.getInstance(activity).e(TAG, "not channelsplash,ignore this log");
		}
		((Activity) activity).getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@SuppressWarnings("deprecation")
	void setFirstSplash(final Context activity, final int drawableResourceId) {
		this.linearLayout = new LinearLayout(activity);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout.setGravity(Gravity.CENTER);
		// The splash shows for 2000 ms unless the ChannelSplashTime metadata is all digits, e.g.
		// "3500" gives 3.5 seconds.
		int t = 2000;
		// Prefixing "" turns a null metadata value into "null", which the colour check below skips
		// and the time pattern does not match.
		String metaDataSplashColor = "" + WXHelper.getMetaDataValue(activity, "ChannelSplashBackgroundColor");
		String metaDataSplashTime = "" + WXHelper.getMetaDataValue(activity, "ChannelSplashTime");
		if (metaDataSplashTime != null) {
			Pattern pattern = Pattern.compile("^[0-9]+$");
			Matcher matcher = pattern.matcher(metaDataSplashTime);
			if (matcher.find()) {
				t = Integer.valueOf(metaDataSplashTime);
			}
		}
		// The colour metadata is hex without the '#', e.g. FF000000; Color.parseColor throws
		// IllegalArgumentException for text it cannot parse.
		if (!"null".equals(metaDataSplashColor)) {
			this.linearLayout.setBackgroundColor(Color.parseColor("#" + metaDataSplashColor));
		}
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
		final Resources r = activity.getResources();
		// The stream is opened only to measure the bitmap; the ImageView loads the drawable again
		// by id.
		final InputStream is = r.openRawResource(drawableResourceId);
		BitmapDrawable bmpDraw = new BitmapDrawable(is);
		final Bitmap bmp = bmpDraw.getBitmap();
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int SplashWidth = bmp.getWidth();
		int SplashHeight = bmp.getHeight();
		final ImageView imageView = new ImageView(activity);
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(drawableResourceId);
		int shortWidth = 0;
		int longHeight = 0;
		// The screen's short and long sides are matched to the image's orientation. A square image
		// takes the screen as it is.
		if (SplashWidth < SplashHeight) {
			shortWidth = Math.min(dm.widthPixels, dm.heightPixels);
			longHeight = Math.max(dm.widthPixels, dm.heightPixels);
		} else if (SplashHeight < SplashWidth) {
			shortWidth = Math.max(dm.widthPixels, dm.heightPixels);
			longHeight = Math.min(dm.widthPixels, dm.heightPixels);
		} else {
			shortWidth = dm.widthPixels;
			longHeight = dm.heightPixels;
		}
		// An image smaller than the screen in both directions keeps its own size; otherwise it
		// gets the full screen size and CENTER_INSIDE scales it down. E.g. an 800x1400 image on a
		// 720x1280 portrait screen fails 1400 < 1280, so it is laid out at 720x1280.
		if (SplashWidth < shortWidth && SplashHeight < longHeight) {
			imageView.setLayoutParams(new ViewGroup.LayoutParams(SplashWidth,
					SplashHeight));
		} else {
			imageView.setLayoutParams(new ViewGroup.LayoutParams(shortWidth,
					longHeight));
		}
		final WindowManager mWm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// The default parameters give an application window that fills the screen and covers the
		// activity until it is removed.
		final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		linearLayout.addView(imageView);
		mWm.addView(linearLayout, mParams);
		final int SplashTime = t;
		// The removal runs on the calling thread's looper after SplashTime ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mWm.removeView(linearLayout);
			}
		}, SplashTime);
	}

	/**
	 * Does nothing when check_login reports no login. Otherwise it copies the game's order and the
	 * user's name and uid into an app-server order, shows a progress dialog and sends the order
	 * with Channel_id. The answer arrives in onGotOrderInfo.
	 */
	protected void Create_Order(final WXPayInfo payInfo,final int price,
			final Activity context,WXTokenInfo mTokenInfo,String Channel_id) {
		if(!check_login(payInfo)){
			WX_Pay_OraderInfo Orderinfo = new WX_Pay_OraderInfo();
			Orderinfo.setUsername(mTokenInfo.getName());
			Orderinfo.setOrderId(payInfo.getOrderId());
			Orderinfo.setServerId(payInfo.getServerId());
			Orderinfo.setExtraInfo(payInfo.getExtraInfo());
			Orderinfo.setRoleId(payInfo.getRoleId());
			Orderinfo.setRoleName(payInfo.getRoleName());
			Orderinfo.setGrade(payInfo.getGrade());
			// The server gets the integer amount unchanged, e.g. "600".
			Orderinfo.setAmount(price+"");
			Orderinfo.setSubject(payInfo.getSubject());
			Orderinfo.setDesc(payInfo.getDesc());
			Orderinfo.setProductDesc(payInfo.getProductDesc());
			Orderinfo.setProductName(payInfo.getProductName());
			Orderinfo.setUid(mTokenInfo.getId());
			WX_Create_Order order = new WX_Create_Order(context);
			final ProgressDialog dialogOrder = WXProgressUtil.show(context, "Play800",
					"正在创建订单！");
			order.CreateOrder(Orderinfo, mTokenInfo, new WXInfoListener() {

				@Override
				public void onGotTokenInfo(WXTokenInfo tokenInfo) {

				}

				@Override
				public void onGotOrderInfo(String order) {
					JSONObject obj;
					// An empty answer is replaced by a result of 404, so it fails through the same
					// branch as a server error.
					order = TextUtils.isEmpty(order) ? "{\"result\":404}" : order;
					try {
						obj = new JSONObject(order);
						Log.i(TAG, "创建订单 :" + obj.toString());
						// Only result "0" counts as created, and getString also turns a numeric 0
						// into "0"; any other value dismisses the dialog, shows an alert and
						// reports PAY_FAILED.
						if (obj == null || !("0".equals(obj.getString("result")))) {
							WXProgressUtil.dismiss(dialogOrder);
							AlertDialog.Builder ab = new AlertDialog.Builder(
									context);
							WXHelper.getInstance(context).e(TAG, "创建订单失败");
							ab.setMessage("创建订单失败");
							ab.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
										}
									});
							ab.show();
							listener.OnPayProcessListener(PAY_FAILED, "创建订单失败",
									payInfo.getOrderId(), wxInfo.getServerId(),
									"", "");
							return;
						}
						WXProgressUtil.dismiss(dialogOrder);
						// Order and price reach the channel's pay step as a map in the message, so
						// that step runs on the handler's thread.
						Message msg=handler.obtainMessage();
						Map<String,Object> pay=new HashMap<>();
						pay.put("PayInfo", payInfo);
						pay.put("price", price);
						msg.obj=pay;
						msg.what=PAY;
						handler.sendMessage(msg);
						Log.i(TAG, "创建订单成功");
					} catch (JSONException e) {
						e.printStackTrace();
						// An answer that is not JSON or has no result fails the order too.
						WXProgressUtil.dismiss(dialogOrder);
						listener.OnPayProcessListener(PAY_FAILED, "创建订单失败",
								payInfo.getOrderId(), wxInfo.getServerId(),
								"", "");
					}
				}
			}, Channel_id);
		}
	}
	
	/**
	 * Reports to the app server that the client saw the payment succeed, posting orderid to
	 * /sdk/clientpaysuccess with the common parameters in the query. Response and cancellation are
	 * ignored, so the game is never told whether this report arrived.
	 */
	protected void PayHandler(Activity ctx,final WXPayInfo payInfo){
		Log.i(TAG, payInfo.getOrderId());
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair() {
			@Override
			public String getValue() {
				return payInfo.getOrderId();
			}
			@Override
			public String getName() {
				return "orderid";
			}
		});
		
		WXSdkHttpTask task = new WXSdkHttpTask(ctx);
		String url = WXConfig.HOST + "/sdk/clientpaysuccess?" + WXConfig.getParameter(ctx);
		task.doPost(new WXSdkHttpListener() {
			public void onResponse(String response) {
			}
			@Override
			public void onCancelled() {
				
			}
		}, params, url);
	}

	public String getControlPId() {
		// Reads wxInfo, so a subclass's initSDK must have assigned it first.
		return wxInfo.getPlatformId();
	}
}
