/*
 * Runs the phone sign-in dialog: the user requests an SMS code, types it, and
 * MobileRegisterPresenter signs them in by phone, with tourist sign-in and account login as
 * alternatives. A 60-second CountDownTimer disables the resend link while a code is pending.
 * sendCodeFailure and dismiss both stop the timer early and restore the link by calling onFinish
 * themselves. Presenter results arrive through the MobileRegisterView callbacks, which show toasts
 * or close the dialog and open the welcome or tourist tip screen. Dismissing nulls the timer, so
 * later code requests no longer start a countdown.
 */
package com.jalralio.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.presenter.MobileRegisterPresenter;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.MobileRegisterView;

import java.util.List;

public class MobileRegisterUI extends PBase <MobileRegisterView, MobileRegisterPresenter> implements MobileRegisterView, View.OnClickListener {
	private EditText p_register_mobile_et;
	private TextView p_register_mobile_again;
	private EditText p_register_mobile_code_et;
	private Button p_register_mobile_button;
	private TextView p_register_mobile_tourist;
	private TextView p_register_mobile_account;
	private TextView p_register_mobile_help;


	@Override
	public MobileRegisterPresenter createPresenter() {
		return new MobileRegisterPresenter();
	}

	@Override
	public MobileRegisterView createView() {
		return this;
	}

	@Override
	public void initView() {
		p_register_mobile_et = thisDialog.PFindViewById("p_register_mobile_et");
		p_register_mobile_again = thisDialog.PFindViewById("p_register_mobile_again");
		p_register_mobile_code_et = thisDialog.PFindViewById("p_register_mobile_code_et");
		p_register_mobile_button = thisDialog.PFindViewById("p_register_mobile_button");
		p_register_mobile_tourist = thisDialog.PFindViewById("p_register_mobile_tourist");
		p_register_mobile_account = thisDialog.PFindViewById("p_register_mobile_account");
		p_register_mobile_help = thisDialog.PFindViewById("p_register_mobile_help");
	}

	@Override
	public void initEvent() {
		p_register_mobile_again.setOnClickListener(this);
		p_register_mobile_button.setOnClickListener(this);
		p_register_mobile_tourist.setOnClickListener(this);
		p_register_mobile_account.setOnClickListener(this);
		p_register_mobile_help.setOnClickListener(this);
	}

	@Override
	public String getContentLayout() {
		return "p_register_phone";
	}

	@Override
	protected void goBack() {
		PSDKHelper.getInstance().switchAccountUI();
	}


	/**
	 * The back button leads to the account switcher and is hidden when the database returns no
	 * saved users, whether as null or as an empty list.
	 */
	public MobileRegisterUI() {
		List<UserEntity> list = PDBHelper.getInstance().SearchUser();
		if (list == null || list.size() <= 0) {
			hideBackButton();
		}
	}

	@Override
	public void sendCodeSuccess(String msg) {
		PTools.showToast(PSDKHelper.getActivity(),msg);
	}

	@Override
	public void sendCodeFailure() {
		// cancel() does not run onFinish, so it is called directly to put back the code-request
		// label and re-enable the link.
		if(timer!=null){
			timer.cancel();
			timer.onFinish();
			p_register_mobile_again.setEnabled(true);
		}
	}

	@Override
	public void loginSuccess(UserEntity userEntity) {
		dismiss();
		PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS, "登录成功", userEntity);
		PSDKHelper.getInstance().welcomeUI(userEntity,false);
	}

	@Override
	public void loginFailure() {
		PTools.showToast(PSDKHelper.getActivity(),"登录失败");
	}

	@Override
	public void loadTouristView(UserEntity userEntity) {
		dismiss();
		PSDKHelper.getInstance().touristTipUI(userEntity,"mobileUI");
	}


	/**
	 * Counts 60 s in 1 s steps; with 42300 ms left the label shows 42, because the integer
	 * division drops the fraction.
	 */
	private CountDownTimer timer = new CountDownTimer(60000,1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			p_register_mobile_again.setText(Html.fromHtml("<font color=\"#DADADA\">重新发送</font>"+"<font color=\"#549C36\">\n"+millisUntilFinished/1000+"</font>"));
		}


		@Override
		public void onFinish() {
			p_register_mobile_again.setEnabled(true);
			p_register_mobile_again.setText(Html.fromHtml("<font color=\"#549C36\">获取验证码</font>"));
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == p_register_mobile_button.getId()){
			String mobile = p_register_mobile_et.getText().toString().trim();
			String code = p_register_mobile_code_et.getText().toString().trim();
			// A phone number rejected by PTools.checkPhoneNumber and an empty code get the same
			// toast, and no request is made.
			if(!PTools.checkPhoneNumber(mobile) || TextUtils.isEmpty(code)){
				PTools.showToast(PSDKHelper.getActivity(),"手机号或验证码错误");
				return;
			}
			mPresenter.mobileLogin(mobile,code);
		}else if(id == p_register_mobile_again.getId()){
			String mobile = p_register_mobile_et.getText().toString().trim();
			if(!PTools.checkPhoneNumber(mobile)){
				PTools.showToast(PSDKHelper.getActivity(),"请输入正确的手机号");
				return;
			}
			// The countdown starts right after the request is issued, before any reply; if sending
			// later fails, sendCodeFailure ends it.
			mPresenter.sendCode(mobile);
			if(timer!=null){
				timer.start();
				p_register_mobile_again.setEnabled(false);
			}
		}else if(id == p_register_mobile_tourist.getId()){
			mPresenter.defaultLogin();
		}else if(id == p_register_mobile_account.getId()){
			dismiss();
			PSDKHelper.getInstance().loginUI();
		}else if(id == p_register_mobile_help.getId()){
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The help page URL is the payment base URL plus the site from the SDK init info;
				// any exception while starting the viewer, such as no app able to open the URI, is
				// caught and printed.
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

	@Override
	public void dismiss() {
		super.dismiss();
		// After the first dismiss the timer is null, so a repeated dismiss skips this block.
		if(timer!=null){
			timer.cancel();
			timer.onFinish();
			timer = null;
		}
	}
}
