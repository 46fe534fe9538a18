/*
 * Robolectric tests that drive the SDK's login, registration, password reset and account switch
 * dialogs the way a player would, then check what the host game received and what the local user
 * store holds. Most tests call initGame and login and find a dialog by the resource name of a view
 * inside it. They then type into and tap its views and await asynchronous outcomes such as
 * loggedIn becoming non-null or a given toast appearing. Requests are checked through sent, which
 * lists what was posted to a path, so an empty list shows that an input check stopped the request
 * before it went out.
 */
package com.jalralio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.custom.AccountPoPuHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends GameHostTestCase {

    /** An account registered on this device earlier, kept in the local store as the SDK keeps it. */
    private UserEntity registered(String account, String password) {
        // A one-element array lets the anonymous callback hand its result back to this method; a
        // plain local could not be assigned from inside it.
        UserEntity[] user = new UserEntity[1];
        PRequest.registByAccount(account, password, new PCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                // The account is saved as the SDK saves a normal registration, so later screens
                // find it in the store: the welcome screen, the account drop-down and the switch
                // screen.
                PDBHelper.getInstance().addUser(result);
                user[0] = result;
            }
        });
        // Registration answers asynchronously, so waiting here means the account is already stored
        // when callers get it back.
        await(() -> user[0] != null);
        return user[0];
    }

    private void assertToast(String text) {
        // Waits instead of asserting at once, so a toast raised after the tap has returned still
        // counts; the match is exact, against the latest toast only.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneNumberAndCodeLogInAndReachTheGame() throws Exception {
        initGame();
        login();
        phoneLogin("13800001111");
        await(() -> loggedIn != null);

        // The host's login result must agree with the stored row: the same uid, and a token whose
        // sessionid is the stored one.
        UserEntity stored = PDBHelper.getInstance().SearchUser().get(0);
        assertEquals("13800001111", loggedIn.getUserName());
        assertEquals(stored.getUid(), loggedIn.getUid());
        // The token handed to the host is a JSON string, parsed here to read its sessionid and
        // site fields.
        JSONObject token = new JSONObject(loggedIn.getToken());
        assertEquals(stored.getSessionid(), token.getString("sessionid"));
        assertEquals("demosite", token.getString("site"));
        Dialog welcome = screen("p_welcome_greet");
        // The greeting masks the middle four digits of the eleven-digit number, so 13800001111
        // shows as 138****1111.
        assertEquals("138****1111,欢迎您进入游戏!", ((TextView) view(welcome, "p_welcome_greet")).getText().toString());
    }

    @Test
    public void failedLoginReachesTheHostAsFailure() {
        initGame();
        login();
        // Calls the SDK's listener directly with a failure code, simulating a failed login without
        // any UI; the host must still get a non-null result, with isResult false.
        PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_FAILURE, "登录失败", null);
        assertNotNull(loggedIn);
        assertFalse(loggedIn.isResult());
    }

    @Test
    public void guestLoginShowsTouristTipThenContinues() {
        initGame();
        login();
        // Tapping the tourist entry does not log in yet. A tip dialog comes first, and loggedIn
        // stays null until its continue button is tapped.
        tap(screen("p_register_mobile_tourist"), "p_register_mobile_tourist");
        Dialog tip = screen("p_tips_continue");
        assertNull(loggedIn);
        tap(tip, "p_tips_continue");
        await(() -> loggedIn != null);
        assertTrue(loggedIn.getUserName().startsWith("guest"));
        // A guest is stored with istemp "3"; the bind test below waits for it to become "0" once a
        // mobile is bound.
        assertEquals("3", PDBHelper.getInstance().SearchUser(loggedIn.getUid()).getIstemp());
    }

    @Test
    public void guestBindsMobileFromTouristTip() {
        initGame();
        login();
        tap(screen("p_register_mobile_tourist"), "p_register_mobile_tourist");
        // The tip's other button leads to the bind screen instead of continuing as a guest.
        tap(screen("p_tips_button"), "p_tips_button");
        Dialog bind = screen("p_binding_button");
        EditText account = view(bind, "p_binding_username_et");
        assertTrue(account.getText().toString().startsWith("guest"));
        // The bind screen is prefilled with the guest user name, and its password field starts
        // disabled.
        assertFalse(view(bind, "p_binding_pwd_et").isEnabled());

        type(bind, "p_binding_mobile_number", "13800004444");
        // The code comes from requestCode, given the resend view and the same number typed just
        // above.
        type(bind, "p_binding_code_et", requestCode(bind, "p_binding_again", "13800004444"));
        tap(bind, "p_binding_button");
        await(() -> loggedIn != null);
        assertEquals(account.getText().toString(), loggedIn.getUserName());
        // The istemp change is awaited rather than asserted, because the store update may land
        // after the host already has its login result.
        await(() -> "0".equals(PDBHelper.getInstance().SearchUser(loggedIn.getUid()).getIstemp()));
    }

    @Test
    public void accountLoginPicksAndDeletesStoredAccounts() {
        initGame();
        login();
        // The phone dialog is looked up before registering, so the account link tapped next
        // belongs to the screen that login opened.
        Dialog phone = screen("p_register_mobile_account");
        UserEntity alice = registered("alice01", "secret01");
        registered("bobby01", "secret02");
        tap(phone, "p_register_mobile_account");
        Dialog loginScreen = screen("p_login_button");
        // The username field is prefilled with the account registered last.
        assertEquals("bobby01", ((EditText) view(loginScreen, "p_login_username_et")).getText().toString());

        tap(loginScreen, "p_login_drop_down");
        AccountPoPuHelper popup = AccountPoPuHelper.getInstance(activity);
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(id("p_account_list"));
        assertEquals(2, list.getAdapter().getCount());
        // Rows list the newest account first, so row 0 is the second registration; clicking its
        // close view deletes it from the store and leaves one account.
        list.getAdapter().getView(0, null, list).findViewById(id("p_account_list_item_close")).performClick();
        assertEquals(1, PDBHelper.getInstance().SearchUser().size());
        // After the delete, row 0 is the first account; clicking the row puts it in the username
        // field and closes the popup.
        list.getAdapter().getView(0, null, list).performClick();
        assertFalse(popup.isShowing());
        assertEquals("alice01", ((EditText) view(loginScreen, "p_login_username_et")).getText().toString());

        type(loginScreen, "p_login_password_et", "secret01");
        tap(loginScreen, "p_login_button");
        await(() -> loggedIn != null);
        assertEquals(alice.getUid(), loggedIn.getUid());
    }

    @Test
    public void accountLoginChecksInputAndShowsServerRefusal() {
        initGame();
        registered("carol01", "secret03");
        // loginUI opens the account screen directly, so only the form's own checks and the
        // server's answer are tested here.
        PSDKHelper.getInstance().loginUI();
        Dialog loginScreen = screen("p_login_button");
        type(loginScreen, "p_login_username_et", "");
        tap(loginScreen, "p_login_button");
        assertToast("账号或密码不能为空");
        // The empty-field toast must come with no request at all to /api/login.
        assertTrue(sent("/api/login").isEmpty());

        type(loginScreen, "p_login_username_et", "carol01");
        type(loginScreen, "p_login_password_et", "wrong-pass");
        tap(loginScreen, "p_login_button");
        // A wrong password does reach the server; its refusal shows as a toast while the login
        // screen stays open.
        assertToast("账号或密码错误");
        assertTrue(loginScreen.isShowing());
    }

    @Test
    public void registerAccountWithProtocolAndPasswordEye() {
        initGame();
        login();
        PSDKHelper.getInstance().loginUI();
        tap(screen("p_login_register_tv"), "p_login_register_tv");
        Dialog register = screen("p_register_button");
        type(register, "p_register_account_et", "dave001");
        type(register, "p_register_password_et", "secret05");
        EditText password = view(register, "p_register_password_et");
        // The eye toggles the password field between plain text and the password variation; a
        // second tap hides it again.
        tap(register, "p_register_eye");
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        tap(register, "p_register_eye");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        // Registering is blocked by a toast until the protocol is agreed; tapping the agree view
        // ticks the checkbox.
        tap(register, "p_register_button");
        assertToast("请阅读并同意《用户服务协议》");
        tap(register, "p_register_agree");
        assertTrue(((CheckBox) view(register, "p_register_cb")).isChecked());
        tap(register, "p_register_button");
        await(() -> loggedIn != null);
        assertEquals("dave001", loggedIn.getUserName());
    }

    @Test
    public void registerChecksLengthsBeforeSending() {
        initGame();
        PSDKHelper.getInstance().accountRegisterUI();
        Dialog register = screen("p_register_button");
        // Agreeing first keeps the protocol toast from masking the length checks below.
        tap(register, "p_register_agree");
        // Four characters is one short of the five-character minimum named in the toast.
        type(register, "p_register_account_et", "abcd");
        type(register, "p_register_password_et", "secret05");
        tap(register, "p_register_button");
        assertToast("账号长度不能小于5位,大于60位");
        type(register, "p_register_account_et", "abcde");
        // Thirty-one characters is one over the thirty-character maximum, while the account
        // "abcde" now passes.
        type(register, "p_register_password_et", "1234567890123456789012345678901");
        tap(register, "p_register_button");
        assertToast("密码长度不能小于6位,大于30位");
        assertTrue(sent("/api/regist").isEmpty());
    }

    @Test
    public void phoneScreenChecksNumberBeforeSending() {
        initGame();
        login();
        Dialog phone = screen("p_register_mobile_et");
        // 2380000111 has ten digits and starts with 2, so the code request is refused with a
        // toast.
        type(phone, "p_register_mobile_et", "2380000111");
        tap(phone, "p_register_mobile_again");
        assertToast("请输入正确的手机号");
        // Logging in with a bad number and no code is refused too, and neither request goes out.
        tap(phone, "p_register_mobile_button");
        assertToast("手机号或验证码错误");
        assertTrue(sent("/api/sendmobilecode").isEmpty());
        assertTrue(sent("/api/phoneLogin").isEmpty());
    }

    @Test
    public void resetPasswordThroughBoundPhone() {
        initGame();
        login();
        phoneLogin("13800002222");
        await(() -> loggedIn != null);
        // Cleared so the await after the password login sees the new result and not the phone
        // login's.
        loggedIn = null;
        PSDKHelper.getInstance().loginUI();
        tap(screen("p_login_find_password"), "p_login_find_password");
        Dialog reset = screen("p_reset_account_et");
        type(reset, "p_reset_account_et", "13800002222");
        tap(reset, "p_reset_button");

        Dialog check = screen("p_reset_pwd_et");
        // The check screen shows the bound phone masked, and its resend view starts disabled.
        assertEquals("您的密保手机是138****2222,请查收", ((TextView) view(check, "p_reset_mobile_number")).getText().toString());
        assertFalse(view(check, "p_reset_again").isEnabled());
        type(check, "p_reset_pwd_et", "newpass1");
        // server.codeSentTo gives the code the server issued to this number, so the reset passes
        // its code check.
        type(check, "p_reset_code_et", server.codeSentTo("13800002222"));
        tap(check, "p_reset_button");

        // After the reset the login screen returns, and the new password logs in with the phone
        // number as account.
        Dialog loginScreen = screen("p_login_button");
        type(loginScreen, "p_login_username_et", "13800002222");
        type(loginScreen, "p_login_password_et", "newpass1");
        tap(loginScreen, "p_login_button");
        await(() -> loggedIn != null);
        assertEquals("13800002222", loggedIn.getUserName());
    }

    @Test
    public void resetPasswordChecksBoundPhoneAndPasswordLength() {
        initGame();
        registered("erin001", "secret06");
        PSDKHelper.getInstance().resetPassWordUI();
        Dialog reset = screen("p_reset_account_et");
        type(reset, "p_reset_account_et", "erin001");
        tap(reset, "p_reset_button");
        // This account was registered without a phone, so reset stops at a toast.
        assertToast("该账号未绑定手机");

        // Opening the check screen directly with a number and account skips the bound-phone
        // lookup, to reach its own password length check.
        PSDKHelper.getInstance().resetPassWordCheckUI("13800003333", "erin001");
        Dialog check = screen("p_reset_pwd_et");
        type(check, "p_reset_code_et", "123456");
        type(check, "p_reset_pwd_et", "1234567890123456789012345678901");
        tap(check, "p_reset_button");
        assertToast("密码长度不能小于6位,大于30位");
        // The over-long password is refused before /api/newresetpasswd is called.
        assertTrue(sent("/api/newresetpasswd").isEmpty());
    }

    @Test
    public void welcomeLogsInNewestStoredAccount() {
        initGame();
        UserEntity frank = registered("frank01", "secret07");
        login();
        Dialog welcome = screen("p_welcome_switch");
        // With an account stored, login shows the welcome screen naming it and then logs it in
        // without any tap.
        assertEquals("frank01 登录中...", ((TextView) view(welcome, "p_welcome_account")).getText().toString());
        await(() -> loggedIn != null);
        assertEquals(frank.getUid(), loggedIn.getUid());
        // The automatic login posts to /api/login, unlike the phone login path.
        assertFalse(sent("/api/login").isEmpty());
    }

    @Test
    public void welcomeSwitchLinkLeadsToSessionLogin() {
        initGame();
        UserEntity gina = registered("gina001", "secret08");
        login();
        // The welcome switch link opens the switch screen, prefilled with the stored account.
        tap(screen("p_welcome_switch"), "p_welcome_switch");
        Dialog switchScreen = screen("p_switch_account_button");
        assertEquals("gina001", ((EditText) view(switchScreen, "p_switch_account_username_et")).getText().toString());
        tap(switchScreen, "p_switch_account_button");
        await(() -> loggedIn != null);
        assertEquals(gina.getUid(), loggedIn.getUid());
        List<java.util.Map<String, String>> logins = sent("/api/login");
        // The switch-screen login sends the stored session id, checked on the last /api/login
        // request.
        assertEquals(gina.getSessionid(), logins.get(logins.size() - 1).get("sessionid"));
    }

    @Test
    public void expiredSessionLeadsToPhoneScreen() {
        initGame();
        UserEntity hank = registered("hank001", "secret09");
        // Replacing the stored session id makes the switch-screen login fail as expired; the
        // player drops back to the phone screen, and the host gets no result.
        hank.setSessionid("expired");
        PDBHelper.getInstance().UpdateUser(hank);
        PSDKHelper.getInstance().switchAccountUI();
        tap(screen("p_switch_account_button"), "p_switch_account_button");
        assertToast("登录已过期,请重新登录");
        assertNotNull(screen("p_register_mobile_et"));
        assertNull(loggedIn);
    }
}
