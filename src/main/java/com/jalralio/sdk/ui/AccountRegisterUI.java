/*
 * Shows the account registration dialog and hands the entered account and password to its
 * presenter. The PBase pair createPresenter/createView supplies the presenter and this class as
 * its view. initView looks up the widgets by name in the "p_register_account" layout, and
 * initEvent routes their clicks to onClick. The register button only goes to the presenter once
 * the agreement checkbox is ticked. The presenter answers through registerSuccess, which notifies
 * the SDK listener, closes the dialog and opens the welcome screen, or through registerFailure,
 * which shows a toast.
 */
package com.jalralio.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.presenter.AccountRegisterPresenter;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.AccountRegisterView;

/**
 * 账号注册界面
 */
public class AccountRegisterUI extends PBase<AccountRegisterView, AccountRegisterPresenter> implements AccountRegisterView, View.OnClickListener {

    /**
     * Stay null until initView fills them, so initEvent and onClick depend on initView having run
     * first.
     */
    private EditText p_register_account_et, p_register_password_et;
    private Button p_register_button;
    private ImageView p_register_eye;
    private CheckBox p_register_cb;
    private TextView p_register_agree, p_register_user_protocol;

    @Override
    public AccountRegisterPresenter createPresenter() {
        return new AccountRegisterPresenter();
    }

    @Override
    public AccountRegisterView createView() {
        return this;
    }

    @Override
    public void initView() {
        // Widgets are found by their resource name string through the dialog rather than by
        // generated ids.
        p_register_account_et = thisDialog.PFindViewById("p_register_account_et");
        p_register_password_et = thisDialog.PFindViewById("p_register_password_et");
        p_register_button = thisDialog.PFindViewById("p_register_button");
        p_register_eye = thisDialog.PFindViewById("p_register_eye");
        p_register_cb = thisDialog.PFindViewById("p_register_cb");
        p_register_agree = thisDialog.PFindViewById("p_register_agree");
        p_register_user_protocol=  thisDialog.PFindViewById("p_register_user_protocol");
    }

    @Override
    public void initEvent() {
        p_register_button.setOnClickListener(this);
        p_register_eye.setOnClickListener(this);
        p_register_agree.setOnClickListener(this);
        p_register_user_protocol.setOnClickListener(this);
    }

    @Override
    public String getContentLayout() {
        return "p_register_account";
    }


    @Override
    protected void goBack() {
        // Backing out of registration returns to the login screen.
        PSDKHelper.getInstance().loginUI();
    }

    @Override
    public void registerSuccess(UserEntity user) {
        // A successful registration is reported to the host with the WX_LOGIN_SUCCESS code and a
        // "logged in" message. The dialog closes before the welcome screen opens.
        PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS, "登录成功", user);
        dismiss();
        PSDKHelper.getInstance().welcomeUI(user, false);
    }

    @Override
    public void registerFailure(String msg) {
        // The presenter supplies the failure text, which is shown as a toast on the host activity.
        PTools.showToast(PSDKHelper.getActivity(), msg);
    }

    @Override
    public void onClick(View view) {
        // Works out which widget was tapped by comparing its id with each field's id in turn.
        int viewId = view.getId();
        if (viewId == p_register_button.getId()) {
            // Both values are trimmed but not checked for emptiness here. Whatever was typed, even
            // an empty string, reaches the presenter once the box is ticked.
            String account = p_register_account_et.getText().toString().trim();
            String password = p_register_password_et.getText().toString().trim();

            // Without the agreement box ticked, only a toast asking the user to read and agree to
            // the user service agreement is shown.
            if (!p_register_cb.isChecked()) {
                PTools.showToast(PSDKHelper.getActivity(), "请阅读并同意《用户服务协议》");
            } else {
                mPresenter.accountRegister(account, password);
            }
        } else if (viewId == p_register_eye.getId()) {
            // Toggles visibility: an input type exactly equal to TEXT|PASSWORD (1|128 = 129) means
            // hidden, so it becomes plain text 1 with the open-eye icon. Any other value is set
            // back to 129 with the closed-eye icon.
            int inputType = p_register_password_et.getInputType();
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == inputType) {
                p_register_password_et.setInputType(InputType.TYPE_CLASS_TEXT);
                p_register_eye.setBackgroundResource(PTools.getResId(PSDKHelper.getActivity(), "drawable", "p_eye_on"));
            } else {
                p_register_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                p_register_eye.setBackgroundResource(PTools.getResId(PSDKHelper.getActivity(), "drawable", "p_eye_off"));
            }
            // Puts the cursor back at the end of the text after the input type change.
            p_register_password_et.setSelection(p_register_password_et.length());
        } else if (viewId == p_register_cb.getId() || viewId == p_register_agree.getId()) {
            // Flips the agreement box, so a tap on the agree text acts like a tap on the box.
            if(p_register_cb.isChecked()){
                p_register_cb.setChecked(false);
            }else{
                p_register_cb.setChecked(true);
            }
        }else if(viewId==p_register_user_protocol.getId()){
            try {
                // Opens the user protocol page, built as the SDK pay URL plus
                // "/userprotocol.html", with a VIEW intent started from the host activity.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(PSDKHelper.getPAYUrl()+"/userprotocol.html");
                intent.setData(content_url);
                PSDKHelper.getActivity().startActivity(intent);
            } catch (Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
        }
    }
}
