/*
 * Singleton facade for the SDK: each public call is forwarded to the PSDKHelper singleton, and per
 * the init comment initSDK must run before login or pay. logout also reports a logout result to
 * the registered listener itself. The lifecycle hooks map resume and pause to showing and hiding
 * the float tool, and onDestroy tears down the helper and drops this instance.
 */
package com.jalralio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.InitInfo;
import com.jalralio.sdk.model.PayInfo;

public class P8SDK {

    private static P8SDK instance = null;

    private P8SDK() {
    }

    /**
     * Creates the instance lazily under the class lock; the second null check inside the lock
     * stops a thread that waited on the lock from building another one.
     */
    public static P8SDK getInstance() {
        if (instance == null) {
            synchronized (P8SDK.class) {
                if (instance == null) {
                    instance = new P8SDK();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，登录及支付都要求初始化
     *
     * @param act      上下文
     * @param initInfo 初始化信息
     */
    public void initSDK(Activity act, InitInfo initInfo, PListener listener) {
        PSDKHelper.getInstance().initSDK(act, initInfo, listener);
    }

    /**
     * 登陆入口
     */
    public void login() {
        PSDKHelper.getInstance().login();
    }

    /**
     * 支付入口
     *
     * @param payInfo 支付参数
     */
    public void pay(PayInfo payInfo) {
        PSDKHelper.getInstance().pay(payInfo);
    }

    /**
     * 注销(切换账号)
     */
    public void logout() {
        PSDKHelper.getInstance().logout();
        // WX_LOGOUT_SUCCESS is sent whenever the helper's logout returns without throwing, with no
        // check of its outcome.
        PSDKHelper.getListener().LogoutListener(PListener.PEnum.WX_LOGOUT_SUCCESS, "注销成功");
    }

    /**
     * 显示浮点
     */
    public void showFloatTool() {
        PSDKHelper.getInstance().showFloatTool();
    }

    /**
     * 关闭浮点
     */
    public void closeFloatTool() {
        PSDKHelper.getInstance().closeFloatTool();
    }

    /**
     * 申请权限结果返回处理
     *
     * @param mActivity
     * @param requestCode  请求码
     * @param permissions  权限集合
     * @param grantResults 授予结果集合
     */
    public void onRequestPermissionsResult(Activity mActivity, final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PSDKHelper.getInstance().onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    /**
     * 页面返回时调用，用于处理在对应返回时的方法
     *
     * @param mActivity
     * @param requestCode 固定码，在对应Activity中的对应方法中返回特定的值时会调用对应方法已知对应关系
     * @param resultCode  接收码，在对应的Activity返回时接收的固定码不同处理不同
     * @param data        返回值
     */
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        PSDKHelper.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    // 生命周期
    public void onResume() {
        showFloatTool();
    }

    public void onPause() {
        closeFloatTool();
    }

    public void onDestroy() {
        PSDKHelper.getInstance().onDestroy();
        // Clearing the field makes the next getInstance build a fresh facade.
        instance = null;
    }
}
