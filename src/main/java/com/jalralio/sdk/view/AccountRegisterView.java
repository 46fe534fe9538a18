/*
 * Declares callbacks for a registration attempt: success with the user, or failure with a message.
 */
package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.model.UserEntity;

public interface AccountRegisterView extends PBaseView{
    void registerSuccess(UserEntity user);
    void registerFailure(String msg);
}
