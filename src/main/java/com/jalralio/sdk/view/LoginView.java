/*
 * Declares callbacks for a login that yields a user, either signed in or shown a tourist view.
 */
package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.model.UserEntity;

public interface LoginView extends PBaseView{
    void loginSuccess(UserEntity user);
    void loadTouristView(UserEntity user);
}
