/*
 * Sends HTTP requests through one shared OkHttp client and delivers the decoded JSON result to a
 * PCallBack on the main thread. post() first requests the phone-state permission, then adds common
 * signed device fields to the caller's map, builds a form body and enqueues the call, while get()
 * enqueues directly. Each response is read as a JSON envelope: a result of 1 goes to onFailure,
 * and otherwise the data value is converted with Gson to the callback's type. Every outcome from
 * the enqueued call is followed by a posted onComplete.
 */
package com.jalralio.sdk.net;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.callback.PermissionGrant;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.InitInfo;
import com.jalralio.sdk.utils.DeviceUtils;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PPermission;
import com.jalralio.sign.Play800Sign;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * HttpHelper
 */
public class PHttpHelper {

    private static final String TAG = "PHttpHelper";

    /**
     * Selects between a plain GET and a form-encoded POST in buildRequest.
     */
    enum HttpMethodType {
        GET, POST
    }

    /**
     * The singleton is created lazily, and its constructor builds the static client, so both come
     * into being together on the first getInstance call.
     */
    private static PHttpHelper mZHttpHelperInstance;
    private static OkHttpClient mClientInstance;

    private Gson mGson;
    /**
     * Handler on the main looper; every callback except onRequestBefore is posted through it, so
     * callback code runs on the UI thread.
     */
    private Handler mHandler;

    private PHttpHelper() {
        mClientInstance = new OkHttpClient();

        // Timeouts are 30 s to connect and 20 s each for write and read; an expired timeout
        // reaches onFailure below as an IOException.
        mClientInstance = mClientInstance.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        mGson = new Gson();

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked lazy init: the outer check skips locking once the instance exists, and the
     * inner check stops two racing threads from both constructing it.
     */
    public static PHttpHelper getInstance() {
        if (mZHttpHelperInstance == null){
            synchronized (PHttpHelper.class){
                if (mZHttpHelperInstance == null){
                    mZHttpHelperInstance = new PHttpHelper();
                }
            }
        }
        return mZHttpHelperInstance;
    }

    /**
     * Http网络请求方式
     * @param request
     * @param callback
     * @param <T>
     */
    private <T> void request(final Request request, final PCallBack<T> callback) {
        // Runs synchronously on the caller's thread before the call is queued; all later callbacks
        // arrive on the main thread.
        callback.onRequestBefore();
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failure such as no connection or a timeout: onError, then
                // onComplete.
                callbackError( call.request(), callback,e);
                callbackComplete(callback);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        // Envelope rule: a result equal to 1 means a server-side failure, and the
                        // whole body is mapped to HttpStatus; any other integer, such as 0, is
                        // treated as success. A missing or non-integer result throws and lands in
                        // onError.
                        if (1 == jsonObject.getInt("result") ) {
                            callbackFailure(mGson.fromJson(result,HttpStatus.class),callback);
                        }else {
                            // The text of data is re-parsed to learn its JSON kind, so arrays and
                            // objects both map onto callback.mType; any other kind, such as a
                            // string or number, leaves obj null and onSuccess receives null. A
                            // missing data key throws JSONException, which is routed to onError.
                            Object valueObj = new JSONTokener(jsonObject.getString("data")).nextValue();
                            T obj = null;
                            if (valueObj instanceof JSONArray) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                obj = mGson.fromJson(jsonArray.toString(),callback.mType);
                            } else if (valueObj instanceof JSONObject) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                obj = mGson.fromJson(jsonObject2.toString(),callback.mType);
                            }
                            callbackSuccess(obj,callback);
                        }
                    } catch (Exception e) {
                        // Any parse or Gson error becomes onError; the finally still posts
                        // onComplete, so both branches end with one onComplete.
                        e.printStackTrace();
                        callbackError( call.request(), callback,e);
                    } finally {
                        callbackComplete(callback);
                    }
                } else {
                    // Non-2xx response: the body is closed unread and the status becomes the
                    // IOException message, e.g. a 404 reports "HTTP 404".
                    response.close();
                    callbackError(call.request(), callback, new IOException("HTTP " + response.code()));
                    callbackComplete(callback);
                }
            }
        });
    }

    /**
     * 返回完成
     * @param callback
     * @param <T>
     */
    private <T> void callbackComplete(final PCallBack<T> callback) {
        // Posting to the same main-looper queue after the outcome callback guarantees onComplete
        // runs after onSuccess, onFailure or onError.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                    callback.onComplete();
            }
        });
    }

    /**
     * 返回成功
     * @param object
     * @param callback
     * @param <T>
     */
    private <T> void callbackSuccess(final T object, final PCallBack<T> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(object);
            }
        });
    }

    /**
     * 返回错误
     * @param callback
     * @param e
     * @param <T>
     */
    private <T> void callbackError(final Request request, final PCallBack<T> callback, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * 返回失败
     * @param t
     * @param callback
     * @param <T>
     */
    private <T> void callbackFailure(final HttpStatus t, final PCallBack<T> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                    callback.onFailure(t);
            }
        });
    }


    /**
     *  创建Get请求
     * @param url
     * @param callback
     */
    public <T> void get(String url, final PCallBack<T> callback) {
        // GET adds no common parameters and skips the permission request; the URL is sent as
        // given.
        Request request = buildRequest(url,null, HttpMethodType.GET);
        request(request, callback);
    }

    /**
     * 创建Post请求
     * @param url
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void post(final String url, final Map<String, String> params, final PCallBack<T> callBack) {
        // Every POST is gated on READ_PHONE_STATE, which the IMEI lookup in createPublicParameters
        // needs. If it is refused, the request is never sent and no PCallBack method runs, not
        // even onRequestBefore; the SDK listener receives an initialize-failure event instead.
        PPermission.getInstance().requestPermission(PSDKHelper.getActivity(), Manifest.permission.READ_PHONE_STATE,
                new PermissionGrant() {
                    @Override
                    public void onPermissionGranted() {
                        // params is filled in place with the common fields before the form body is
                        // built from it.
                        Request request = buildRequest(url, createPublicParameters(params), HttpMethodType.POST);
                        request(request, callBack);
                    }

                    @Override
                    public void onPermissionRefused() {
                        LogUtils.d("Point", "Permission refused");
                        PSDKHelper.getListener().InitListener(PListener.PEnum.WX_INITIALIZE_FAILURE, "权限被拒绝");
                    }

                });

    }

    /**
     * 根据请求方式，网址，参数，构造Request
     * @param url
     * @param params
     * @param type
     * @return
     */
    private Request buildRequest(String url, Map<String, String> params, HttpMethodType type) {
        Request.Builder builder = new Request.Builder();
        if (type == HttpMethodType.GET) {
            builder.get();
        } else if (type == HttpMethodType.POST) {
            builder.post(buildRequestBody(params));
        }
        // builder.url throws IllegalArgumentException for a malformed URL; it is not caught here,
        // so it never reaches the PCallBack.
        builder.url(url);
        return builder.build();
    }

    /**
     * 创建POST请求的参数体
     * @param params
     * @return
     */
    private RequestBody buildRequestBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null or empty map yields an empty form body.
        if (params != null && params.size() > 0) {
            Set<String> set = params.keySet();
            for (String key : set) {
                // Concatenating with an empty string turns a null key or value into the text null,
                // e.g. {uid=null} posts uid=null rather than failing.
                builder.add(key + "", params.get(key) + "");
            }
        }
        return builder.build();
    }

    /**
     * 加入公用请求参数
     * @param params
     * @return
     */
    private Map<String, String> createPublicParameters(Map<String, String> params) {

        // Requires init info, since getInitInfo() is dereferenced without a null check; a null
        // params map would also fail at the first put.
        InitInfo initInfo = PSDKHelper.getInitInfo();
        // Time is in whole seconds, e.g. 1234567 ms becomes "1234"; the same value feeds getSign
        // and the time field.
        String vTime = String.valueOf(System.currentTimeMillis()/1000);
        String sign = Play800Sign.getSign(initInfo.getSite(), initInfo.getKey(), vTime);
        String imei = DeviceUtils.getImei(PSDKHelper.getActivity());

        // These puts overwrite any caller entries with the same keys, e.g. the aid set by
        // createOrder.
        params.put("site", initInfo.getSite());
        params.put("key", initInfo.getKey());
        params.put("sign", sign);
        params.put("version", PConstant.VERSION);
        params.put("aid", initInfo.getAid());
        params.put("time", vTime);
        params.put("mac", DeviceUtils.getMacAddress());
        // udid and openuidi both carry the IMEI value.
        params.put("udid", imei);
        params.put("openuidi", imei);
        params.put("device_type", DeviceUtils.getModel());
        // adid comes from a device UUID factory built on the current activity.
        params.put("adid", new DeviceUtils().new DeviceUuidFactory(PSDKHelper.getActivity()).getDeviceUuid().toString());
        return params;
    }

}
