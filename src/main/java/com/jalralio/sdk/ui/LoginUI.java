/*
 * Shows the account-and-password sign-in dialog, hands the trimmed credentials to LoginPresenter,
 * and reacts to its results through the LoginView callbacks. Saved accounts come from PDBHelper,
 * both to prefill the username and to fill a drop-down popup run by the shared AccountPoPuHelper.
 * Success notifies the SDK listener and opens the welcome screen, and a tourist result opens the
 * tourist tip screen. The text links close this dialog and open the reset, binding or registration
 * screens through PSDKHelper. Every dismiss also hides the popup.
 */
package com.jalralio.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.jalralio.sdk.presenter.LoginPresenter;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.LoginView;

import java.util.List;

public class LoginUI extends PBase <LoginView, LoginPresenter> implements LoginView, View.OnClickListener, View.OnLongClickListener {
	private EditText p_login_username_et;
	private EditText p_login_password_et;
	private Button p_login_button;
	private ImageView p_login_drop_down;
	private TextView p_login_find_password;
	private TextView p_login_register_tv;
	private TextView p_login_binding_tv;
	private RelativeLayout p_pop;

	/**
	 * Click counter for the drop-down arrow; its parity picks the arrow angle, and both opening
	 * the list and choosing an entry advance it.
	 */
	private int count = 1;
	private int rotation = 0;


	/**
	 * Prefills the username with the first saved account, but only when the list is non-null and
	 * non-empty and the field is already bound; otherwise the field is left untouched.
	 */
	public LoginUI() {
	    List<UserEntity> list = PDBHelper.getInstance().SearchUser();
	    if (list != null && list.size() > 0 && p_login_username_et != null) {
			p_login_username_et.setText(list.get(0).getAccount());
		}
	}

	@Override
	public void loginSuccess(UserEntity userEntity) {
	    // The listener is told first, then the dialog closes and the welcome screen opens for the
	    // same user.
	    PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS,"登录成功",userEntity);
		dismiss();
		PSDKHelper.getInstance().welcomeUI(userEntity,false);
	}

	@Override
	public void loadTouristView(UserEntity userEntity) {
		dismiss();
		PSDKHelper.getInstance().touristTipUI(userEntity,"loginUI");
	}

	@Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        return this;
    }

    @Override
    public void initView() {
		p_login_username_et = thisDialog.PFindViewById("p_login_username_et");
		p_login_password_et = thisDialog.PFindViewById("p_login_password_et");
		p_login_button = thisDialog.PFindViewById("p_login_button");
		p_login_drop_down = thisDialog.PFindViewById("p_login_drop_down");
		p_login_find_password = thisDialog.PFindViewById("p_login_find_password");
		p_login_register_tv = thisDialog.PFindViewById("p_login_register_tv");
		p_login_binding_tv = thisDialog.PFindViewById("p_login_binding_tv");
		p_pop = thisDialog.PFindViewById("p_pop");
    }

    @Override
    public void initEvent() {
		p_login_button.setOnClickListener(this);
		p_login_drop_down.setOnClickListener(this);
		p_login_find_password.setOnClickListener(this);
		p_login_register_tv.setOnClickListener(this);
		p_login_binding_tv.setOnClickListener(this);
		// Any username edit clears the password, including setText from the popup or the
		// constructor, so a password typed for one account is not sent with another.
		p_login_username_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				p_login_password_et.setText("");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    }

    @Override
    public String getContentLayout() {
        return "p_account_login";
    }

    @Override
    protected void goBack() {
        PSDKHelper.getInstance().mobileRegisterUI();
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == p_login_find_password.getId()){
			PSDKHelper.getInstance().resetPassWordUI();
			dismiss();
		}else if(id == p_login_button.getId()){
		    String username = p_login_username_et.getText().toString().trim();
			String password = p_login_password_et.getText().toString().trim();
			// The trimmed strings go to the presenter without an emptiness check here.
			mPresenter.login(username,password);
		}else if(id == p_login_drop_down.getId()){
			// flip the arrow on every other click
			if (count % 2 == 0) {
				// With count starting at 1, the first click sets 180 and flips the arrow, and the
				// second sets 360, which looks the same as 0.
				rotation = 360;
			} else {
				rotation = 180;
			}
			p_login_drop_down.setRotation(rotation);
			// The popup is rebuilt from a fresh database query on each open, sized to p_pop's
			// current pixel width and anchored to it.
			List<UserEntity> list = PDBHelper.getInstance().SearchUser();
				AccountPoPuHelper.getInstance(PSDKHelper.getActivity())
					.setData(list)
					.setWidthPX(p_pop.getWidth())
					.setCallBack(new PPopCallBack() {
						@Override
						public void onClick(UserEntity userEntity) {
							p_login_username_et.setText(userEntity.getAccount());
							p_login_username_et.setSelection(p_login_username_et.length());
							// Picking an account resets the arrow to 360 and bumps count, e.g.
							// from 2 to 3, so the next click is odd again and flips to 180.
							p_login_drop_down.setRotation(360);
							count += 1;
						}
					})
					.showPopupWindow(p_pop);
			count += 1;
		}else if(id == p_login_binding_tv.getId()){
			PSDKHelper.getInstance().bindingMobileUI(null,"bindingUI");
			dismiss();
		}else if(id == p_login_register_tv.getId()){
			PSDKHelper.getInstance().accountRegisterUI();
			dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The popup belongs to the shared AccountPoPuHelper rather than to this dialog, so it is
		// hidden here or it would stay on screen.
		AccountPoPuHelper.getInstance(PSDKHelper.getActivity()).hidePopupWindow();
	}

	@Override
	public boolean onLongClick(View v) {
		PTools.showToast(PSDKHelper.getActivity(), "版本号等待开发");
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
