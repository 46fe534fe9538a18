/*
 * Performs the automatic login at game start using an account, uid and session with an empty
 * password. Success saves the user and calls autoLoginSuccess. Failure calls autoLoginFailure
 * after the base handling. Each view call checks getView for null first, unlike the other
 * presenters.
 */
package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.view.WelcomeView;

/**
 * 功能：游戏开启自动登录接口调用
 */
public class WelcomePresenter extends PBasePresenter<WelcomeView> {

    public void autoLogin(String account, String uid, String session) {
        LogUtils.d("Point", "welcome  start");
        PRequest.login(account, "", uid, session, new PCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity user) {
                if (user != null) {
                    LogUtils.d("Point", "welcome success");
                    // The locally saved entry for this user is refreshed with the server's copy
                    // before the view is notified.
                    PDBHelper.getInstance().addUser(user);//如果登录成功更新本地保存的用户信息
                    WelcomeView view = getView();
                    if (null != view) view.autoLoginSuccess(user);
                }
            }

            @Override
            public void onFailure(HttpStatus status) {
                super.onFailure(status);
                WelcomeView view = getView();
                if (null != view) view.autoLoginFailure();
            }

            // These empty overrides replace the base onRequestBefore and onComplete, so the
            // PCallBack behaviour for them does not run for this request.
            @Override
            public void onRequestBefore() {
                //不用加载动画
            }

            @Override
            public void onComplete() {
                //不用取消加载动画
            }
        });
    }
}
