/*
 * Callbacks through which the SDK reports init, login, pay and logout outcomes to the host, each
 * carrying a PEnum status code and a message.
 */
package com.jalralio.sdk.callback;

import com.jalralio.sdk.model.UserEntity;

public interface PListener {
	public void InitListener(PEnum wx, String msg);

	public void LoginListener(PEnum wx, String msg, UserEntity user);

	public void PayListener(PEnum wx, String msg, String cpOrTradeNo);
	
	public void LogoutListener(PEnum wx, String msg);

	public enum PEnum {
		WX_INITIALIZE_SUCCESS, WX_INITIALIZE_FAILURE, WX_LOGIN_SUCCESS, WX_LOGIN_FAILURE, WX_PAY_SUCCESS, WX_PAY_FAILURE, WX_PAY_CLOSE, WX_LOGOUT_SUCCESS, WX_LOGOUT_FAILURE
	}

}
