/*
 * Declares callbacks for sending a verification code and for logging in, with success or failure
 * for each, plus a tourist view for a given user.
 */
package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.model.UserEntity;

public interface MobileRegisterView extends PBaseView{
    void sendCodeSuccess(String noteType);
    void loginSuccess(UserEntity user);
    void sendCodeFailure();
    void loginFailure();
    void loadTouristView(UserEntity user);
}
