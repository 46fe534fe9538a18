/*
 * Static entry points for each SDK endpoint: every request method builds a fresh map of endpoint
 * fields and posts it through PHttpHelper to the login or pay base URL plus an endpoint path
 * ending in "?", with the PCallBack's type deciding how data is decoded. Because each goes through
 * post(), each inherits the permission gate and the common signed fields. getSign and splice
 * separately turn a Bundle into a signed, URL-encoded query fragment.
 */
package com.jalralio.sdk.net;

import android.os.Bundle;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.utils.PSign;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PRequest {

    /**
     * Posts account, password, sessionid and uid; null arguments are sent as the text null by the
     * form builder.
     */
    public static <T> void login(String account, String password, String uid, String session, PCallBack<T> callBack){
        Map<String,String> map = new HashMap<>();
        map.put("account", account);
        map.put("password",password);
        map.put("sessionid", session);
        map.put("uid",uid);
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/login?",map,callBack);
    }

    /**
     * Sends no fields of its own, so only the common parameters added by PHttpHelper reach the
     * server; getAllUser and getDialogAndNotice work the same way.
     */
    public static <T> void defaultLogin(PCallBack<T> callBack){
        Map<String,String> map = new HashMap<>();
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/defaultaccount?",map,callBack);
    }

    public static <T> void registByAccount(String account, String password, PCallBack<T> callBack){
        Map<String,String> map = new HashMap<>();
        map.put("account", account);
        map.put("password",password);
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/regist?",map,callBack);
    }

    /**
     * Sends the same four fields as resetPassword; only the endpoint differs.
     */
    public static <T> void binding(String account, String password, String mobile, String code, PCallBack<T> callBack){
        Map<String,String> map = new HashMap<>();
        map.put("account", account);
        map.put("password",password);
        map.put("mobile",mobile);
        map.put("code",code);
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/newbindmobile?", map,callBack);
    }

    public static <T> void resetPassword(String account, String password, String mobile, String code, PCallBack<T> callBack){
        Map<String,String> map = new HashMap<>();
        map.put("account", account);
        map.put("password",password);
        map.put("mobile",mobile);
        map.put("code",code);
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/newresetpasswd?", map,callBack);
    }

    /**
     * Needs a logged-in user and init info, both dereferenced without checks. waresid is sent as
     * productid and the order as cp_order_id; the aid put here is replaced by the same init-info
     * value when common fields are added.
     */
    public static <T> void createOrder(PayInfo payInfo, PCallBack<T> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("uid", PSDKHelper.getNowLoginUser().getUid());
        map.put("cp_order_id", payInfo.getOrder());
        map.put("aid", PSDKHelper.getInitInfo().getAid());
        map.put("roleid", payInfo.getRoleid());
        map.put("rolename", payInfo.getRolename());
        map.put("serverid", payInfo.getServerid());
        map.put("money", payInfo.getMoney());
        map.put("productid", payInfo.getWaresid());
        PHttpHelper.getInstance().post(PSDKHelper.getPAYUrl() + "/api/getPayOrder?", map,callBack);
    }

    public static <T> void createPayUrl(String order_id,String pay_type, PCallBack<T> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay_type",pay_type);
        PHttpHelper.getInstance().post(PSDKHelper.getPAYUrl() + "/api/getPayUrl?",map,callBack);
    }

    /**
     * json is fixed at "1" on every query, alongside uid and order_id.
     */
    public static <T> void checkOrderResult(String uid,String order_id, PCallBack<T> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("uid",uid);
        map.put("json","1");
        PHttpHelper.getInstance().post(PSDKHelper.getPAYUrl() + "/api/queryPayResult?",map,callBack);
    }
    public static <T> void getAllUser(PCallBack<T> callBack) {
        Map<String,String> map = new HashMap<>();
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/getAllUser?",map,callBack);
    }

    /**
     * sendType is passed through unchanged under the key sendtype.
     */
    public static <T> void sendCode(String mobile, String sendType, PCallBack<T> callBack){
        Map<String,String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sendtype",sendType);
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/sendmobilecode?",map,callBack);
    }

    public static <T> void mobileLogin(String account, String code, PCallBack<T> callBack){
        Map<String,String> map = new HashMap<>();
        map.put("account", account);
        map.put("code",code);
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/phoneLogin?",map,callBack);
    }
    public static <T> void getDialogAndNotice(PCallBack<T> callBack) {
        Map<String,String> map = new HashMap<>();
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/noticeAndDialog?",map,callBack);
    }
    public static <T> void getMobileNumber(String account,PCallBack<T> callBack) {
        Map<String,String> map = new HashMap<>();
        map.put("account", account);
        PHttpHelper.getInstance().post(PSDKHelper.getLOGINUrl() + "/api/getMobilePhone?",map,callBack);
    }


    /**
     * Mutates params: when init info exists it adds site, aid with every "A" removed (A123 becomes
     * 123), time in seconds, version, and sign as the lowercased PSign.toMD5 of site + time + key.
     * Without init info the Bundle is spliced unchanged.
     */
    public static String getSign(Bundle params){
        if(PSDKHelper.getInitInfo() != null) {
            String vTime = System.currentTimeMillis()/1000 + "";
            params.putString("site",PSDKHelper.getInitInfo().getSite());
            params.putString("aid",PSDKHelper.getInitInfo().getAid().replace("A", ""));
            params.putString("sign", PSign.toMD5(PSDKHelper.getInitInfo().getSite() + vTime + PSDKHelper.getInitInfo().getKey()).toLowerCase());
            params.putString("time",vTime);
            params.putString("version", PConstant.VERSION);
        }
        return splice(params);
    }

    /**
     * Each entry becomes &key=value, the value stringified and then URL-encoded, so the result
     * starts with &, e.g. {a="x y"} gives "&a=x+y", and a null value becomes "null". Order follows
     * the Bundle's key set; a null or empty Bundle yields an empty string.
     */
    public static String splice(Bundle params) {
        String his = "";
        if (params == null){
            return his;
        }
        Set<String> set = params.keySet();
        for (String key : set) {
            Object obj = params.get(key);
            his = his + "&" + key + "=" + URLEncoder.encode("" + obj);
        }
        return his;
    }

}
