package com.wx.appserver;

/**
 * Answers from the app server: a cancelled request reports a null token, an order its raw JSON.
 */
public interface WXInfoListener {
    void onGotTokenInfo(WXTokenInfo tokenInfo);

    void onGotOrderInfo(String order);
}
