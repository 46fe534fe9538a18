/*
 * Checks a new account name and password, then asks the server to register them. On a non-null
 * user it saves the user through PDBHelper and reports success to the attached
 * AccountRegisterView. Empty input goes to the view's registerFailure. Length errors only show a
 * toast, so the view gets no failure call for them.
 */
package com.jalralio.sdk.presenter;

import android.text.TextUtils;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.AccountRegisterView;

/**
 * 功能：帐号注册
 */
public class AccountRegisterPresenter extends PBasePresenter<AccountRegisterView> {

    public void accountRegister(final String account, final String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            getView().registerFailure("账号或密码不能为空");
            return;
        }
        // Accepted account lengths are 5 to 60 characters inclusive. A 4-character name, for
        // example, shows the toast and returns before any request is sent.
        if (account.length() < 5 || account.length() > 60) {
            PTools.showToast(PSDKHelper.getActivity(),"账号长度不能小于5位,大于60位");
            return;
        }
        // Passwords must be 6 to 30 characters inclusive, so a 31-character password stops here
        // the same way.
        if (password.length() < 6 || password.length() > 30) {
            PTools.showToast(PSDKHelper.getActivity(),"密码长度不能小于6位,大于30位");
            return;
        }
        LogUtils.d("Point", "Registration begins");
        PRequest.registByAccount(account, password, new PCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                if (result != null) {
                    LogUtils.d("Point", "Registration success");
                    PDBHelper.getInstance().addUser(result);
                    getView().registerSuccess(result);
                }
            }
        });
    }
}
