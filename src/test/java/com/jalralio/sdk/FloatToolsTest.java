/*
 * Tests the float button and the scrolling notice that appear in the window after a phone login.
 * They are driven through the adapter's lifecycle calls, synthetic touches and the dialogs they
 * open. A view missing from the window manager's list means hidden. The notice and the centre's
 * two grid items come from the test server settings in GameHostTestCase: a gift item with a
 * loadable icon and a hidden-type item without an image.
 */
package com.jalralio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dordavex.rh.entity.GameRoleInfo;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.custom.Buoy;
import com.jalralio.sdk.custom.ScrollTextView;
import com.jalralio.sdk.utils.SPutils;
import com.jalralio.sign.Play800Sign;
import com.wx.platform.WXCommPlatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

public class FloatToolsTest extends GameHostTestCase {

    /**
     * The views are added after login without blocking, so the helper waits until both are in the
     * window.
     */
    private void loggedInWithTools(String mobile) {
        initGame();
        login();
        phoneLogin(mobile);
        await(() -> buoy() != null && notice() != null);
    }

    private Buoy buoy() {
        return (Buoy) windowViews().stream().filter(v -> v instanceof Buoy).findFirst().orElse(null);
    }

    private ScrollTextView notice() {
        return windowViews().stream().map(v -> v.findViewById(id("p_notice_roll"))).filter(v -> v != null)
                .map(v -> (ScrollTextView) v).findFirst().orElse(null);
    }

    /**
     * Builds a single-pointer event and hands it straight to onTouchEvent, skipping touch
     * dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void toolsShowAfterLoginAndFollowPauseAndResume() {
        loggedInWithTools("13700001111");
        adapter.onPause(activity);
        assertEquals(null, buoy());
        assertEquals(null, notice());
        adapter.onResume(activity);
        assertNotNull(buoy());
        assertNotNull(notice());
        WXCommPlatform.getInstance().onToolRecycle(activity);
        // Idling the main looper lets any posted removal run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, buoy());
        assertEquals(null, notice());
    }

    @Test
    public void buoyDragsSnapsToSideAndSavesPosition() {
        loggedInWithTools("13700002222");
        Buoy buoy = buoy();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        touch(buoy, MotionEvent.ACTION_DOWN, 10, 300);
        // Several moves between press and release make the gesture a drag; the test's last
        // assertion checks that no centre dialog opened.
        for (int i = 0; i < 6; i++) touch(buoy, MotionEvent.ACTION_MOVE, 100 + i * 20, 400);
        touch(buoy, MotionEvent.ACTION_UP, width - 20, 400);
        // Released 20 px from the right edge, x is expected to be saved as the full width; the
        // expected y matches release minus press, 400 − 300 = 100.
        assertEquals(String.valueOf(width), SPutils.getUtils(activity).getString("x", ""));
        assertEquals("100", SPutils.getUtils(activity).getString("y", ""));

        touch(buoy, MotionEvent.ACTION_DOWN, 10, 300);
        for (int i = 0; i < 6; i++) touch(buoy, MotionEvent.ACTION_MOVE, 100 - i * 10, 500);
        touch(buoy, MotionEvent.ACTION_UP, 40, 500);
        // Released at x 40, near the left edge, x is expected to be saved as 0; y again matches
        // 500 − 300 = 200.
        assertEquals("0", SPutils.getUtils(activity).getString("x", ""));
        assertEquals("200", SPutils.getUtils(activity).getString("y", ""));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(id("play800_buoy_center_gridview")) != null));
    }

    @Test
    public void buoyClickOpensCentreWithIconsAndSignedLink() throws Exception {
        loggedInWithTools("13700003333");
        Buoy buoy = buoy();
        touch(buoy, MotionEvent.ACTION_DOWN, 10, 300);
        // Press and release at one point count as a click, which opens the centre and hides the
        // button.
        touch(buoy, MotionEvent.ACTION_UP, 10, 300);
        Dialog centre = screen("play800_buoy_center_gridview");
        assertEquals(null, buoy());
        GridView grid = view(centre, "play800_buoy_center_gridview");
        ImageView loaded = (ImageView) grid.getAdapter().getView(0, null, grid);
        ImageView missing = (ImageView) grid.getAdapter().getView(1, null, grid);
        // Item 0's icon downloads as a bitmap; item 1's icon URL serves no image, so the default
        // drawable is expected.
        await(() -> loaded.getDrawable() instanceof BitmapDrawable && missing.getDrawable() != null);
        assertEquals(activity.getResources().getIdentifier("play800_buoycenter_default", "drawable", activity.getPackageName()),
                shadowOf(missing.getDrawable()).getCreatedFromResId());

        grid.performItemClick(null, 0, 0);
        Dialog page = screen("p_webview_wv");
        WebView web = view(page, "p_webview_wv");
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/page/gift", url.getPath());
        assertEquals(PSDKHelper.getNowLoginUser().getUid(), url.getQueryParameter("uid"));
        // The first item's link opens with the login uid and a sign computed from site, key and
        // the URL's own time value.
        assertEquals(Play800Sign.getSign("demosite", "demokey", url.getQueryParameter("time")), url.getQueryParameter("sign"));
        assertNotNull(buoy());
    }

    @Test
    public void hiddenItemRemovesTheButton() {
        loggedInWithTools("13700004444");
        Buoy.getInstance(activity).OnClick();
        GridView grid = view(screen("play800_buoy_center_gridview"), "play800_buoy_center_gridview");
        // Index 1 is the hidden-type item; clicking it removes the button, and resuming does not
        // bring it back.
        grid.performItemClick(null, 1, 1);
        assertEquals(null, buoy());
        adapter.onResume(activity);
        assertEquals(null, buoy());
    }

    @Test
    public void noticeScrollsClosesAndComesBackAfterItsTime() {
        loggedInWithTools("13700005555");
        ScrollTextView text = notice();
        assertEquals("欢迎来到游戏,新服今日开放", text.getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, text.getEllipsize());
        // Marquee scrolling only runs on a selected view, hence both checks.
        assertTrue(text.isSelected());

        ((View) text.getParent()).findViewById(id("p_notice_close")).performClick();
        assertEquals(null, notice());
        adapter.onResume(activity);
        assertEquals(null, notice());
        // A minute of main-looper time is expected to bring the notice back after it stayed hidden
        // through resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNotNull(notice());

        notice().performClick();
        // Clicking the notice opens its link, the notice URL set for the test server.
        assertEquals("/notice", Uri.parse(shadowOf((WebView) view(screen("p_webview_wv"), "p_webview_wv")).getLastLoadedUrl()).getPath());
    }

    @Test
    public void roleDataReachesGameAndDataLibrary() {
        initPlatform();
        login();
        phoneLogin("13700006666");
        GameRoleInfo role = new GameRoleInfo();
        role.setScene_Id("enterServer");
        role.setRoleId("r42");
        role.setRoleName("勇者");
        role.setRoleLevel("7");
        role.setZoneId("3");
        adapter.setGameRoleInfo(activity, role);
        assertTrue(events.contains("wx 21"));
        // The report is sent without blocking, so the test waits for the login form carrying this
        // role id.
        await(() -> server.received("/data/login").stream().anyMatch(f -> "r42".equals(f.get("roleid"))));
        Map<String, String> report = server.received("/data/login").stream().filter(f -> "r42".equals(f.get("roleid"))).findFirst().get();
        assertEquals(PSDKHelper.getNowLoginUser().getUid(), report.get("uid"));
        assertEquals("7", report.get("level"));
        assertEquals("demosite", report.get("site"));
        // The report carries the login uid, the level as given, the site and a non-empty user
        // name.
        assertFalse(report.get("username").isEmpty());
    }
}
