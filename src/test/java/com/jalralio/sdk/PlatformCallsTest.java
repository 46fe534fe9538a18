/*
 * Robolectric tests of the platform layer around the SDK. They cover logout and account switch,
 * the default answers to game calls, the exit dialog and the landscape welcome image. They also
 * cover lifecycle forwarding, runtime permission requests with their return from settings, and
 * helper utilities. Outcomes are read from the shared events list, Robolectric's shadows of the
 * activity and dialogs, the log, and the window's views.
 */
package com.jalralio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.custom.Buoy;
import com.jalralio.sdk.utils.PAlertManager;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.WXLoginVerify;
import com.wx.platform.utils.WXChannelLoginAuthentication;
import com.wx.platform.utils.WXHelper;
import com.wx.platform.utils.WXPermission;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

public class PlatformCallsTest extends GameHostTestCase {

    /**
     * Permission results passed back by hand, as the system would after a request.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs the work the click posted, such as dismissing or starting
        // settings, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutReachesGameAndNextLoginSwitchesAccount() {
        initGame();
        adapter.setLogoutLisenter(() -> events.add("logout"));
        login();
        phoneLogin("13600001111");
        // onLogout clears the current user; the next login, with an account now stored, opens the
        // switch screen instead of the phone screen.
        WXCommPlatform.getInstance().onLogout(activity);
        assertTrue(events.contains("logout"));
        assertNull(PSDKHelper.getNowLoginUser());
        login();
        assertNotNull(screen("p_switch_account_button"));
    }

    @Test
    public void switchUserLogsOutAndLogsInThePickedAccount() {
        initGame();
        adapter.setLogoutLisenter(() -> events.add("logout"));
        login();
        phoneLogin("13600004444");
        await(() -> loggedIn != null);
        String uid = loggedIn.getUid();
        loggedIn = null;
        // switchUser logs out first and then offers the last account on the switch screen; logging
        // in again returns the same uid.
        adapter.switchUser(activity, "");
        assertTrue(events.contains("logout"));
        Dialog switchScreen = screen("p_switch_account_button");
        assertEquals("13600004444", ((EditText) view(switchScreen, "p_switch_account_username_et")).getText().toString());
        tap(switchScreen, "p_switch_account_button");
        await(() -> loggedIn != null);
        assertEquals(uid, loggedIn.getUid());
    }

    @Test
    public void platformDefaultsAnswerTheGame() {
        initPlatform();
        WXCommPlatform.getInstance().onKeyBack(activity);
        WXCommPlatform.getInstance().showDashboard(activity, 0);
        WXCommPlatform.getInstance().onExit(activity);
        // Each call emits its own wx event in order; exit reports through events that there is no
        // exit view.
        assertEquals("[wx 1, wx 23, wx 17, wx no exit view]", events.toString());
    }

    @Test
    public void exitAsksFirstAndBackCloses() {
        // Runs without init: exit still asks first, and the negative button closes the dialog.
        adapter.exit(activity, null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出游戏吗？", shadowOf(confirm).getMessage().toString());
        assertEquals("返回", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void welcomeImageCoversLandscapeWindowForTwoSeconds() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        // With the land qualifier the image is added to the decor view after its existing
        // children, built from the sjcomeon drawable.
        assertTrue(adapter.startWelcomanie(activity));
        ImageView image = (ImageView) decor.getChildAt(before);
        Drawable background = image.getBackground();
        assertEquals(activity.getResources().getIdentifier("sjcomeon", "drawable", activity.getPackageName()),
                shadowOf(background).getCreatedFromResId());
        // The image is removed later by itself, restoring the original child count.
        await(() -> decor.getChildCount() == before);
    }

    @Test
    public void welcomeImageIsLandscapeOnly() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        // Without the land qualifier the call still returns true but adds no view.
        assertTrue(adapter.startWelcomanie(activity));
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void lifecycleReachesEveryLayer() {
        initGame();
        login();
        phoneLogin("13600002222");
        // Waiting for the floating buoy makes sure the lifecycle calls below meet a logged-in SDK.
        await(() -> windowViews().stream().anyMatch(v -> v instanceof Buoy));
        adapter.onStart(activity);
        adapter.onRestart(activity);
        adapter.onNewIntent(new Intent());
        adapter.onStop(activity);
        adapter.onDestroy(activity);
        // The data proxy logs each lifecycle call under this tag; joined in order they must
        // include onCreate, logged earlier, followed by the calls made here.
        String proxyLog = ShadowLog.getLogsForTag("Play800SDK_WXPlay800DataProxy").stream().map(l -> l.msg).collect(Collectors.joining(","));
        assertTrue(proxyLog, proxyLog.contains("onCreate,onStart,onRestart,onStop,onDestroy"));
        // onDestroy reached P8SDK: the logged-in SDK released its activity and tools
        assertNull(PSDKHelper.getNowLoginUser());
        assertTrue(windowViews().stream().noneMatch(v -> v instanceof Buoy));
        // Neither the buoy nor the rolling notice view is left in the window.
        assertTrue(windowViews().stream().noneMatch(v -> v.findViewById(id("p_notice_roll")) != null));
    }

    @Test
    public void refusedPhoneStateLeadsToSettingsAndIsCheckedOnReturn() {
        // A denied phone-state permission makes initialization request it with code 777.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WXCommPlatform.getInstance().initialize(activity, WXHelper.getInstance(activity).getInitParam(), wx);
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(777, request.requestCode);
        // an interrupted request, with no result, leads to the same screen as a refusal
        WXCommPlatform.getInstance().onRequestPermissionsResult(activity, 777, PHONE_STATE, new int[0]);
        // The first permission screen is dismissed so that screen() finds the one raised by the
        // explicit denial.
        screen("p_permission_button").dismiss();
        WXCommPlatform.getInstance().onRequestPermissionsResult(activity, 777, PHONE_STATE, DENIED);

        tap(screen("p_permission_button"), "p_permission_button");
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings screen is started with the same code, so its return is routed back through
        // onActivityResult with 777.
        assertEquals(777, settings.requestCode);
        adapter.onActivityResult(activity, 777, 0, null);
        // Returning while the permission is still denied reports wx 2; after granting, the same
        // return lets initialization reach wx 1.
        assertTrue(events.contains("wx 2"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        adapter.onActivityResult(activity, 777, 0, null);
        await(() -> events.contains("wx 1"));
    }

    @Test
    public void wxPermissionHelperAsksThenSettles() {
        String[] result = new String[1];
        WXPermission.PermissionGrant grant = new WXPermission.PermissionGrant() {
            public void onPermissionGranted() { result[0] = "granted"; }
            public void onPermissionRefuse() { result[0] = "refused"; }
        };
        WXPermission.getInstance().requestPermission(activity, Manifest.permission.READ_PHONE_STATE, grant);
        // A permission already granted answers at once, without a request.
        assertEquals("granted", result[0]);

        result[0] = null;
        WXPermission.getInstance().requestPermission(activity, Manifest.permission.CAMERA, grant);
        // A permission not held is requested with code 888.
        assertEquals(888, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An empty result and an explicit denial both end in an alert whose negative button
        // reports refusal.
        WXCommPlatform.getInstance().onRequestPermissionsResult(activity, 888, new String[0], new int[0]);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("refused", result[0]);
        result[0] = null;
        WXCommPlatform.getInstance().onRequestPermissionsResult(activity, 888, new String[]{Manifest.permission.CAMERA}, DENIED);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("refused", result[0]);

        WXCommPlatform.getInstance().onRequestPermissionsResult(activity, 888, new String[]{Manifest.permission.CAMERA}, DENIED);
        // The positive button opens settings with the same code 888.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(888, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // back from settings with CAMERA still refused, while READ_PHONE_STATE is granted
        result[0] = null;
        adapter.onActivityResult(activity, 888, 0, null);
        assertEquals("refused", result[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        adapter.onActivityResult(activity, 888, 0, null);
        assertEquals("granted", result[0]);
    }

    @Test
    public void loginVerifyAcceptsOnlyIssuedSessions() {
        initPlatform();
        login();
        phoneLogin("13600003333");
        String url = "http://127.0.0.1:18765/sdk/loginverify";
        String issued = WXChannelLoginAuthentication.P8_Login_Verify_Info;
        String forged = WXChannelLoginAuthentication.getInstance(activity)
                .getRAW_P8(PSDKHelper.getNowLoginUser().getUid(), "x", "forged-session");
        // Zero means not yet answered, so the await holds until all three callbacks have set their
        // values.
        int[] answers = new int[3];
        // The session info issued at login verifies.
        WXLoginVerify.getInstance().Login_Verification(activity, url, "775", issued, ok -> answers[0] = ok);
        // A raw string built with a made-up session is refused.
        WXLoginVerify.getInstance().Login_Verification(activity, url, "775", forged, ok -> answers[1] = ok);
        // The issued info with an empty id in place of "775" is refused as well.
        WXLoginVerify.getInstance().Login_Verification(activity, url, "", issued, ok -> answers[2] = ok);
        await(() -> answers[0] != 0 && answers[1] != 0 && answers[2] != 0);
        assertEquals(WXLoginVerify.onVerifyCallback.SUCCESS, answers[0]);
        assertEquals(WXLoginVerify.onVerifyCallback.FAIL, answers[1]);
        assertEquals(WXLoginVerify.onVerifyCallback.FAIL, answers[2]);
    }

    @Test
    public void networkCheckAidAndMessageHelpers() {
        assertTrue(WXHelper.getInstance(activity).checkNetwork(activity));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the check fails and raises an alert whose positive button opens
        // system settings.
        assertFalse(WXHelper.getInstance(activity).checkNetwork(activity));
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(offline).getMessage().toString());
        press(offline, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        assertEquals("A100", WXHelper.getInstance(activity).getAid(activity));

        boolean[] ok = new boolean[1];
        PAlertManager.showMessageOK(activity, "确认领取?", (dialog, which) -> ok[0] = true);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认领取?", shadowOf(message).getMessage().toString());
        press(message, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ok[0]);

        PAlertManager loading = new PAlertManager();
        loading.showLoadingView(activity, "加载中..");
        // Showing the loading view twice and dismissing once must leave no loading dialog showing.
        loading.showLoadingView(activity, "加载中..");
        loading.dismissLoadingView();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(id("p_loading_iv")) != null));

        // getRAW_PengYouWan returns the string and also keeps it in the static field, while the
        // TTYuYin field stays null.
        String pengYouWan = WXChannelLoginAuthentication.getInstance(activity).getRAW_PengYouWan("u1", "t1", "1.0");
        assertEquals(pengYouWan, WXChannelLoginAuthentication.PengYouWan_Login_Verify_Info);
        assertNull(WXChannelLoginAuthentication.TTYuYin_Login_Verify_Info);
    }
}
