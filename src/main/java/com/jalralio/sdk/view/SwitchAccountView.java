/*
 * Declares callbacks for a failed session, a successful login, or loading a tourist view for a
 * user.
 */
package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.model.UserEntity;

public interface SwitchAccountView extends PBaseView{
    void sessionFailure();
    void loginSuccess(UserEntity user);
    void loadTouristView(UserEntity user);
}
