/*
 * Logs in with a username and password. Empty strings are sent for the uid and session arguments
 * that the session-based logins fill. On a non-null result the user entity is saved locally first.
 * The view then gets loadTouristView when isRemind is true, or loginSuccess otherwise. Empty
 * credentials only show a toast and send nothing.
 */
package com.jalralio.sdk.presenter;

import android.text.TextUtils;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserInfo;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.LoginView;

/**
 * 功能：登录
 */
public class LoginPresenter extends PBasePresenter<LoginView> {

    public void login(String username, String password) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            PTools.showToast(PSDKHelper.getActivity(), "账号或密码不能为空");
            return;
        }
        LogUtils.d("Point", "Login start");
        PRequest.login(username, password, "", "", new PCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                if (result != null) {
                    LogUtils.d("Point", "Login success");
                    PDBHelper.getInstance().addUser(result.getUserEntity());
                    if (result.isRemind()) {
                        getView().loadTouristView(result.getUserEntity());
                    } else {
                        getView().loginSuccess(result.getUserEntity());
                    }
                }
            }
        });
    }

}
