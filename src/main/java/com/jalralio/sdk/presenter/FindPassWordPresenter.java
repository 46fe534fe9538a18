/*
 * Looks up whether an account or phone number has a bound mobile, as the first step of password
 * recovery. Empty input is rejected locally through checkBindFailure without any request. A
 * non-null server result passes its mobile, username and message to checkBindingSuccess. A null
 * result produces no view call at all.
 */
package com.jalralio.sdk.presenter;

import android.text.TextUtils;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.model.BindingInfo;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.view.FindPassWordView;

/**
 * 功能：找回密码--查询帐号绑定状态
 */
public class FindPassWordPresenter extends PBasePresenter<FindPassWordView> {

    public void checkBindStatus(String account) {
        if (TextUtils.isEmpty(account)) {
            getView().checkBindFailure("请输入正确的登录账号/手机号");
        } else {
            LogUtils.d("Point", "Check the start of the phone");
            PRequest.getMobileNumber(account, new PCallBack<BindingInfo>() {
                @Override
                public void onSuccess(BindingInfo result) {
                    if (result != null) {
                        getView().checkBindingSuccess(result.mobile_phone, result.username, result.msg);
                    }
                }
            });
        }
    }
}
