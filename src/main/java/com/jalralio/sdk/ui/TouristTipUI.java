/*
 * Warns a tourist (guest) user and offers two ways on: bind a mobile number or keep playing as a
 * guest. The backView string given at construction is used in two places. goBack uses it to choose
 * which screen to reopen, and the binding screen receives it so it can later return to the same
 * place. Continuing as a guest reports a login success to the host listener and opens the welcome
 * screen.
 */
package com.jalralio.sdk.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.presenter.TouristTipPresenter;
import com.jalralio.sdk.view.TouristTipView;

public class TouristTipUI extends PBase<TouristTipView, TouristTipPresenter> implements TouristTipView, View.OnClickListener {

    private UserEntity user;
    /**
     * Expected to be "loginUI", "switchUI" or "mobileUI"; any other value makes goBack just close
     * this dialog without opening another screen.
     */
    private String backView;
    private TextView p_tip_tv;
    private Button p_tips_button;
    private TextView p_tips_continue;


    @Override
    protected TouristTipPresenter createPresenter() {
        return new TouristTipPresenter();
    }

    @Override
    protected TouristTipView createView() {
        return this;
    }

    @Override
    protected void initView() {

        p_tip_tv = thisDialog.PFindViewById("p_tip_tv");
        p_tips_button = thisDialog.PFindViewById("p_tips_button");
        p_tips_continue = thisDialog.PFindViewById("p_tips_continue");
    }

    @Override
    protected void initEvent() {

        p_tip_tv.setOnClickListener(this);
        p_tips_button.setOnClickListener(this);
        p_tips_continue.setOnClickListener(this);
    }

    @Override
    protected String getContentLayout() {
        return "p_tourist_tip";
    }

    @Override
    protected void goBack() {

        dismiss();
        if ("loginUI".equals(backView)) {
            PSDKHelper.getInstance().loginUI();
        } else if ("switchUI".equals(backView)) {
            PSDKHelper.getInstance().switchAccountUI();
        } else if ("mobileUI".equals(backView)) {
            PSDKHelper.getInstance().mobileRegisterUI();

        }

    }

    public TouristTipUI(UserEntity user, String backView) {

        this.user = user;
        this.backView = backView;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int ResId = view.getId();
        // Tapping the tip text is registered as a click but does nothing.
        if (ResId == p_tip_tv.getId()) {

        } else if (ResId == p_tips_button.getId()) {

            dismiss();
            // Passes backView along so the binding screen can route back to the same caller.
            PSDKHelper.getInstance().bindingMobileUI(user, backView);

        } else if (ResId == p_tips_continue.getId()) {

            // With a null user the continue button does nothing and the dialog stays open.
            if (user != null) {
                dismiss();
                PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS, "登录成功", user);
                PSDKHelper.getInstance().welcomeUI(user, false);
            }

        }
    }
}
