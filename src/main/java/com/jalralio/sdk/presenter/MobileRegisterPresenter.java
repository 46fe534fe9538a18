/*
 * Drives the mobile login screen. sendCode requests a code with the purpose "login", mobileLogin
 * signs in with the mobile and that code, and defaultLogin signs in without any user input.
 * Successful mobile and default logins save the user through PDBHelper and notify the view.
 * Default login may send the user to the tourist view instead.
 */
package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.Message;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.model.UserInfo;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.view.MobileRegisterView;

/**
 * 功能：手机帐号登录界面
 */
public class MobileRegisterPresenter extends PBasePresenter<MobileRegisterView> {

    public void sendCode(String mobile) {
        LogUtils.d("Point", "Send code start");
        PRequest.sendCode(mobile, "login", new PCallBack<Message>() {
            @Override
            public void onSuccess(Message result) {
                // The server's message is passed straight to the view as the success text.
                getView().sendCodeSuccess(result.msg);
            }

            @Override
            public void onFailure(HttpStatus status) {
                super.onFailure(status);
                getView().sendCodeFailure();
            }
        });
    }

    public void mobileLogin(String account, String yzm) {
        LogUtils.d("Point", "Mobile login start");
        PRequest.mobileLogin(account, yzm, new PCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity user) {
                if (user != null) {
                    LogUtils.d("Point", "Mobile login success");
                    PDBHelper.getInstance().addUser(user);
                    getView().loginSuccess(user);
                } else {
                    // A null user from a successful request is reported through sendCodeFailure,
                    // the same callback used when sending the code fails.
                    getView().sendCodeFailure();
                }
            }
        });
    }

    public void defaultLogin() {
        LogUtils.d("Point", "Default login start");
        PRequest.defaultLogin(new PCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                if (result != null) {
                    LogUtils.d("Point", "Default login success");
                    // When isRemind is true the user goes to loadTouristView instead of
                    // loginSuccess. In either case the user entity is saved afterward.
                    if (result.isRemind()) {//需要提示绑定
                        getView().loadTouristView(result.getUserEntity());
                    } else {
                        getView().loginSuccess(result.getUserEntity());
                    }
                    // Here the save follows the view call, the reverse of mobileLogin's order.
                    PDBHelper.getInstance().addUser(result.getUserEntity());
                }
            }
        });
    }

}
