package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;

/**
 * Callbacks for the bound-phone check of a password reset.
 */
public interface FindPassWordView extends PBaseView {
    void checkBindingSuccess(String mobile, String account, String msg);
    void checkBindFailure(String msg);
}
