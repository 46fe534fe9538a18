/*
 * Runs the second step of a password reset: it masks the security phone number, starts a 60-second
 * countdown on the resend link, and sends the account, phone, new password and code to the
 * presenter. The presenter answers through the view callbacks. A successful reset closes the
 * dialog and opens login; a failed code send stops the countdown early. The single CountDownTimer
 * is shared by the constructor, the resend link, sendCodeFailure and dismiss, and once dismiss
 * sets it to null, every later timer step is skipped.
 */
package com.jalralio.sdk.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.presenter.FindPassWordMorePresenter;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.FindPassWordMoreView;

public class RestPassWordCheckUI extends PBase<FindPassWordMoreView, FindPassWordMorePresenter> implements FindPassWordMoreView, View.OnClickListener {

    private EditText p_reset_pwd_et;
    private EditText p_reset_code_et;
    private Button p_reset_button;
    private ImageView p_reset_eye;
    private TextView p_reset_again;
    private TextView p_reset_mobile_number;

    /**
     * Phone number and account passed in by the previous reset step; both are sent unchanged with
     * each reset request, and the phone number is also used for each resend.
     */
    private String mobile;
    private String account;

    @Override
    public FindPassWordMorePresenter createPresenter() {
        return new FindPassWordMorePresenter();
    }

    @Override
    public FindPassWordMoreView createView() {
        return this;
    }

    @Override
    public void initView() {
        p_reset_mobile_number = thisDialog.PFindViewById("p_reset_mobile_number");
        p_reset_eye = thisDialog.PFindViewById("p_reset_eye");
        p_reset_pwd_et = thisDialog.PFindViewById("p_reset_pwd_et");
        p_reset_again = thisDialog.PFindViewById("p_reset_again");
        p_reset_code_et = thisDialog.PFindViewById("p_reset_code_et");
        p_reset_button = thisDialog.PFindViewById("p_reset_button");
    }

    @Override
    public void initEvent() {
        p_reset_eye.setOnClickListener(this);
        p_reset_again.setOnClickListener(this);
        p_reset_button.setOnClickListener(this);
    }

    @Override
    public String getContentLayout() {
        return "p_reset_password_check";
    }

    @Override
    protected void goBack() {
        PSDKHelper.getInstance().resetPassWordUI();
    }


    @Override
    public void sendCodeSuccess(String msg) {
        PTools.showToast(PSDKHelper.getActivity(), msg);
    }

    @Override
    public void sendCodeFailure() {
        // CountDownTimer.cancel does not call onFinish, so it is called by hand to re-enable the
        // resend link and restore its label at once rather than after the full minute.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void resetSuccess(String msg) {
        PTools.showToast(PSDKHelper.getActivity(), msg);
        dismiss();
        PSDKHelper.getInstance().loginUI();
    }

    @Override
    public void resetFailure() {


    }

    /**
     * Counts down 60000 ms in 1000 ms steps; the resend link stays disabled from start until
     * onFinish runs.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {  //1分钟
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left in a second color, e.g. 59500 ms left gives 59.
            String html = "<font color=\"#DADADA\">重新发送   </font><font color=\"#549C36\">\n"
                    + millisUntilFinished / 1000 + "</font>";
            p_reset_again.setText(Html.fromHtml(html));
        }

        @Override
        public void onFinish() {
            // Re-enables the resend link so the user can request another code.
            p_reset_again.setEnabled(true);
            String html = "<font color=\"#549C36\">获取验证码</font>";
            p_reset_again.setText(Html.fromHtml(html));
        }
    };

    public RestPassWordCheckUI(String mobile, String account) {
        this.mobile = mobile;
        this.account = account;
        // The countdown starts as soon as the dialog is built, because a code has already been
        // requested for this number.
        if (timer != null) {
            timer.start();
            p_reset_again.setEnabled(false);
        }
        // Masks the number to its first 3 and last 4 characters, e.g. "13812345678" becomes
        // "138****5678"; the number must have at least 4 characters or substring throws.
        p_reset_mobile_number.setText("您的密保手机是" + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) + ",请查收");
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {


        int ResId = view.getId();
        if (ResId == p_reset_button.getId()) {

            // Both inputs are trimmed, so spaces at either end count neither toward the length nor
            // as a code.
            String password = p_reset_pwd_et.getText().toString().trim();
            String code = p_reset_code_et.getText().toString().trim();

            // The password must be 6 to 30 characters, the same rule as registration.
            if (!(password.length() >= 6) || !(password.length() <= 30)) {
                PTools.showToast(PSDKHelper.getActivity(), "密码长度不能小于6位,大于30位");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                PTools.showToast(PSDKHelper.getActivity(), "验证码不能为空");
                return;
            }

            // Runs only once both checks pass; the result comes back through resetSuccess or
            // resetFailure.
            mPresenter.resetPassword(account, mobile, password, code);


        } else if (ResId == p_reset_eye.getId()) {

            int inputType = p_reset_pwd_et.getInputType();
            // Only the exact plain-text-plus-password type counts as hidden; any other type,
            // including the layout's own, is switched to hidden on the tap.
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == inputType) {
                p_reset_pwd_et.setInputType(InputType.TYPE_CLASS_TEXT);
                p_reset_eye.setBackgroundResource(PTools.getResId(PSDKHelper.getActivity(), "drawable", "p_eye_on"));
            } else {
                p_reset_pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                p_reset_eye.setBackgroundResource(PTools.getResId(PSDKHelper.getActivity(), "drawable", "p_eye_off"));
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            p_reset_pwd_et.setSelection(p_reset_pwd_et.length());

        } else if (ResId == p_reset_again.getId()) {

            // After dismiss has cleared the timer, taps on the resend link do nothing.
            if (timer != null) {
                //验证码计时器
                timer.start();
                p_reset_again.setEnabled(false);
                // The countdown is started before the request, so the link is locked even while
                // the request is in flight; sendCodeFailure unlocks it.
                mPresenter.sendCode(mobile);
            }
        }
    }


    @Override
    public void dismiss() {

        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
            // Clearing the timer makes later resend taps and sendCodeFailure calls skip their
            // timer work.
            timer = null;
        }
    }


}
