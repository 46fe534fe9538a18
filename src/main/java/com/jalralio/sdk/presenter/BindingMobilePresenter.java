/*
 * Binds a guest account to a mobile number in two steps. sendCode requests a verification code
 * with the purpose "bind", then binding submits the username, password, mobile and that code. A
 * successful bind logs the user in on the view and saves the returned user through PDBHelper. Null
 * results from either request are ignored.
 */
package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.Message;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.view.BindingMobileView;

/**
 * 功能：游客注册帐号绑定界面
 */
public class BindingMobilePresenter extends PBasePresenter<BindingMobileView> {

    public void sendCode(final String mobile) {
        LogUtils.d("Point", "Send code start");
        PRequest.sendCode(mobile, "bind", new PCallBack<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (result != null) {
                    LogUtils.d("Point", "Send code success");
                    getView().sendCodeSuccess(result.msg);
                }
            }

            @Override
            public void onFailure(HttpStatus status) {
                // The base PCallBack failure handling runs before the view is told that the code
                // was not sent.
                super.onFailure(status);
                getView().sendCodeFailure();
            }
        });
    }

    public void binding(final String username, final String password, final String mobile, final String yzm) {
        LogUtils.d("Point", "Bindings start");
        PRequest.binding(username, password, mobile, yzm, new PCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                if (result != null) {
                    LogUtils.d("Point", "Bindings success");
                    // Unlike registration and password login, the view is notified before the user
                    // is saved locally.
                    getView().loginSuccess(result);
                    PDBHelper.getInstance().addUser(result);
                }
            }
        });
    }
}
