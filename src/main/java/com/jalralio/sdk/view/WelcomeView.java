/*
 * Declares callbacks for an automatic login that yields a user or fails.
 */
package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.model.UserEntity;

public interface WelcomeView extends PBaseView{
    void autoLoginSuccess(UserEntity user);
    void autoLoginFailure();
}
