/*
 * Shows a dialog that binds a mobile number to an account using an SMS code. The user fills in
 * account, password, mobile and code, or picks a saved account from a popup fed by the local user
 * store. Accounts whose istemp is "3" get their stored password filled in and the account and
 * password fields locked. The resend button starts a 60-second CountDownTimer and asks the
 * presenter for a code. The presenter reports back through sendCodeSuccess, sendCodeFailure or
 * loginSuccess. backView decides where back navigation goes, and dismiss tears down the timer and
 * the shared popup.
 */
package com.jalralio.sdk.ui;

import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.callback.PPopCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.custom.AccountPoPuHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.presenter.BindingMobilePresenter;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.BindingMobileView;

import java.util.List;

/**
 * 绑定手机
 */
public class BindingMobileUI extends PBase<BindingMobileView, BindingMobilePresenter> implements BindingMobileView, View.OnClickListener {

    private EditText p_binding_mobile_number,p_binding_pwd_et, p_binding_code_et, p_binding_username_et;
    private Button p_binding_button;
    private TextView p_binding_again;
    private ImageView p_binding_eye, p_binding_drop_down;
    /**
     * user is the caller's account and is handed back to the tourist tip screen; currentUser is
     * the stored account last chosen for prefill.
     */
    private UserEntity user;
    private RelativeLayout p_binding_rl,p_pop;
    /**
     * Names the screen that opened this dialog; goBack chooses its target from it.
     */
    private String backView;
    private UserEntity currentUser;

    public BindingMobileUI(UserEntity user, String backView) {
        this.user = user;
        this.backView = backView;
        // Prefills from the first stored user, but only when the username field has already been
        // looked up.
        List<UserEntity> list = PDBHelper.getInstance().SearchUser();
        if (list != null && list.size() > 0) {
            if (p_binding_username_et != null) {
                currentUser = list.get(0);
                // For istemp "3" the stored password is shown read-only, and the eye is hidden so
                // it can't be revealed.
                if ("3".equals(currentUser.getIstemp())) {
                    p_binding_eye.setVisibility(View.INVISIBLE);
                    p_binding_pwd_et.setText(currentUser.getPassword());
                    p_binding_pwd_et.setEnabled(false);
                    p_binding_username_et.setEnabled(false);
                }
                p_binding_username_et.setText(currentUser.getAccount());
            }
        }
    }

    @Override
    public BindingMobilePresenter createPresenter() {
        return new BindingMobilePresenter();
    }

    @Override
    public BindingMobileView createView() {
        return this;
    }

    @Override
    public void initView() {
        p_binding_mobile_number = thisDialog.PFindViewById("p_binding_mobile_number");
        p_binding_eye = thisDialog.PFindViewById("p_binding_eye");
        p_binding_pwd_et = thisDialog.PFindViewById("p_binding_pwd_et");
        p_binding_again = thisDialog.PFindViewById("p_binding_again");
        p_binding_code_et = thisDialog.PFindViewById("p_binding_code_et");
        p_binding_button = thisDialog.PFindViewById("p_binding_button");
        p_binding_drop_down = thisDialog.PFindViewById("p_binding_drop_down");
        p_binding_username_et = thisDialog.PFindViewById("p_binding_username_et");
        p_binding_rl = thisDialog.PFindViewById("p_binding_rl");
        p_pop = thisDialog.PFindViewById("p_pop");
    }

    @Override
    public void initEvent() {
        p_binding_eye.setOnClickListener(this);
        p_binding_again.setOnClickListener(this);
        p_binding_button.setOnClickListener(this);
        p_binding_drop_down.setOnClickListener(this);
    }

    @Override
    public String getContentLayout() {
        return "p_binding_mobile";
    }


    @Override
    protected void goBack() {
        // "switchUI", "loginUI" and "mobileUI" lead to the tourist tip screen with the same user
        // and backView, and "bindingUI" leads to login. Any other value does nothing.
        if ("switchUI".equals(backView) || "loginUI".equals(backView) || "mobileUI".equals(backView)) {
            PSDKHelper.getInstance().touristTipUI(user, backView);
        } else if ("bindingUI".equals(backView)) {
            PSDKHelper.getInstance().loginUI();
        }
    }

    @Override
    public void sendCodeSuccess(String msg) {
        PTools.showToast(PSDKHelper.getActivity(), msg);
    }

    @Override
    public void sendCodeFailure() {
        // CountDownTimer.cancel does not call onFinish, so it is called here to re-enable the
        // resend button and restore its label.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void loginSuccess(UserEntity user) {
        // Dismissing first stops the timer and hides the popup before the listener is told and the
        // welcome screen opens.
        dismiss();
        PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS, "登录成功", user);
        PSDKHelper.getInstance().welcomeUI(user, false);
    }

    /**
     * count's parity picks the arrow angle on each drop-down tap; it starts at 1 so the first tap
     * gives 180.
     */
    private int count = 1;
    private int rotation= 0;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == p_binding_button.getId()) {
            String mobile = p_binding_mobile_number.getText().toString().trim();
            String account = p_binding_username_et.getText().toString().trim();
            String password = p_binding_pwd_et.getText().toString().trim();
            String code = p_binding_code_et.getText().toString().trim();

            // All four fields are required; any empty one only shows a toast.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                PTools.showToast(PSDKHelper.getActivity(), "账号,密码,手机号,验证码不能为空");
            } else {
                mPresenter.binding(account, password, mobile, code);
            }
        } else if (viewId == p_binding_eye.getId()) {
            int inputType = p_binding_pwd_et.getInputType();
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == inputType) {
                p_binding_pwd_et.setInputType(InputType.TYPE_CLASS_TEXT);
                p_binding_eye.setBackgroundResource(PTools.getResId(PSDKHelper.getActivity(), "drawable", "p_eye_on"));
            } else {
                p_binding_pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                p_binding_eye.setBackgroundResource(PTools.getResId(PSDKHelper.getActivity(), "drawable", "p_eye_off"));
            }
            p_binding_pwd_et.setSelection(p_binding_pwd_et.length());
        } else if (viewId == p_binding_again.getId()) {
            String mobile = p_binding_mobile_number.getText().toString().trim();
            // A timer that is null (after dismiss) or a number rejected by checkPhoneNumber gives
            // the "enter a correct phone number" toast. Otherwise the button is disabled and the
            // countdown runs before the request is sent.
            if (timer != null && PTools.checkPhoneNumber(mobile)) {
                timer.start();
                p_binding_again.setEnabled(false);
                mPresenter.sendCode(mobile);
            } else {
                PTools.showToast(PSDKHelper.getActivity(), "请输入正确的手机号");
            }
        } else if (viewId == p_binding_drop_down.getId()) {
            // Worked trace: count 1 gives 180 and becomes 2 after the popup opens. Picking an item
            // sets 360 and makes it 3, so the next tap again gives 180.
            if(count % 2 == 0){
                rotation= 360;
            }else{
                rotation= 180;
            }
            p_binding_drop_down.setRotation(rotation);
            List<UserEntity> list = PDBHelper.getInstance().SearchUser();
            // The popup is sized to the p_pop container's width and anchored to it, listing every
            // stored user.
            AccountPoPuHelper.getInstance(PSDKHelper.getActivity()).setData(list).setWidthPX(p_pop.getWidth()).setCallBack(new PPopCallBack() {
                @Override
                public void onClick(UserEntity user) {
                    currentUser = user;
                    // Temporary accounts get their stored password locked in. Other accounts clear
                    // the password and unlock both fields so it can be typed.
                    if ("3".equals(currentUser.getIstemp())) {
                        p_binding_eye.setVisibility(View.INVISIBLE);
                        p_binding_pwd_et.setText(currentUser.getPassword());
                        p_binding_pwd_et.setEnabled(false);
                        p_binding_username_et.setEnabled(false);
                    } else {
                        p_binding_eye.setVisibility(View.VISIBLE);
                        p_binding_pwd_et.setText(null);
                        p_binding_pwd_et.setEnabled(true);
                        p_binding_username_et.setEnabled(true);
                    }
                    p_binding_drop_down.setRotation(360);
                    // Counts the selection so the parity stays in step with the arrow reset to 360
                    // just above.
                    count++;
                    p_binding_username_et.setText(user.getAccount());
                    p_binding_username_et.setSelection(p_binding_username_et.length());
                }
            }).showPopupWindow(p_pop);
            count++;
        }
    }

    /**
     * Runs 60000 ms in 1000 ms ticks. The label shows whole seconds left, e.g. 59000 ms gives
     * "59", after a grey "resend" prefix.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            p_binding_again.setText(Html.fromHtml("<font color=\"#DADADA\">重新发送</font><font color=\"#549C36\">\n" + (millisUntilFinished / 1000) + "</font>"));
        }

        // Also called directly on send failure and dismiss, so it must stay safe to run when the
        // timer never started.
        public void onFinish() {
            p_binding_again.setEnabled(true);
            p_binding_again.setText(Html.fromHtml("<font color=\"#549C36\">获取验证码</font>"));
        }
    };


    /**
     * After the base dismiss, the timer is stopped, its label reset and the field nulled so no
     * later resend can start it. The shared popup singleton is also hidden.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
            timer = null;
        }
        AccountPoPuHelper.getInstance(PSDKHelper.getActivity()).hidePopupWindow();
    }
}
