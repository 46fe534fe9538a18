package com.wx.platform;

/**
 * The game's callbacks from the WX platform. Codes: init 1 success / 2 failure; login 7 / 8;
 * logout 10 / 11; pay 12 paid, 13 failed, 14 not logged in, 0 closed; dashboard 17; switch 18;
 * role data 21; back key 23.
 */
public interface WXCallBackListener {
    void OnOnKeyBackListener(int code, String msg);

    void OnPayProcessListener(int status, String msg, String orderId, String serverId, String extra, String needMsg);

    void OnInitializeListener(int code, String msg);

    void OnExitListener(int code, String msg);

    void OnNoExitViewListener();

    void OnLoginListener(int code, String msg, String extra, String youkeuin, String playOpenuid, String playSessionId);

    void OnLogoutListener(int code, String msg);

    void OnSwitchingaccountListener(int code, String msg);

    void OnSubmitUserInfoListener(int code, String msg);

    void OnShowDashboardListener(int code, String msg);
}
