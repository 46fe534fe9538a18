/*
 * Tests init end to end against the test server. It covers what init stores, the data library's
 * activation, the channel splash and the HTTP client's error path. It also covers the two ways
 * init stops short: a tip when no config comes back, and a failure code when the notice request is
 * refused.
 */
package com.jalralio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.custom.Buoy;
import com.jalralio.sdk.model.DialogNoticeData;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PHttpHelper;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.common.WXConfig;
import com.wx.platform.model.WXBaseInfo;
import com.wx.platform.utils.WXHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;

public class InitTest extends GameHostTestCase {

    @Test
    public void initReachesTheGameThroughAllLayers() {
        initGame();

        // Init stores the server base, the data path under it and the cid in the wxsdk
        // preferences, and WXConfig.HOST matches the stored base.
        SharedPreferences prefs = activity.getSharedPreferences("wxsdk", Context.MODE_PRIVATE);
        assertEquals("http://127.0.0.1:18765", prefs.getString("platform_url", ""));
        assertEquals("http://127.0.0.1:18765/data", prefs.getString("data_url", ""));
        assertEquals("C100", prefs.getString("cid", ""));
        assertEquals("http://127.0.0.1:18765", WXConfig.HOST);
        assertEquals("p8", WXBaseInfo.gPlatformId);
        // the data library's activation reached its server with the play800 meta-data
        await(() -> !server.received("/data/activate").isEmpty());
        assertEquals("demosite", server.received("/data/activate").get(0).get("site"));
        assertEquals("A100", server.received("/data/activate").get(0).get("aid"));
        // Exactly one event, the host's success message, was recorded.
        assertEquals(1, events.size());
        // the notice bar and float button are set up, shown once somebody is logged in
        PSDKHelper.setNowLoginUser(new UserEntity());
        // With a login user set directly, showFloatTool is enough to add both views.
        P8SDK.getInstance().showFloatTool();
        assertTrue(windowViews().stream().anyMatch(v -> v instanceof Buoy));
        assertTrue(windowViews().stream().anyMatch(v -> v.findViewById(id("p_notice_roll")) != null));
    }

    @Test
    public void channelSplashCoversTheWindowForItsTime() {
        initGame();
        // The splash is the LinearLayout in the window list, present right after init and expected
        // to leave on its own.
        assertTrue(windowViews().stream().anyMatch(v -> v instanceof LinearLayout));
        await(() -> windowViews().stream().noneMatch(v -> v instanceof LinearLayout));
    }

    @Test
    public void splashWithoutBackgroundColorSettingStillShows() {
        // Removing the meta-data key before init checks that the splash still appears without it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("ChannelSplashBackgroundColor");
        initGame();
        assertTrue(windowViews().stream().anyMatch(v -> v instanceof LinearLayout));
    }

    @Test
    public void requestAnsweredWithHttpErrorEndsWithError() {
        initGame();
        String[] ended = new String[2];
        // The path serves nothing, so the error callback gets the status text and onComplete still
        // runs.
        PHttpHelper.getInstance().get("http://127.0.0.1:18765/icon/none", new PCallBack<DialogNoticeData>() {
            public void onSuccess(DialogNoticeData data) { ended[0] = "success"; }
            public void onError(Request request, Exception e) { ended[0] = e.getMessage(); }
            // super.onComplete is kept so the base callback's own completion runs; afterwards no
            // loading dialog may remain.
            public void onComplete() { super.onComplete(); ended[1] = "complete"; }
        });
        await(() -> ended[1] != null);
        assertEquals("HTTP 404", ended[0]);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(id("p_loading_iv")) != null));
    }

    @Test
    public void missingConfigShowsTipAndNoCallback() throws Exception {
        // Without the game, the server has no config for it.
        server.removeGame("C100");
        WXCommPlatform.getInstance().initialize(activity, WXHelper.getInstance(activity).getInitParam(), wx);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals("未获取到配置文件,请检查网络和渠道配置", shadowOf(tip).getMessage().toString());
        // A short wait shows that neither success nor failure reached the listener.
        Thread.sleep(300);
        assertTrue(events.isEmpty());
    }

    @Test
    public void refusedNoticeRequestFailsInit() {
        // Re-adding the game with another key makes the notice request fail; init reports 2 and
        // never 1.
        server.addGame("C100", "demosite", "not-the-key");
        WXCommPlatform.getInstance().initialize(activity, WXHelper.getInstance(activity).getInitParam(), wx);
        await(() -> events.contains("wx 2"));
        assertFalse(events.contains("wx 1"));
    }
}
