/*
 * Shows a welcome banner at the top of the screen in one of two modes chosen by isAuto. In auto
 * mode the constructor shows a spinner, and after 2 seconds a background Timer posts the session
 * login to the UI thread. The presenter then either fades in the greeting, reports success and
 * closes after 1 second, or opens mobile registration. In the other mode the greeting is shown at
 * once and show closes the banner after 2 seconds. Tapping the switch link at any time cancels the
 * pending login, logs out and restarts login.
 */
package com.jalralio.sdk.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.presenter.WelcomePresenter;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.WelcomeView;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeUI extends PBase<WelcomeView, WelcomePresenter> implements WelcomeView, View.OnClickListener {

    private AlphaAnimation appearAnimation;
    private TextView p_welcome_account, p_welcome_switch;
    private LinearLayout p_welcome_loading;
    private RelativeLayout p_welcome_display;
    private TextView p_welcome_greet;
    private Timer timer = null;
    /**
     * Account shortened for display, set once in the constructor and reused by the success
     * greeting.
     */
    private String displayName = "";


    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected WelcomeView createView() {
        return this;
    }

    @Override
    protected void initView() {
        // Places the dialog at the top of the window with its own enter and exit animation style.
        thisDialog.getWindow().setWindowAnimations(PTools.getResId(PSDKHelper.getActivity(), "style", "p_auto_anim"));
        thisDialog.getWindow().setGravity(Gravity.TOP);
        p_welcome_account = thisDialog.PFindViewById("p_welcome_account");
        p_welcome_switch = thisDialog.PFindViewById("p_welcome_switch");
        p_welcome_loading = thisDialog.PFindViewById("p_welcome_loading");
        p_welcome_display = thisDialog.PFindViewById("p_welcome_display");
        p_welcome_greet = thisDialog.PFindViewById("p_welcome_greet");
        p_welcome_circle = thisDialog.PFindViewById("p_welcome_circle");
    }

    @Override
    protected void initEvent() {

        p_welcome_switch.setOnClickListener(this);
    }

    @Override
    protected String getContentLayout() {
        return "p_welcome_main";
    }

    @Override
    protected void goBack() {
    }


    @Override
    public void autoLoginSuccess(UserEntity user) {

        // Fades the greeting panel in from transparent to opaque over 800 ms while the loading row
        // is hidden.
        appearAnimation = new AlphaAnimation(0.0F, 1.0F);
        appearAnimation.setDuration(800);
        p_welcome_loading.setVisibility(View.GONE);
        p_welcome_display.setVisibility(View.VISIBLE);
        p_welcome_display.startAnimation(appearAnimation);
        p_welcome_greet.setText(displayName + ",欢迎您进入游戏!");
        PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS, "登录成功", user);
        // Only auto mode closes here, after 1000 ms; the other mode is closed by the delay in
        // show.
        if (isAuto) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 1000);
        }
    }

    @Override
    public void autoLoginFailure() {
        // A failed session login sends the user to mobile registration, then this banner closes.
        PSDKHelper.getInstance().mobileRegisterUI();
        dismiss();
    }

    /**
     * True means log in with the stored session; false means the login already happened and only
     * the greeting is shown.
     */
    private boolean isAuto = false;

    public WelcomeUI(UserEntity user, boolean isAuto) {

        this.isAuto = isAuto;
        // displayName is the name shown to the user: an email keeps the part before "@"; an
        // account of 11 or more characters shows its first 3 and last 4 with "****" between, e.g.
        // "13812345678" becomes "138****5678".
        displayName = user.getAccount();
        try {
            if (PTools.checkMailBox(user.getAccount())) {
                displayName = user.getAccount().split("@")[0];
            } else if (user.getAccount().length() >= 11) {
                displayName = user.getAccount().substring(0, 3) + "****" + user.getAccount().substring(user.getAccount().length() - 4);
            }

        } catch (Exception e) {
            // Any exception while shortening falls back to showing the full account.
            displayName = user.getAccount();
            if (null != e) {
                e.printStackTrace();
            }
        }
        if (isAuto) {
            // Spins the circle around its centre once per 1000 ms, repeating up to 1000 more
            // times, until dismiss cancels it.
            rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000L);
            rotateAnimation.setRepeatCount(1000);
            p_welcome_circle.startAnimation(rotateAnimation);
            p_welcome_loading.setVisibility(View.VISIBLE);
            p_welcome_account.setText(displayName + " 登录中...");
            // The 2000 ms delay keeps the "logging in" state on screen before the request; if no
            // activity is available when it fires, the login is not started.
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    if (PSDKHelper.getActivity() != null) {

                        PSDKHelper.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The switch link is disabled once the request starts, so a tap
                                // can no longer abort a login already in flight.
                                p_welcome_switch.setEnabled(false);
                                mPresenter.autoLogin(user.getAccount(), user.getUid(), user.getSessionid());

                            }
                        });
                    }

                }
            }, 2000);

        } else {
            p_welcome_display.setVisibility(View.VISIBLE);
            p_welcome_greet.setText(displayName + ",欢迎您进入游戏!");
        }


    }

    private ImageView p_welcome_circle;
    private RotateAnimation rotateAnimation;

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling the Timer stops a session login that has not fired yet after the banner is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        if (appearAnimation != null) {
            appearAnimation.cancel();
            appearAnimation = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // In auto mode the close is timed from autoLoginSuccess instead, because the login result
        // is not known yet.
        if (!isAuto) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The only listener is the switch link: it drops the current user, closes the banner and
        // starts the login flow again.
        PSDKHelper.getInstance().logout();
        dismiss();
        PSDKHelper.getInstance().login();

    }
}
