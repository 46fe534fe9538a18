/*
 * Starts password recovery: the user enters an account, FindPassWordPresenter checks whether it
 * has a bound mobile, and the result returns through the FindPassWordView callbacks. On success
 * the message is shown, this dialog closes, and the verification screen opens with the mobile and
 * account the presenter returned. On failure only a toast appears and the dialog stays open. Back
 * returns to the login dialog, and the help link opens the site's help page.
 */
package com.jalralio.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.presenter.FindPassWordPresenter;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.FindPassWordView;

public class ResetPassWordUI extends PBase <FindPassWordView, FindPassWordPresenter> implements FindPassWordView , View.OnClickListener{

    /**
     * Holds the last trimmed account submitted; the success callback receives its own account
     * argument instead.
     */
    private String account;
    private EditText p_reset_account_et;
    private Button p_reset_button;
    private TextView p_reset_help;


    @Override
    public FindPassWordPresenter createPresenter() {
        return new FindPassWordPresenter();
    }

    @Override
    public FindPassWordView createView() {
        return this;
    }

    @Override
    public void initView() {
        p_reset_account_et = thisDialog.PFindViewById("p_reset_account_et");
        p_reset_button = thisDialog.PFindViewById("p_reset_button");
        p_reset_help = thisDialog.PFindViewById("p_reset_help");
    }

    @Override
    public void initEvent() {
        p_reset_button.setOnClickListener(this);
        p_reset_help.setOnClickListener(this);
    }

    @Override
    public String getContentLayout() {
        return "p_reset_password";
    }

    @Override
    protected void goBack() {
        PSDKHelper.getInstance().loginUI();
    }

    @Override
    public void checkBindingSuccess(String mobile, String account, String msg) {
        PTools.showToast(PSDKHelper.getActivity(),msg);
        //跳转到验证页面
        dismiss();
        PSDKHelper.getInstance().resetPassWordCheckUI(mobile,account);
    }

    @Override
    public void checkBindFailure(String msg) {
        PTools.showToast(PSDKHelper.getActivity(),msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == p_reset_button.getId()){
            account = p_reset_account_et.getText().toString().trim();
            // The trimmed text is sent even if empty; any checking is left to the presenter.
            mPresenter.checkBindStatus(account);
        }else if(id == p_reset_help.getId()){
            // The help URL is the payment base URL plus the site from the init info; an exception
            // while starting the viewer is caught and printed, leaving the dialog as it was.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(PSDKHelper.getPAYUrl()+"/help/index?site="+PSDKHelper.getInitInfo().getSite());
                intent.setData(content_url);
                PSDKHelper.getActivity().startActivity(intent);
            }catch (Exception e){
                if(e != null){
                    e.printStackTrace();
                }
            }
        }
    }
}
