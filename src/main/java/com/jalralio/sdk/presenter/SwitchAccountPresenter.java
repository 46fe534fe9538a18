/*
 * Logs in with an account, uid and session token, passing an empty password to the shared login
 * request. A non-null result is saved through PDBHelper. It then goes to loadTouristView when
 * isRemind is true, or to loginSuccess otherwise.
 */
package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.UserInfo;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.view.SwitchAccountView;

/**
 * 功能：切换登录
 */
public class SwitchAccountPresenter extends PBasePresenter<SwitchAccountView> {

    public void sessionLogin(String account, String uid, String session) {
        LogUtils.d("Point", "session start");
        PRequest.login(account, "", uid, session, new PCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                if (result != null) {
                    LogUtils.d("Point", "session success");
                    PDBHelper.getInstance().addUser(result.getUserEntity());
                    if (result.isRemind()) {
                        getView().loadTouristView(result.getUserEntity());
                    } else {
                        getView().loginSuccess(result.getUserEntity());
                    }
                }
            }

            @Override
            public void onFailure(HttpStatus status) {
                super.onFailure(status);
                // Only error code 1110 triggers sessionFailure. Any other code gets just the base
                // failure handling and leaves the view untouched.
                switch (status.getData().getErrorcode()) {
                    case 1110:
                        getView().sessionFailure();
                        break;
                }
            }
        });
    }

}
