package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;

/**
 * Callbacks for the code and new password of a password reset.
 */
public interface FindPassWordMoreView extends PBaseView {
    void sendCodeSuccess(String msg);
    void sendCodeFailure();
    void resetSuccess(String msg);
    void resetFailure();
}
