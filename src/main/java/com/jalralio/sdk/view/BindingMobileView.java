/*
 * Declares callbacks for sending a verification code, with its note type or a failure, and for
 * login success.
 */
package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.model.UserEntity;

public interface BindingMobileView extends PBaseView{
    void sendCodeSuccess(String noteType);
    void sendCodeFailure();
    void loginSuccess(UserEntity user);
}
