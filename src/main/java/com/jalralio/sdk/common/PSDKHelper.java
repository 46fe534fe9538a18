/*
 * Central SDK entry point. It keeps the host activity, init settings, listener, server URLs and
 * the logged-in user in static fields, which the rest of the SDK reads through the static getters.
 * initSDK must run first: it stores these values and fetches notice and dialog data, whose result
 * drives the init callback, the notice, the floating buoy and a one-time import of server accounts
 * into PDBHelper. login picks a screen from the locally stored accounts, pay creates an order
 * before showing PayUI, and logout and onDestroy tear down the floating tools and clear state.
 */
package com.jalralio.sdk.common;

import static com.jalralio.sdk.callback.PListener.PEnum.WX_INITIALIZE_FAILURE;
import static com.jalralio.sdk.callback.PListener.PEnum.WX_INITIALIZE_SUCCESS;
import static com.jalralio.sdk.common.PConstant.INITFAILURE;
import static com.jalralio.sdk.common.PConstant.INITSUCCESS;
import static com.jalralio.sdk.common.PConstant.POINT;

import android.app.Activity;
import android.content.Intent;

import com.jalralio.sdk.P8SDK;
import com.jalralio.sdk.callback.FloastCallBack;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.callback.ViewListener;
import com.jalralio.sdk.custom.AccountPoPuHelper;
import com.jalralio.sdk.custom.Buoy;
import com.jalralio.sdk.custom.Notice;
import com.jalralio.sdk.exception.PException;
import com.jalralio.sdk.model.DialogNoticeData;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.InitInfo;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.model.PayTypeModel;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.ui.AccountRegisterUI;
import com.jalralio.sdk.ui.BindingMobileUI;
import com.jalralio.sdk.ui.BuoyCenterUI;
import com.jalralio.sdk.ui.LoginUI;
import com.jalralio.sdk.ui.MobileRegisterUI;
import com.jalralio.sdk.ui.PayUI;
import com.jalralio.sdk.ui.PermissionUI;
import com.jalralio.sdk.ui.ResetPassWordUI;
import com.jalralio.sdk.ui.RestPassWordCheckUI;
import com.jalralio.sdk.ui.SwitchAccountUI;
import com.jalralio.sdk.ui.TouristTipUI;
import com.jalralio.sdk.ui.WebViewUI;
import com.jalralio.sdk.ui.WelcomeUI;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PPermission;
import com.jalralio.sdk.utils.SPutils;

import java.util.ArrayList;
import java.util.List;

public class PSDKHelper {

    private static PSDKHelper instance = null;
    private static InitInfo zInitInfo;
    private static UserEntity pNowLoginUser;
    private static Activity zActivity;
    private static PListener zPListener;
    private static String LOGINUrl = "";
    private static String PAYUrl = "";
    /**
     * Per-instance flag, unlike the static fields, so it resets to false when onDestroy drops the
     * singleton.
     */
    private boolean isLogout = false;

    private PSDKHelper() {
    }

    public static PSDKHelper getInstance() {
        if (instance == null) {
            // The lock is taken on P8SDK.class, so it is shared with any code that synchronizes on
            // that class.
            synchronized (P8SDK.class) {
                if (instance == null) {
                    instance = new PSDKHelper();
                }
            }
        }
        return instance;
    }


    public void initSDK(Activity act, InitInfo initInfo, PListener listener) {
        LogUtils.d(POINT, "initSDK");

        // These static fields are written through this, so every caller of the static getters sees
        // the values from the latest initSDK.
        this.zActivity = act;
        this.zPListener = listener;
        this.zInitInfo = initInfo;
        // Server base URLs come from the "platform_url" and "pay_url" preferences, falling back to
        // empty strings.
        this.LOGINUrl = SPutils.getUtils(act).getString("platform_url", "");
        this.PAYUrl = SPutils.getUtils(act).getString("pay_url", "");

        // The init outcome is reported later from this request's callback, not when initSDK
        // returns.
        getDialogAndNotice();
    }

    public void login() {
        LogUtils.d(POINT, "login");
        if (zActivity != null) {
            //从数据库中查询所有的用户
            List<UserEntity> list = PDBHelper.getInstance().SearchUser();
            if (list != null) {
                if (list.size() > 0) {
                    // The newest account is resumed automatically unless its istemp value is "3"
                    // or a logout just happened; in those cases the flag is cleared and the
                    // switch-account screen is shown. For example, after logout() the next login()
                    // shows the account switcher once, and the login after that may resume
                    // automatically again.
                    if (!"3".equals(list.get(0).getIstemp()) && !isLogout) {
                        welcomeUI(list.get(0), true);
                    } else {
                        isLogout = false;
                        switchAccountUI();
                    }
                } else {
                    // No stored accounts, or a failed read, opens mobile registration.
                    mobileRegisterUI();
                }
            } else {
                mobileRegisterUI();
            }
        }
    }

    public void pay(final PayInfo payInfo) {
        LogUtils.d(POINT, "pay");
        if (zActivity != null) {
            // Without an activity or a logged-in user, the call does nothing and the listener is
            // not notified.
            if (pNowLoginUser != null) {
                //去获取订单  获取订单成功跳转到选择支付界面
                PRequest.createOrder(payInfo, new PCallBack<PayTypeModel>() {

                    @Override
                    public void onSuccess(PayTypeModel result) {
                        PayUI ui = new PayUI(payInfo, result);
                        ui.show();
                    }
                });
            }
        }
    }

    public void logout() {
        LogUtils.d(POINT, "logout");
        if (zActivity != null) {
            // The float tools are closed before the user is cleared because closeFloatTool only
            // acts while a user is logged in.
            closeFloatTool();
            this.pNowLoginUser = null;
            this.isLogout = true;

        }
    }

    public void showFloatTool() {
        LogUtils.d(POINT, "showFloatTool");
        if (zActivity != null) {
            // The floating notice and buoy are only added for a logged-in user.
            if (pNowLoginUser != null) {
                Notice.getInstance().addNotice();
                Buoy.getInstance(zActivity).addBuoy();
            }
        }
    }

    public void closeFloatTool() {
        LogUtils.d(POINT, "closeFloatTool");
        if (zActivity != null) {
            if (pNowLoginUser != null) {
                Notice.getInstance().removeNotice();
                Buoy.getInstance(zActivity).removeBuoy();
            }
        }
    }

    public void onRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(POINT, "onRequestPermissionsResult");
        PPermission.getInstance().onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        LogUtils.d(POINT, "onActivityResult");
        PPermission.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onDestroy() {
        LogUtils.d(POINT, "onDestroy");
        if (zActivity != null) {
            // Cleanup runs whether or not a user is logged in, so the activity is always released.
            Notice.getInstance().onDestroy();
            Buoy.getInstance(zActivity).onDestroy();
            PPermission.getInstance().onDestroy();
            AccountPoPuHelper.getInstance(zActivity).onDestroy();
            PDBHelper.getInstance().onDestroy();
            // Clearing the singleton means a later getInstance starts with a fresh object and
            // isLogout set to false; initSDK must run again before the other calls act.
            this.zActivity = null;
            this.pNowLoginUser = null;
            this.zPListener = null;
            this.instance = null;
        }
    }

    public void loginUI() {
        if (zActivity != null) {
            LoginUI ui = new LoginUI();
            ui.show();
        }
    }

    public void resetPassWordCheckUI(String mobile, String account) {
        RestPassWordCheckUI ui = new RestPassWordCheckUI(mobile, account);
        ui.show();
    }

    public void resetPassWordUI() {
        ResetPassWordUI ui = new ResetPassWordUI();
        ui.show();
    }

    public void accountRegisterUI() {
        AccountRegisterUI ui = new AccountRegisterUI();
        ui.show();
    }

    public void bindingMobileUI(UserEntity user, String backView) {
        BindingMobileUI ui = new BindingMobileUI(user, backView);
        ui.show();
    }

    public void mobileRegisterUI() {
        MobileRegisterUI ui = new MobileRegisterUI();
        ui.show();
    }

    public void touristTipUI(UserEntity user, String backView) {
        TouristTipUI ui = new TouristTipUI(user, backView);
        ui.show();
    }

    public void welcomeUI(UserEntity user, boolean isAuto) {
        WelcomeUI ui = new WelcomeUI(user, isAuto);
        ui.show();
    }

    public void switchAccountUI() {
        SwitchAccountUI ui = new SwitchAccountUI();
        ui.show();
    }

    public void showPermissionUI(ViewListener listener) {
        PermissionUI ui = new PermissionUI(listener);
        ui.show();
    }

    public void webViewUI(String url) {
        WebViewUI ui = new WebViewUI(url);
        ui.show();
    }


    public static Activity getActivity() {
        // A missing activity is only reported by printing a PException stack trace; callers still
        // receive null.
        if (zActivity == null) {
            try {
                throw new PException("Activity == null,请检查初始化");
            } catch (PException e) {
                e.printStackTrace();
            }
        }
        return zActivity;
    }

    public static String getLOGINUrl() {
        if (LOGINUrl == null) {
            LogUtils.d(POINT, "LOGINUrl_注册失败,请检查初始化");
        }
        return LOGINUrl;
    }

    public static String getPAYUrl() {
        if (PAYUrl == null) {
            LogUtils.d(POINT, "PAYUrl_注册失败,请检查初始化");
        }
        return PAYUrl;
    }

    public static InitInfo getInitInfo() {
        if (zInitInfo == null) {
            LogUtils.d(POINT, "InitInfo_初始化失败,请检查初始化");
        }
        return zInitInfo;
    }

    /**
     * PDBHelper calls this when a user is saved or updated, so storing an account also logs it in
     * for pay and the float tools.
     */
    public static void setNowLoginUser(UserEntity usersdata) {
        pNowLoginUser = usersdata;
    }

    public static UserEntity getNowLoginUser() {
        if (pNowLoginUser == null) {
            LogUtils.d(POINT, "NowLoginUser_未登录,请登录");
        }
        return pNowLoginUser;
    }

    public static PListener getListener() {
        if (zPListener == null) {
            LogUtils.d(POINT, "Listener_注册监听失败,请检查初始化");
        }
        return zPListener;
    }

    private void getDialogAndNotice() {
        PRequest.getDialogAndNotice(new PCallBack<DialogNoticeData>() {

            @Override
            public void onSuccess(final DialogNoticeData result) {//活动数据
                if (result != null) {
                    // Init success is reported before the notice and buoy are set up, and a null
                    // result reports neither success nor failure.
                    zPListener.InitListener(WX_INITIALIZE_SUCCESS, INITSUCCESS);
                    if ("1".equals(result.notice_data.isShow)) {
                        // The notice is only set up when isShow is "1"; its time field must be an
                        // integer string because it goes through Integer.parseInt.
                        Notice.getInstance().init(zActivity, result.notice_data.data, result.notice_data.url, Integer.parseInt(result.notice_data.time));
                    }
                    if ("yes".equals(result.dialog_data.iconshow)) {
                        Buoy buoy = Buoy.getInstance(zActivity);
                        // Clicking the buoy opens BuoyCenterUI with the server's icon info
                        // captured from this result.
                        buoy.init(new FloastCallBack() {
                            @Override
                            public void onClick() {
                                new BuoyCenterUI(result.dialog_data.iconinfo).show();
                            }
                        });

                    }
                    // The "isFirst" preference defaults to true, so server accounts are fetched on
                    // every init until a fetch returns at least one account.
                    if (SPutils.getUtils(zActivity).getBoolean("isFirst", true)) {
                        getAllUser();
                    }
                }
            }

            @Override
            public void onFailure(HttpStatus msg) {
                super.onFailure(msg);
                // super.onFailure logs and toasts the server message before the host is told init
                // failed.
                zPListener.InitListener(WX_INITIALIZE_FAILURE, INITFAILURE);
            }
        });

    }

    private void getAllUser() {
        LogUtils.d(POINT, "AllUser");
        PRequest.getAllUser(new PCallBack<List<UserEntity>>() {
            @Override
            public void onSuccess(List<UserEntity> data) {
                if (data != null) {
                    if (data.size() > 0) {
                        // The flag is cleared before the import, so a database error during the
                        // import still stops later fetches.
                        SPutils.getUtils(zActivity).putBoolean("isFirst", false);
                        try {
                            //本地已有数据时只添加本地没有的账号
                            if (PDBHelper.getInstance().SearchUser() != null) {
                                // Only server accounts whose uid is not stored locally are added,
                                // so existing local rows keep their session data and passwords.
                                List<UserEntity> ls = getNotLocalUser(PDBHelper.getInstance().SearchUser(), data);
                                PDBHelper.getInstance().addAllUser(ls);
                            } else {
                                PDBHelper.getInstance().addAllUser(data);
                            }
                        } catch (Exception e) {
                            if (e != null) e.printStackTrace();
                        }
                    }
                }
            }

            // The empty body suppresses the loading view for this background sync, and
            // PCallBack.onComplete's null check then finds nothing to dismiss.
            @Override
            public void onRequestBefore() {
            }

            // Removes from the server list, in place, every entry whose uid matches a local
            // account and returns that same list. For example, local uids {1,2} and server uids
            // {2,3} leave only uid 3.
            private List<UserEntity> getNotLocalUser(List<UserEntity> list, List<UserEntity> data) {
                List<UserEntity> Repeatuser = new ArrayList<>();
                for (UserEntity localuser : list) {
                    for (UserEntity serveruser : data) {
                        if (localuser.getUid().equals(serveruser.getUid())) {
                            Repeatuser.add(serveruser);
                        }
                    }
                }
                for (UserEntity user : Repeatuser) {
                    data.remove(user);
                }
                return data;
            }
        });
    }
}
