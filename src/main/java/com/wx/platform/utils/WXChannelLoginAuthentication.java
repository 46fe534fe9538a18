/*
 * Builds the JSON payloads used to verify a login from each supported channel, with one builder
 * method per payload shape. Every builder creates a fresh JSONObject, calls publicParameters to
 * add the shared "site" and "channel" keys, adds its own credential keys from its arguments, and
 * serializes the object to a string. Most builders also store that string in a public static
 * field, so other code can read the last payload for that channel without keeping the return
 * value; the last several builders only return it. The site value is read through the Activity
 * held by the single instance that getInstance creates, and the builders are instance methods, so
 * getInstance must run before any builder is used.
 */
package com.wx.platform.utils;

import android.app.Activity;

import com.wx.appserver.WXTokenInfo;
import com.wx.platform.common.WXConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 通道登陆验证
 */
public class WXChannelLoginAuthentication {
    /**
     * Cached payloads written by builders further down. These fields have no initializer, so Java
     * starts them at null, the same as the explicitly nulled fields below. Each keeps the latest
     * string from its builder until the next call overwrites it, including with null when that
     * builder's JSON step fails. The fields are public, static and unsynchronized, so concurrent
     * calls for one channel leave whichever write happened last.
     */
    public static String AiShangYouXi_company_Login_Verify_Info;
    public static String DiJiang_company_Login_Verify_Info;
    public static String DouYu_company_Login_Verify_Info;
    public static String HaiMa_company_Login_Verify_Info;
    public static String LeShi_company_Login_Verify_Info;
    public static String PiPaWang_company_Login_Verify_Info;
    public static String QiXiaZi_company_Login_Verify_Info;
    public static String Qihoo360_company_Login_Verify_Info;
    public static String SQW_company_Login_Verify_Info;
    public static String YY_company_Login_Verify_Info;
    public static String YouXiQun_company_Login_Verify_Info;
    public static String YouYouCun_company_Login_Verify_Info;

    /**
     * The explicit null matches the default value of a static String field, so this group starts
     * out the same as the group above.
     */
    public static String Anfeng_Login_Verify_Info = null;

    /**
     * From here down, each field is set only by the builders that name it in their final
     * assignment, so a field whose builder has not run yet stays null.
     */
    public static String XY_Login_Verify_Info = null;
    public static String ShunWang_company_Login_Verify_Info = null;
    public static String P8_Login_Verify_Info = null;
    public static String HW_Login_Verify_Info = null;
    public static String JinLi_Login_Verify_Info = null;
    public static String Lenovo_Login_Verify_Info = null;
    public static String DangLe_Login_Verify_Info = null;
    public static String MZW_Login_Verify_Info = null;
    public static String ZhuoDong_Login_Verify_Info = null;
    public static String MeiZu_Login_Verify_Info = null;
    public static String DuoKu_Login_Verify_Info = null;
    public static String Baofeng_Login_Verify_Info = null;
    public static String PPS_Login_Verify_Info = null;
    public static String SoGou_Login_Verify_Info = null;
    /**
     * This field and YY_company_Login_Verify_Info above are separate caches: the three-argument
     * sessionId/account builder writes this one, and the builder that also takes time writes the
     * other, so neither overwrites the other.
     */
    public static String YY_Login_Verify_Info = null;
    public static String PaoJiao_Login_Verify_Info = null;
    public static String WDJ_Login_Verify_Info = null;
    public static String MZYW_Login_Verify_Info = null;
    public static String UC_Login_Verify_Info = null;
    public static String BaiDu_Login_Verify_Info = null;
    public static String KuPai_Login_Verify_Info = null;
    public static String OPPO_Login_Verify_Info = null;
    public static String SanXing_Login_Verify_Info = null;
    public static String ShouMeng_Login_Verify_Info = null;
    /**
     * This field is distinct from ShunWang_company_Login_Verify_Info above. The guid builder
     * writes this one, and the userId/nickName/ticket builder writes the company field.
     */
    public static String ShunWang_Login_Verify_Info = null;
    public static String Vivo_Login_Verify_Info = null;
    public static String XunLei_Login_Verify_Info = null;
    public static String YingYongHui_Login_Verify_Info = null;
    public static String YouKu_Login_Verify_Info = null;
    public static String YouMi_Login_Verify_Info = null;
    public static String YuJian_Login_Verify_Info = null;
    public static String AiYouXi_Login_Verify_Info = null;
    public static String SSJJ_Login_Verify_Info = null;
    public static String AnZhi_Login_Verify_Info = null;
    public static String KaoPu_Login_Verify_Info = null;
    public static String KuWo_Login_Verify_Info = null;
    public static String TangTeng_Login_Verify_Info = null;
    public static String PPTV_Login_Verify_Info = null;
    public static String JianYou_Login_Verify_Info = null;

    /**
     * This group is written by the builders in the second half of the class, each of which also
     * sends a "version" key, except the token/uin builder.
     */
    public static String KuGou_company_Login_Verify_Info = null;
    public static String YouLong_company_Login_Verify_Info = null;
    public static String YouYiChunQiu_company_Login_Verify_Info = null;
    public static String KuaiFa_company_Login_Verify_Info = null;
    public static String KuaiYong_Login_Verify_Info = null;
    public static String LieBao_Login_Verify_Info = null;
    public static String TTYuYin_Login_Verify_Info = null;
    public static String PengYouWan_Login_Verify_Info = null;
    public static String GaoQuWang_Login_Verify_Info = null;
    public static String ZongSi_Login_Verify_Info = null;
    public static String ChaCha_Login_Verify_Info = null;
    public static String MMY_company_Login_Verify_Info = null;
    public static String MengWan_company_Login_Verify_Info = null;
    public static String XinLang_company_Login_Verify_Info = null;
    public static String QTLD_company_Login_Verify_Info = null;

    /**
     * This group is filled the same way: the matching builder overwrites the field on each call,
     * so only the most recent payload is kept.
     */
    public static String AnQu_company_Login_Verify_Info = null;
    public static String ChangBa_company_Login_Verify_Info = null;
    public static String KuYouXi_company_Login_Verify_Info = null;
    public static String ZhangYue_company_Login_Verify_Info = null;
    public static String YYB_company_Login_Verify_Info = null;
    public static String Samsung_company_Login_Verify_Info = null;

    // 支付宝账号登陆
    public static String ALiPay_company_Login_Verify_Info = null;

    /**
     * This is the last cached field. The builders after the one that writes it return their string
     * without storing it anywhere.
     */
    public static String SJYou_company_Login_Verify_Info = null;
    /**
     * This Activity is passed to the first getInstance call. publicParameters reads the parameter
     * bundle through it on every build, so it must stay usable for as long as builders are called.
     */
    private Activity context;

    /**
     * The constructor is private, so getInstance is the only way to get an object, and every
     * caller shares one context.
     */
    private WXChannelLoginAuthentication(Activity context) {
        this.context = context;
    }

    /**
     * The instance is created lazily and stays null until the first getInstance call. After that
     * it is never reset in this class.
     */
    private static WXChannelLoginAuthentication instance = null;

    /**
     * Returns the one shared builder object. The context argument only matters on the first call.
     * For example, getInstance(a) followed by getInstance(b) returns the same object, and its
     * context is still a.
     */
    public static WXChannelLoginAuthentication getInstance(Activity context) {
        // The unlocked check lets every call after creation return without taking the class lock.
        if (instance == null) {
            synchronized (WXChannelLoginAuthentication.class) {
                // This second check inside the lock stops two threads that both saw null above
                // from each building their own instance.
                if (instance == null) {
                    instance = new WXChannelLoginAuthentication(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds "sid" and "version" after the shared keys. For example, ("s1", "2.0") serializes to an
     * object holding site, channel, sid "s1" and version "2.0". On Android, JSONObject.put(String,
     * Object) with a null value removes the key, so a null argument leaves its key out instead of
     * writing a JSON null.
     */
    public String getRAW_AnZhi(String sid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            // This runs first so the shared keys are present. publicParameters catches its own
            // JSONException, so a failure there leaves site or channel missing but does not stop
            // the channel-specific puts below.
            publicParameters(json);
            json.put("sid", sid);
            json.put("version", version);
            // data is set only after every put succeeds, so a partly filled object is never
            // serialized.
            data = json.toString();
        } catch (JSONException e) {
            // If any put throws, the stack trace is printed and data stays null. The caller then
            // gets null and the cached field is set to null too.
            e.printStackTrace();
        }
        // The field is assigned outside the try, so it is overwritten even when data is null and
        // the earlier payload is lost.
        AnZhi_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends uid and token under their own names but writes the username argument under the key
     * "name". This builder sends no "version" key.
     */
    public String getRAW_4399(String uid, String token, String username) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("token", token);
            json.put("name", username);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SSJJ_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends a single credential, access_token, with no version. Apart from the two shared keys,
     * the payload holds only that one key.
     */
    public String getRAW_AiYouXi(String access_token) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("access_token", access_token);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AiYouXi_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds openid, token and version, each under the key of the same name.
     */
    public String getRAW_Anfeng(String openid, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("openid", openid);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Anfeng_Login_Verify_Info = data;
        return data;
    }

    // 每个请求共用的 site 和 channel 参数
    private void publicParameters(JSONObject json) {
        // The try covers both puts, so when the site put throws, the channel put is skipped as
        // well.
        try {
            // The site comes from the bundle key "play800_site", read through the Activity stored
            // by the first getInstance call, so every payload uses the bundle of that Activity.
            String site = WXConfig.getParamBundle(context).getString("play800_site");
            json.put("site", site);
            // The channel ID comes from WXConfig's shared state rather than from any builder
            // argument, so all builders send the same channel value.
            json.put("channel", WXConfig.getChannelID());
        } catch (JSONException e) {
            // The exception is printed and swallowed, so callers never see it. For example, if the
            // site put failed, the payload would still be built but would carry neither shared
            // key.
            e.printStackTrace();
        }

    }

    /**
     * Adds uid, name and session, taken from the arguments of the same names.
     */
    public String getRAW_MeiZu(String uid, String name, String session) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("name", name);
            json.put("session", session);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MeiZu_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uid, name and sessionid. The session key is all lower case here, unlike the camel-case
     * "sessionId" used by the uid/sessionId/nikename builder further down.
     */
    public String getRAW_DuoKu(String uid, String name, String sessionid) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("name", name);
            json.put("sessionid", sessionid);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DuoKu_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uid and sessionToken, with no version key.
     */
    public String getRAW_ZhuoDong(String uid, String sessionToken) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("sessionToken", sessionToken);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhuoDong_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uid, sessionId and a key spelled "nikename", exactly as the argument is named.
     */
    public String getRAW_MI(String uid, String sessionId, String nikename) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("sessionId", sessionId);
            json.put("nikename", nikename);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhuoDong_Login_Verify_Info = data;
        return data;
    }

    /**
     * Version is put before the ids, but the order of puts has no effect on which keys end up
     * present. userid is sent as "id" and userName as "name".
     */
    public String getRAW_MZW(String userid, String userName, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            json.put("id", userid);
            json.put("name", userName);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MZW_Login_Verify_Info = data;
        return data;
    }

    /**
     * memberId is written twice, under "memberId" and under "mid". For example, memberId "77"
     * yields "memberId":"77" and "mid":"77", while a null memberId drops both keys.
     */
    public String getRAW_DangLe(String memberId, String username,
                                String nickname, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("memberId", memberId);
            json.put("username", username);
            json.put("nickname", nickname);
            json.put("token", token);
            json.put("mid", memberId);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DangLe_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds token and version only, with no user id.
     */
    public String getRAW_lenovo(String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Lenovo_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends only a token after the shared keys, with no version.
     */
    public String getRAW_Jinli(String token) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JinLi_Login_Verify_Info = data;
        return data;
    }

    /**
     * All five values, including ts and playerSSign, are passed through as strings exactly as
     * given. This builder computes no signature or timestamp itself.
     */
    public String getRAW_HW(String playerId, String playerLevel, String playerSSign, String ts, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("playerId", playerId);
            json.put("playerLevel", playerLevel);
            json.put("playerSSign", playerSSign);
            json.put("ts", ts);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HW_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uid, userName and sessionid, with no version.
     */
    public String getRAW_P8(String uid, String userName, String sessionid) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("userName", userName);
            json.put("sessionid", sessionid);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        P8_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends a single key, sessionid, after the shared keys.
     */
    public String getRAW_Baofeng(String sessionid) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sessionid", sessionid);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Baofeng_Login_Verify_Info = data;
        return data;
    }

    /**
     * time is an int, so it is serialized as a JSON number. For example, time 1500 becomes
     * "time":1500 without quotes, while id and sign stay quoted strings.
     */
    public String getRAW_PPS(String id, int time, String sign) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            // The int overload of put always stores the value, so "time" is present even when the
            // other arguments are null and their keys are dropped.
            json.put("time", time);
            json.put("sign", sign);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PPS_Login_Verify_Info = data;
        return data;
    }

    /**
     * Uses snake_case keys user_id and session_key, plus version.
     */
    public String getRAW_SoGou(String user_id, String session_key, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("user_id", user_id);
            json.put("session_key", session_key);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SoGou_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds sessionId, account and version. This payload is cached separately from the builder
     * further down that also takes a time.
     */
    public String getRAW_YY(String sessionId, String account, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sessionId", sessionId);
            json.put("account", account);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YY_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends only the token after the shared keys.
     */
    public String getRAW_Paojiao(String token) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PaoJiao_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uid, token and appkey_id. The app key id comes from the caller and is not looked up
     * here.
     */
    public String getRAW_WDJ(String uid, String token, String appkey_id) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("token", token);
            json.put("appkey_id", appkey_id);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WDJ_Login_Verify_Info = data;
        return data;
    }

    /**
     * Has the same shape as the id/name/version builder above: version, then the id and name
     * arguments under "id" and "name".
     */
    public String getRAW_MZYW(String id, String name, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            json.put("id", id);
            json.put("name", name);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MZYW_Login_Verify_Info = data;
        return data;
    }

    /**
     * Reads the id, name and access token from the WXTokenInfo object and sends the access token
     * under the key "sessionid". A null mtoken makes the first getter throw NullPointerException,
     * which the JSONException handler does not catch, so it reaches the caller.
     */
    public String getRAW_iTools(WXTokenInfo mtoken) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", mtoken.getId());
            json.put("name", mtoken.getName());
            json.put("sessionid", mtoken.getAccessToken());
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UC_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends AccessToken, with a capital A as in the argument name, plus version.
     */
    public String getRAW_Baidu(String AccessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("AccessToken", AccessToken);
            json.put("version", version);
            data = json.toString();
            // Unlike the other builders, this one sets the cache inside the try. A failed put
            // therefore leaves the previous cached payload in place instead of replacing it with
            // null.
            BaiDu_Login_Verify_Info = data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The id argument is sent under the key "ssoid" rather than "id".
     */
    public String getRAW_OPPO(String id, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("ssoid", id);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OPPO_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds userName, userId and ticket, with no version.
     */
    public String getRAW_YYH(String userName, String userId, String ticket) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("userName", userName);
            json.put("userId", userId);
            json.put("ticket", ticket);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YingYongHui_Login_Verify_Info = data;
        return data;
    }

    /**
     * The four-argument form sends no version. The five-argument overload further down writes the
     * same cache field, so whichever of the two ran last decides what is cached.
     */
    public String getRAW_KuPai(String id, String name, String access_token, String appid) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("access_token", access_token);
            json.put("appid", appid);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KuPai_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds login_account and session_id, with no version.
     */
    public String getRAW_ShouMeng(String login_account, String session_id) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("login_account", login_account);
            json.put("session_id", session_id);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShouMeng_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends a single session key after the shared keys.
     */
    public String getRAW_YouKu(String session) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("session", session);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YouKu_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds guid and version.
     */
    public String getRAW_ShunWang(String guid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("guid", guid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShunWang_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds openid, username and token, with no version.
     */
    public String getRAW_YuJian(String openid, String username, String token) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("openid", openid);
            json.put("username", username);
            json.put("token", token);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YuJian_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds version and access_token.
     */
    public String getRAW_Vivo(String access_token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            json.put("access_token", access_token);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Vivo_Login_Verify_Info = data;
        return data;
    }

    /**
     * The id argument fills both "id" and "name", and accessToken is sent as "token". For example,
     * id "u9" gives "id":"u9" and "name":"u9".
     */
    public String getRAW_YouMi(String id, String timestamp, String accessToken) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", id);
            json.put("timestamp", timestamp);
            json.put("token", accessToken);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YouMi_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends customerid and customerKey. A three-argument overload with the same name follows
     * further down, and Java chooses between them by argument count.
     */
    public String getRAW_XunLei(String customerid, String customerKey) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("customerid", customerid);
            json.put("customerKey", customerKey);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XunLei_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends only AccessToken, with no version key, unlike the AccessToken/version builder above.
     */
    public String getRAW_DB(String AccessToken) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("AccessToken", AccessToken);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaiDu_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends a single sid key after the shared keys.
     */
    public String getRAW_SanXing(String sid) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sid", sid);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SanXing_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds sid and version.
     */
    public String getRAW_UC(String sid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sid", sid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UC_Login_Verify_Info = data;
        return data;
    }

    /**
     * This three-String overload maps id, name and accessToken onto the id/name/token key set. A
     * call with two strings goes to the customerid overload above instead.
     */
    public String getRAW_XunLei(String id, String name, String accessToken) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("token", accessToken);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XY_Login_Verify_Info = data;
        return data;
    }

    /**
     * Renames the arguments onto the common id/name/token keys: userId becomes "id", nickName
     * becomes "name" and ticket becomes "token".
     */
    public String getRAW_ShunWang_company(String userId, String nickName, String ticket) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", userId);
            json.put("name", nickName);
            json.put("token", ticket);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShunWang_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends id, name and token, with the access token under the key "token".
     */
    public String getRAW_360(String id, String name, String mAccessToken) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("token", mAccessToken);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Qihoo360_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * The id argument also fills "name", and the access token goes under "token". For example, id
     * "42" yields "id":"42" and "name":"42", and a null id drops both keys.
     */
    public String getRAW_HaiMa(String id, String accessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", id);
            json.put("token", accessToken);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HaiMa_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends id, name, token and version, with the access token under "token".
     */
    public String getRAW_SQW(String id, String name, String accessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("token", accessToken);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SQW_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends id, name, sid and version.
     */
    public String getRAW_DiJiang(String id, String name, String sid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("sid", sid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DiJiang_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * id is written under both "id" and "name", alongside "code" and "version".
     */
    public String getRAW_YouXiQun(String id, String code, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", id);
            json.put("code", code);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YouXiQun_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * uid fills both "id" and "name". session_id and version keep their own names.
     */
    public String getRAW_QTLD(String uid, String session_id, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", uid);
            json.put("name", uid);
            json.put("session_id", session_id);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QTLD_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * name is sent as "username" and accessToken as "sid". time is a string here, so it is
     * serialized as a quoted value.
     */
    public String getRAW_PiPaWang(String id, String name, String accessToken, String time) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("username", name);
            json.put("sid", accessToken);
            json.put("time", time);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PiPaWang_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * id is sent as "uid" and accessToken as "token".
     */
    public String getRAW_LeShi(String id, String accessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", id);
            json.put("token", accessToken);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LeShi_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * loginTime is a long, so it serializes as an unquoted number and is always present. For
     * example, 1500000000000L is written as those digits, without quotes.
     */
    public String getRAW_YouYouCun(String uuptid, String nickName, String accessToken, long loginTime, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uuptid", uuptid);
            json.put("nickName", nickName);
            json.put("accessToken", accessToken);
            json.put("loginTime", loginTime);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YouYouCun_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds id and version only.
     */
    public String getRAW_QiXiaZi(String id, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QiXiaZi_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * userid is sent as "id" and username under its own name, plus version.
     */
    public String getRAW_AiShangYouXi(String userid, String username, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", userid);
            json.put("username", username);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AiShangYouXi_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends only version. With a null version, the payload holds nothing but the shared site and
     * channel keys.
     */
    public String getRAW_douyu(String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DouYu_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * The url argument is sent under the key "auth".
     */
    public String getRAW_kaopu(String version, String url) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            json.put("auth", url);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KaoPu_Login_Verify_Info = data;
        return data;
    }

    /**
     * Has the same key set as the userid/username/version builder above: id, username and version.
     */
    public String getRAW_kuwo(String userid, String username, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", userid);
            json.put("username", username);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KuWo_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds user_token, mem_id and version.
     */
    public String getRAW_tangteng(String user_token, String mem_id, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("user_token", user_token);
            json.put("mem_id", mem_id);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TangTeng_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds account, sid, time and version. time is a string, so it is quoted in the output.
     */
    public String getRAW_YYNew(String account, String sid, String time, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("account", account);
            json.put("sid", sid);
            json.put("time", time);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YY_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds sessionid, username and version.
     */
    public String getRAW_pptv(String sessionid, String username, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sessionid", sessionid);
            json.put("username", username);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PPTV_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uid, token and version.
     */
    public String getRAW_jianyou(String uid, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JianYou_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends name, time, token and version, with no id key.
     */
    public String getRAW_KuGou(String name, String time, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("name", name);
            json.put("time", time);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KuGou_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * The ip argument is passed through as given. This builder does not look up the device
     * address.
     */
    public String getRAW_YouLong(String token, String ip, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            json.put("ip", ip);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YouLong_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends sdk_token and version.
     */
    public String getRAW_YouYiChunQiu(String sdk_token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sdk_token", sdk_token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YouYiChunQiu_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds token, openid and version.
     */
    public String getRAW_KuaiFa(String token, String openid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            json.put("openid", openid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KuaiFa_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends tokenKey and version.
     */
    public String getRAW_KuaiYong(String tokenKey, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("tokenKey", tokenKey);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KuaiYong_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends only username and version, with no token.
     */
    public String getRAW_LieBao(String username, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("username", username);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LieBao_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds sid, uid and version.
     */
    public String getRAW_TTYuYin(String sid, String uid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sid", sid);
            json.put("uid", uid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TTYuYin_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uid, token and version, with the same key set as the uid/token/version builder above.
     */
    public String getRAW_PengYouWan(String uid, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PengYouWan_Login_Verify_Info = data;
        return data;

    }

    /**
     * Sends only version after the shared keys.
     */
    public String getRAW_GaoQuWang(String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GaoQuWang_Login_Verify_Info = data;
        return data;

    }

    /**
     * uid is sent as "id" and userName as "name".
     */
    public String getRAW_ZongSi(String uid, String userName, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", uid);
            json.put("name", userName);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZongSi_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends token and uin, and no version.
     */
    public String getRAW_ChaCha(String token, String uin) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            json.put("uin", uin);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChaCha_Login_Verify_Info = data;
        return data;
    }

    /**
     * This overload adds version to the four-argument key set. Both forms write the same cache
     * field, so the later call replaces the earlier payload.
     */
    public String getRAW_KuPai(String id, String name, String access_token, String appid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("access_token", access_token);
            json.put("appid", appid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KuPai_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds token, uid and version.
     */
    public String getRAW_MMY(String token, String uid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            json.put("uid", uid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MMY_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends token and version.
     */
    public String getRAW_MengWan(String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MengWan_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds suid, deviceid, token and version. The device id comes from the caller.
     */
    public String getRAW_XinLang(String suid, String deviceid, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("suid", suid);
            json.put("deviceid", deviceid);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XinLang_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds sessid, userid and version.
     */
    public String getRAW_AnQu(String sessid, String userid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sessid", sessid);
            json.put("userid", userid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnQu_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Sends id, name, token and version, with the access token under "token".
     */
    public String getRAW_ChangBa(String id, String name, String accessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("token", accessToken);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChangBa_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds uin, sess, sdk and version.
     */
    public String getRAW_KuYouXi(String uin, String sess, String sdk, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uin", uin);
            json.put("sess", sess);
            json.put("sdk", sdk);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KuYouXi_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * The code argument is sent under the key "access_token".
     */
    public String getRAW_ZhangYue(String uid, String code, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("access_token", code);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhangYue_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Carries five caller values: openid, access_token, userip, logintype and version.
     */
    public String getRAW_YYB(String openid, String access_token, String userip, String logintype, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("openid", openid);
            json.put("access_token", access_token);
            json.put("userip", userip);
            json.put("logintype", logintype);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YYB_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * This builder's name lacks the getRAW_ prefix, but it follows the same pattern: it sends
     * version only and caches the result.
     */
    public String getSamsung(String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Samsung_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * Adds id, name and version.
     */
    public String getRAW_ALiPay(String id, String name, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ALiPay_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * timeStamp is sent under the key "time".
     */
    public String getRAW_SJYou(String uid, String token, String timeStamp, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("token", token);
            json.put("time", timeStamp);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SJYou_company_Login_Verify_Info = data;
        return data;
    }

    /**
     * accessToken is sent as "tokenid". From here on, the builders only return the string and
     * cache nothing, so the caller must keep the returned value.
     */
    public String getRAW_ShenHai(String accessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("tokenid", accessToken);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Uses the same keys and steps as the builder just above, so the same arguments produce the
     * same JSON.
     */
    public String getRAW_ShenHaiRH(String accessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("tokenid", accessToken);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds sdkUserID, token and version, and returns the result without caching it.
     */
    public String getRAW_HuGuan(String sdkUserID, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("sdkUserID", sdkUserID);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sends only version after the shared keys, and nothing is cached.
     */
    public String getRAW_U8SDK(String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds version, uid and token to the shared keys.
     */
    public String getRAW_YaYaWan(String uid, String userName, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            json.put("uid", uid);
            json.put("token", token);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds version, uid and sid.
     */
    public String getRAW_7K7K(String uid, String sid, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            json.put("uid", uid);
            json.put("sid", sid);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds version, accountId and token.
     */
    public String getRAW_YaoWan(String accountId, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            json.put("accountId", accountId);
            json.put("token", token);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds userId, username, version and accessToken.
     */
    public String getRAW_MiKe(String userId, String username, String accessToken, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("userId", userId);
            json.put("username", username);
            json.put("version", version);
            json.put("accessToken", accessToken);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds uid, token, time and sessid, plus version. time is a string, so it is quoted.
     */
    public String getRAW_QiYuTianXia(String uid, String token, String time, String sessid,String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("token", token);
            json.put("time", time);
            json.put("sessid", sessid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * sessionId is sent under "SessionID" with capital letters, which differs from the session
     * keys used by the other builders.
     */
    public String getRAW_6KW(String sessionId, String username, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("SessionID", sessionId);
            json.put("username", username);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sends only version, and the result is returned without caching.
     */
    public String getRAW_XiPu(String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds userid, token and version to the shared keys.
     */
    public String getRAW_CaoHua(String userid, String name, String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("userid", userid);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds userid, ticket and version.
     */
    public String getRAW_JiuSou(String userid, String ticket, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("userid", userid);
            json.put("ticket", ticket);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds id, name and version.
     */
    public String getRAW_YingHun(String id, String name, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("id", id);
            json.put("name", name);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Adds uid, token, sessid and version.
     */
    public String getRAW_KaoLa( String uid, String token, String sessid,String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("token", token);
            json.put("sessid", sessid);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Adds uid, username, access_token and version.
     */
    public String getRAW_KuoYou(String uid, String username, String access_token,String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("uid", uid);
            json.put("username", username);
            json.put("access_token", access_token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sends token and version. Like the other builders at the end of the class, it returns the
     * string without caching it.
     */
    public String getRAW_XJ(String token, String version) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            publicParameters(json);
            json.put("token", token);
            json.put("version", version);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }




}
