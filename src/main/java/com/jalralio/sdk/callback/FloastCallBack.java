package com.jalralio.sdk.callback;

/**
 * Click on the float button.
 */
public interface FloastCallBack {
    void onClick();
}
