/*
 * Handles the phone-verification step of password recovery. sendCode asks for a code with the
 * purpose "find", and resetPassword submits the account, new password, mobile and that code. The
 * view gets sendCodeSuccess with the server's message, or sendCodeFailure when the request fails.
 * After a reset it gets resetSuccess or resetFailure.
 */
package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.Message;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.view.FindPassWordMoreView;

/**
 * 功能：找回密码--验证手机所用的发送验证码与校验
 */
public class FindPassWordMorePresenter extends PBasePresenter<FindPassWordMoreView> {

    public void sendCode(String mobile) {
        LogUtils.d("Point", "Send code start");
        PRequest.sendCode(mobile, "find", new PCallBack<Message>() {
            @Override
            public void onSuccess(Message result) {
                getView().sendCodeSuccess(result.msg);
            }

            @Override
            public void onFailure(HttpStatus status) {
                super.onFailure(status);
                getView().sendCodeFailure();
            }
        });
    }

    public void resetPassword(String account, final String mobile, String newPassword, String yzm) {
        LogUtils.d("Point", "reset start");
        // The argument order differs from this method's own parameters: the new password is passed
        // before the mobile number.
        PRequest.resetPassword(account, newPassword, mobile, yzm, new PCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                if (result != null) {
                    LogUtils.d("Point", "reset success");
                    getView().resetSuccess("密码重置成功,请重新登录");
                } else {
                    // A successful response with a null body is reported as a failed reset.
                    getView().resetFailure();
                }
            }
        });

    }
}
