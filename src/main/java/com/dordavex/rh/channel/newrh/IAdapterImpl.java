/*
 * Connects a host game framework's adapter interfaces to the WXCommPlatform SDK, with one object
 * serving as the SDK, activity, helper, user and pay adapter, and no application adapter. Host
 * calls for init, login, pay, role updates, account switching and activity lifecycle become
 * WXCommPlatform calls. The listeners passed in are kept in fields, so the one WXCallBackListener
 * registered in init can later report SDK results back to them. Results can only arrive after init
 * has registered that callback. Login and pay each overwrite their stored listener, so only the
 * latest caller hears the outcome.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dordavex.rh.adapter.IActivityAdapter;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IApplicationAdapter;
import com.dordavex.rh.adapter.IHelperAdapter;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXHelper;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter ,ISdkAdapter, IActivityAdapter, IHelperAdapter, IUserAdapter, IPayAdapter{
    /**
     * Last role info passed to setGameRoleInfo and returned by getGameRoleInfo. It stays null
     * until that call, and pay reads its own role parameter instead of this field.
     */
    GameRoleInfo info = null;
    RHLogoutLisenter rhLogoutLisenter = null;
    /**
     * Set only in onCreate and read only by onNewIntent, which passes it to the SDK instead of a
     * caller-supplied activity.
     */
    private Activity mActivity;
    /**
     * Used only by the SDK callback logs; every other log line uses the tag "blend".
     */
    private String TAG = "play800_blend";
    /**
     * The three host listeners are read at callback time by play800Listener, so each must be set
     * before its SDK result arrives. A null listener makes that result go unreported.
     */
    RHInitLisener rhInitLisener = null;
    RHLoginListener rhLoginListener = null;
    RHPayLisenter rhPayLisenter = null;

    @Override
    public String[] getRHID() {
        return new String[]{"775"};
    }

    @Override
    public IActivityAdapter getIActivityAdapter() {
        return this;
    }

    @Override
    public IApplicationAdapter getIApplicationAdapter() {
        // Unlike the other getters this returns null rather than this. onApplicationInit and
        // applicationDestroy below only log.
        return null;
    }

    @Override
    public IHelperAdapter getIHelperAdapter() {
        return this;
    }

    @Override
    public IPayAdapter getIPayAdapter() {
        return this;
    }

    @Override
    public ISdkAdapter getISdkAdapter() {
        return this;
    }

    @Override
    public IUserAdapter getIUserAdapter() {
        return this;
    }

    @Override
    public void login(Activity activity, RHLoginListener listener) {
        Log.i("blend","login");
        rhLoginListener = listener;
        // The outcome is not returned here; it comes later through OnLoginListener, which reads
        // rhLoginListener.
        WXCommPlatform.getInstance().showLoginView(activity,"");
    }

    @Override
    public void setLogoutLisenter(RHLogoutLisenter lisenter) {
        Log.i("blend","setLogoutLisenter");
        rhLogoutLisenter = lisenter;
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        Log.i("blend","setGameRoleInfo");

        // The field is replaced even when the argument is null or the scene is unknown. Only the
        // exact, case-sensitive ids createRole, enterServer and levelUp trigger a submit, and all
        // three make the same call.
        info = gameRoleInfo;
        if(gameRoleInfo != null && gameRoleInfo.getScene_Id() != null){
            String scene_id = gameRoleInfo.getScene_Id();
            Log.i("blend","scene_Id is " + scene_id+" info "+info.toString());
            if (scene_id.equals("createRole")) {
                // 创建角色
                savePlayerInfo(info,activity);
            } else if (scene_id.equals("enterServer")) {
                // 进入区服
                savePlayerInfo(info,activity);
            } else if (scene_id.equals("levelUp")) {
                // 升级
                savePlayerInfo(info,activity);
            }
        }
    }

        /**
         * The caller's null check guarantees gameinfo is non-null. Type id 0 is used for every
         * scene, so the submitted data does not say which scene caused it. VIP, balance and online
         * time are fixed strings, not read from the role.
         */
        private void savePlayerInfo(GameRoleInfo gameinfo, Activity activity) {
            SubmitData data = new SubmitData();
            data.setTypeId(0);
            data.setRoleId(gameinfo.getRoleId());
            data.setRoleName(gameinfo.getRoleName());
            data.setRoleLevel(gameinfo.getRoleLevel());
            data.setZoneId(gameinfo.getZoneId());
            data.setZoneName(gameinfo.getZoneName());
            data.setVip("1");
            data.setPartyName(gameinfo.getPartyName());
            data.setBalance("0");
            data.setCreateRoleTime(String.valueOf(gameinfo.getRoleCrateTime()));
            data.setOnLineTime("60");

            WXCommPlatform.getInstance().onSubmitUserInfo(activity, data);
        }

    @Override
    public GameRoleInfo getGameRoleInfo() {    return info; }


    @Override
    public boolean loginResult(int i, String s, JSONObject jsonObject) {
        // Always false; login results are delivered through the SDK callback instead.
        return false;
    }

    @Override
    public void init(Activity activity, String appid, JSONObject jsonObject, HashMap<String, Object> hashMap, RHInitLisener lisener) {
        Log.i("blend","jw init");
        rhInitLisener = lisener;
        // This local info holds the SDK settings read for this activity and shadows the role-info
        // field of the same name.
        WXSetting info = WXHelper.getInstance(activity).getInitParam();
        // The only place play800Listener is registered, so no SDK callback reaches the host
        // listeners unless init has run.
        WXCommPlatform.getInstance().initialize(activity, info,play800Listener);
    }

    @Override
    public boolean exit(Activity activity, RHExitListener listener) {
        Log.i("blend","exit");

        // show() does not block. Confirm ends the whole process with System.exit(0), and the other
        // button only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出游戏吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        }).setNegativeButton("返回",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
        // Returns false at once, while the dialog may still be on screen.
        return false;
    }

    @Override
    public void onApplicationInit(Context context) {
        Log.i("blend","onApplicationInit");

    }

    @Override
    public void applicationDestroy(Context context) {
        Log.i("blend","applicationDestroy");

    }



    @Override
    public boolean startWelcomanie(final Activity activity) {
        Log.i("blend","startWelcomanie");

        // id stays 0 unless the device is landscape and the drawable exists, because getIdentifier
        // yields 0 for a missing resource. In portrait no splash is shown.
        int id = 0;
        Configuration config = activity.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE){  // 横屏
            id = activity.getResources().getIdentifier("sjcomeon", "drawable", activity.getPackageName());
        }
        if (id != 0) {
            // The image is added on top of the decor view, fills it and is stretched by FIT_XY, so
            // it covers the whole window.
            final ImageView imageView = new ImageView(activity.getApplicationContext());
            final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(id);
            rootView.addView(imageView);

            // An alpha of 1 to 1 gives no visible fade. The animation only acts as a 2000 ms timer
            // whose end removes the overlay.
            AlphaAnimation anim = new AlphaAnimation(1, 1);
            anim.setDuration(2000);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    rootView.clearAnimation();
                    rootView.removeView(imageView);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            imageView.startAnimation(anim);
        }

        // True is returned whether or not the splash was shown.
        return true;
    }

    @Override
    public void pay(Activity activity, JSONObject jsonObject, SjyxPaymentInfo billInfo, GameRoleInfo gameRoleInfo, RHPayLisenter lisenter) {
        // Stored so OnPayProcessListener can report this payment's result.
        rhPayLisenter = lisenter;
        Log.i("blend","pay");
        WXPayInfo pInfo = new WXPayInfo();
        Log.i("blend","setDesc "+billInfo.getProductname());
        pInfo.setDesc(billInfo.getProductname());
        pInfo.setExchangeRatio(0);
        Log.i("blend","setExchangeRatio "+"10");
        pInfo.setExtraInfo(billInfo.getExtraInfo());
        Log.i("blend","setExtraInfo "+billInfo.getExtraInfo());
        pInfo.setOrderId(billInfo.getBillNo());
        Log.i("blend","setOrderId "+billInfo.getBillNo());
        // billInfo and gameRoleInfo are dereferenced directly, so a null either way throws before
        // the charge page opens.
        pInfo.setRoleId(gameRoleInfo.getRoleId());
        Log.i("blend","setRoleId "+gameRoleInfo.getRoleId());
        pInfo.setRoleName(gameRoleInfo.getRoleName());
        Log.i("blend","setRoleName "+gameRoleInfo.getRoleName());
        pInfo.setGrade(gameRoleInfo.getRoleLevel());
        Log.i("blend","setGrade "+gameRoleInfo.getRoleLevel());
        pInfo.setSubject("49游戏");
        Log.i("blend","setSubject "+"49游戏");
        pInfo.setServerId(gameRoleInfo.getZoneId());
        Log.i("blend","setServerId "+gameRoleInfo.getZoneId());
        // The product name is reused as description, product name and product description.
        pInfo.setProductName(billInfo.getProductname());
        Log.i("blend","setProductName "+billInfo.getProductname());
        pInfo.setProductDesc(billInfo.getProductname());
        Log.i("blend","setProductDesc "+billInfo.getProductname());
        pInfo.setServerName(gameRoleInfo.getZoneName());
        Log.i("blend","setServerName "+gameRoleInfo.getZoneName());
        // Goods count is fixed at 1, so the whole amount is charged as one item.
        pInfo.setGoodsCount(1);
        Log.i("blend","setGoodsCount "+"1");
        pInfo.setProductId(billInfo.getProductId());
        // amount in yuan, converted to fen
        String amount="0";
        // A null or empty amount becomes "0" and charges 0; a non-numeric amount throws
        // NumberFormatException from parseFloat.
        if(billInfo.getAmount()!=null&&!billInfo.getAmount().equals("")){amount=billInfo.getAmount();}
        float price = Float.parseFloat(amount)*100;
        // Rounding to two decimals through a string keeps a small float error from surviving into
        // the value. The later int cast truncates toward zero, so a value just under a whole fen
        // drops to the lower fen. The string is formatted with a '.' whatever the device locale,
        // so parseFloat reads it back.
        price = Float.parseFloat(String.format(Locale.US, "%.2f", price));
        // Example: amount "12.5" gives 1250.0, formatted as "1250.00", parsed back and cast to
        // 1250 fen.
        Log.i("blend","amount "+ (int) price);
        // The fen amount is passed separately from pInfo. The result comes back later through
        // OnPayProcessListener.
        WXCommPlatform.getInstance().showChargePage(activity, pInfo, (int) price);
    }

    @Override
    public HashMap<String, Object> getInitMap(HashMap<String, Object> hashMap) {
        // The map passed in is returned unchanged, the same object; getLoginMap and getPayMap do
        // the same.
        return hashMap;
    }

    @Override
    public HashMap<String, Object> getLoginMap(HashMap<String, Object> hashMap) {
        return hashMap;
    }

    @Override
    public HashMap<String, Object> getPayMap(HashMap<String, Object> hashMap) {
        return hashMap;
    }


    @Override
    public void onNewIntent(Intent intent) {
        Log.i("blend","onNewIntent");
        // Before onCreate has run, mActivity is still null when it is passed here.
        WXCommPlatform.getInstance().onNewIntent(mActivity,intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.i("blend","onActivityResult");

        // All four arguments go to the SDK unchanged.
        WXCommPlatform.getInstance().onActivityResult(activity,requestCode,resultCode,intent);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i("blend","onApplicationCreate");
        // Kept before the SDK call so later onNewIntent calls have an activity.
        mActivity = activity;

        WXCommPlatform.getInstance().onCreate(activity);


    }

    @Override
    public void onStart(Activity activity) {
        Log.i("blend","onStart");
        // This and the remaining lifecycle hooks pass the activity straight to the matching SDK
        // method with no other work.
        WXCommPlatform.getInstance().onStart(activity);

    }

    @Override
    public void onResume(Activity activity) {
        Log.i("blend","onResume");

        WXCommPlatform.getInstance().onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        Log.i("blend","onPause");

        WXCommPlatform.getInstance().onPause(activity);

    }

    @Override
    public void onStop(Activity activity) {
        Log.i("blend","onStop");

        WXCommPlatform.getInstance().onStop(activity);

    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("blend","onDestroy");
        WXCommPlatform.getInstance().onDestroy(activity);

    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("blend","onRestart");

        WXCommPlatform.getInstance().onRestart(activity);

    }

    @Override
    public void switchUser(Activity activity, String value) {
        // value is ignored. The SDK's reply reaches OnSwitchingaccountListener, whose body is
        // empty.
        WXCommPlatform.getInstance().onSwitchingaccount(activity);
    }

    /**
     * Created with the adapter and handed to the SDK in init. Because it reads the listener fields
     * when each callback fires, listeners set after init are still reached.
     */
    WXCallBackListener play800Listener =  new WXCallBackListener() {
        @Override
        public void OnOnKeyBackListener(int i, String s) {

        }

        @Override
        public void OnPayProcessListener(int status, String msg, String orderId, String serverId, String extra, String needMsg) {
            Log.e(TAG, "充值返回：" + "status:" + status + "@orderId:" + orderId + "@serverId:" + serverId + "@extra:"
                    + extra + "@errorDetail:" + needMsg);
            if (rhPayLisenter != null) {
                // Status 12 is the only one mapped to paySuccess with the order id. Any other
                // status goes to payFailed with the SDK message.
                if (status == 12) rhPayLisenter.paySuccess(orderId);
                else rhPayLisenter.payFailed(msg);
            }

        }

        @Override
        public void OnInitializeListener(int i, String s) {
            // Only code 1 is success. The host's init listener has no failure call, so a failed
            // init is not reported as success; the SDK shows its own failure message.
            if (i == 1 && rhInitLisener != null) rhInitLisener.Success("success");
        }

        @Override
        public void OnExitListener(int i, String s) {
            // Ends the process whatever code or message the SDK passes.
            System.exit(0);
        }

        @Override
        public void OnNoExitViewListener() {
        }

        @Override
        public void OnLoginListener(int i, String s, String extra, String youkeuin, String playOpenuid, String playSessionId) {
            Log.e(TAG,"登陆:"+"@gameId:"+youkeuin+"@plat:"+playOpenuid);
            JSONObject jsonObject = null;
            try {
                // The login payload in extra must be JSON with a string "data" (the token), "id"
                // and "name". A failed login (empty extra), a missing key, a non-string "data" or
                // bad JSON is caught and reaches rhLoginListener as a user with result false.
                jsonObject = new JSONObject(extra);
                String mtoken = (String) jsonObject.get("data");
                String uid = jsonObject.getString("id");
                String userName = jsonObject.getString("name");

                // The code i and the other parameters are not checked; success depends only on
                // extra parsing into the three required keys.
                RHUserInfo rhUserInfo = new RHUserInfo();
                rhUserInfo.setMessage("登录成功");
                rhUserInfo.setResult(true);
                rhUserInfo.setToken(mtoken);
                rhUserInfo.setUid(uid);
                rhUserInfo.setUserName(userName);
                if (rhLoginListener != null) rhLoginListener.onSuccess(rhUserInfo);
            } catch (Exception e) {
                Log.e("", "值未收到");
                RHUserInfo failed = new RHUserInfo();
                failed.setMessage("登录失败");
                failed.setResult(false);
                // Failure also goes through onSuccess, so the host listener must check the result
                // flag to tell the cases apart.
                if (rhLoginListener != null) rhLoginListener.onSuccess(failed);
            }
        }

        @Override
        public void OnLogoutListener(int i, String s) {
            // Reported as a logout success whatever code the SDK passes.
            if(rhLogoutLisenter != null) rhLogoutLisenter.logoutSuccess();
        }

        @Override
        public void OnSwitchingaccountListener(int i, String s) {
        }

        @Override
        public void OnSubmitUserInfoListener(int i, String s) {
        }

        @Override
        public void OnShowDashboardListener(int i, String s) {
        }
    };

}
