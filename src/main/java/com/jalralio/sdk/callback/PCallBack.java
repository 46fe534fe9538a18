/*
 * Base HTTP callback for SDK requests. It shows a loading view on the current activity while a
 * request runs and dismisses it on completion. On failure it logs the server's error and shows its
 * message in a toast, and on error it logs the exception. Subclasses supply onSuccess.
 */
package com.jalralio.sdk.callback;

import android.widget.Toast;

import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PAlertManager;

import okhttp3.Request;

public abstract class PCallBack<T> extends PHttpCallback<T> {

	private static final String TAG = PCallBack.class.getSimpleName();
	protected static final int SESSION_TIMEOUT = 1110;

	private PAlertManager pAlertManager = null;

	@Override
	public void onRequestBefore() {
		pAlertManager = new PAlertManager();
		pAlertManager.showLoadingView(PSDKHelper.getActivity(), "加载中..");
	}

	@Override
	public void onComplete() {
		// The null check covers subclasses that override onRequestBefore and never create the
		// alert manager, as the account sync in PSDKHelper does.
		if (pAlertManager != null) {
			pAlertManager.dismissLoadingView();
			pAlertManager = null;
		}
	}

	@Override
	public void onFailure(HttpStatus msg) {
		if (msg != null) {
			LogUtils.d(TAG, "errorcode:" + msg.getData().getErrorcode() + ";msg:" + msg.getData().getMsg());
			Toast.makeText(PSDKHelper.getActivity(), msg.getData().getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		if (e != null) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

}
