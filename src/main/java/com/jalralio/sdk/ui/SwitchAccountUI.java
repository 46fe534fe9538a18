/*
 * Shows a saved account chosen from the local user database and logs it in with its stored
 * session. A drop-down arrow opens a popup list of all saved users; picking one sets currentUser,
 * which the login button then uses. Presenter callbacks route to the welcome screen on success, to
 * mobile registration when the session fails, or to the tourist tip for a tourist account. The
 * "more" link and a failed session both leave for mobile registration.
 */
package com.jalralio.sdk.ui;

import android.annotation.SuppressLint;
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
import com.jalralio.sdk.presenter.SwitchAccountPresenter;
import com.jalralio.sdk.view.SwitchAccountView;

import java.util.List;

public class SwitchAccountUI extends PBase<SwitchAccountView, SwitchAccountPresenter> implements SwitchAccountView, View.OnClickListener {
    private ImageView p_switch_account_drop_down;
    private Button p_switch_account_button;
    private TextView p_switch_account_more;
    private EditText p_switch_account_username_et;
    private RelativeLayout p_pop;

    /**
     * Tap counter and arrow angle for the drop-down; an odd count points the arrow at 180 degrees,
     * an even count at 360.
     */
    private int count = 1, rotation = 0;
    /**
     * Account whose stored session the login button uses; while it is null, the button does
     * nothing.
     */
    private UserEntity currentUser;


    public SwitchAccountUI() {
        // The screen has no back button and goBack is empty, so the only exits are login, session
        // failure, the tourist tip or "more".
        hideBackButton();

        //数据库取出首个用户
        List<UserEntity> list = PDBHelper.getInstance().SearchUser();
        if (list != null && list.size() > 0) {
            // The first saved user is preselected only if the username field has already been
            // found; otherwise currentUser stays null until a popup pick.
            if (p_switch_account_username_et != null) {
                currentUser = list.get(0);
                p_switch_account_username_et.setText(list.get(0).getAccount());
            }
        }

    }

    @Override
    protected SwitchAccountPresenter createPresenter() {
        return new SwitchAccountPresenter();
    }

    @Override
    protected SwitchAccountView createView() {
        return this;
    }

    @Override
    protected void initView() {
        p_switch_account_drop_down = thisDialog.PFindViewById("p_switch_account_drop_down");
        p_switch_account_button = thisDialog.PFindViewById("p_switch_account_button");
        p_switch_account_more = thisDialog.PFindViewById("p_switch_account_more");
        p_switch_account_username_et = thisDialog.PFindViewById("p_switch_account_username_et");
        p_pop = thisDialog.PFindViewById("p_pop");
    }

    @Override
    protected void initEvent() {
        p_switch_account_drop_down.setOnClickListener(this);
        p_switch_account_button.setOnClickListener(this);
        p_switch_account_more.setOnClickListener(this);
    }

    @Override
    protected String getContentLayout() {
        return "p_switch_account";
    }

    @Override
    protected void goBack() {
    }


    @Override
    public void loginSuccess(UserEntity user) {
        // Reports success to the host's listener before closing, then shows the welcome screen in
        // its non-auto mode.
        PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS, "登录成功", user);
        dismiss();
        PSDKHelper.getInstance().welcomeUI(user, false);
    }

    @Override
    public void sessionFailure() {
        dismiss();
        PSDKHelper.getInstance().mobileRegisterUI();
    }

    @Override
    public void loadTouristView(UserEntity user) {

        dismiss();
        // "switchUI" tells TouristTipUI to reopen this screen when the user goes back.
        PSDKHelper.getInstance().touristTipUI(user, "switchUI");

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int ResId = view.getId();
        if (ResId == p_switch_account_drop_down.getId()) {

            // Trace from count 1: the first tap sets 180 and count becomes 2; a second tap without
            // a pick sets 360 and count becomes 3.
            if ((count % 2) == 0) {

                rotation = 360;
            } else {
                rotation = 180;
            }
            p_switch_account_drop_down.setRotation(rotation);

            //数据库取出所有用户信息
            List<UserEntity> list = PDBHelper.getInstance().SearchUser();

            // The list is read fresh from the database on each tap, and the popup is sized to the
            // width of the p_pop anchor it appears under.
            AccountPoPuHelper.getInstance(PSDKHelper.getActivity())
                    .setData(list)
                    .setWidthPX(p_pop.getWidth())
                    .setCallBack(new PPopCallBack() {
                        @Override
                        public void onClick(UserEntity user) {
                            currentUser = user;
                            p_switch_account_username_et.setText(user.getAccount());
                            p_switch_account_username_et.setSelection(p_switch_account_username_et.getText().length());
                            // Picking a user resets the arrow and adds one to count, so with the
                            // tap's own increment the next tap is odd again and shows 180.
                            p_switch_account_drop_down.setRotation(360);
                            count++;
                        }
                    }).showPopupWindow(p_pop);

            count++;


        } else if (ResId == p_switch_account_button.getId()) {


            if (currentUser != null) {

                // Sends the stored uid and session id rather than a password; the result arrives
                // through loginSuccess, sessionFailure or loadTouristView.
                mPresenter.sessionLogin(currentUser.getAccount(), currentUser.getUid(), currentUser.getSessionid());
            }


        } else if (ResId == p_switch_account_more.getId()) {
            dismiss();
            PSDKHelper.getInstance().mobileRegisterUI();

        }


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the account popup through the same getInstance call so the list does not stay on
        // screen after the dialog closes.
        AccountPoPuHelper.getInstance(PSDKHelper.getActivity()).hidePopupWindow();

    }


}
