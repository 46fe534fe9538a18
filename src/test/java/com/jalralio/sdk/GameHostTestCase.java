package com.jalralio.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.entity.RHUserInfo;
import com.jalralio.sdk.net.PHttpHelper;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.utils.WXHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import standin.StandInServer;

/**
 * Plays the game and the RH host: one activity, the adapter as the host loads it, and the stand-in
 * server. The SDK keeps its state in singletons, which are cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHostTestCase {
    /**
     * Started once and shared by all tests. Its received requests build up across tests, so
     * lookups filter by device or role.
     */
    protected static StandInServer server;
    protected Activity activity;
    protected IAdapterImpl adapter;
    /**
     * Callbacks may come from SDK threads while await reads the list.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    protected RHUserInfo loggedIn;
    protected String imei;

    /**
     * Every SDK class whose static state must not carry over from one test to the next.
     */
    private static final String[] SINGLETONS = {
            "com.wx.platform.WXCommPlatform", "com.wx.platform.WXLoginVerify", "com.wx.platform.control.WXControlCenter",
            "com.wx.platform.control.WXControlBase", "com.wx.platform.control.Play800ControlCenter",
            "com.wx.platform.utils.WXPlay800DataProxy", "com.wx.platform.utils.WXHelper", "com.wx.platform.utils.WXPermission",
            "com.wx.platform.utils.WXChannelLoginAuthentication", "com.wx.platform.utils.WXGetUserInfoJsonUtils",
            "com.wx.platform.common.WXConfig", "com.wx.platform.model.WXBaseInfo", "com.jalralio.sdk.P8SDK",
            "com.jalralio.sdk.common.PSDKHelper", "com.jalralio.sdk.common.PDBHelper", "com.jalralio.sdk.utils.SPutils",
            "com.jalralio.sdk.utils.PPermission", "com.jalralio.sdk.custom.Buoy", "com.jalralio.sdk.custom.Notice",
            "com.jalralio.sdk.custom.AccountPoPuHelper", "com.jalralio.sdk.net.PHttpHelper", "com.jalralio.CommonData.Play800Data"};

    @Before
    public void startGame() throws Exception {
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                // Only static, non-final reference fields are cleared. Primitive and final statics
                // keep their values, and a cleared String such as WXBaseInfo.gPlatformId becomes
                // null rather than "" until init sets it.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Started once per JVM on the fixed port.
        if (server == null) {
            server = StandInServer.start(StandInServer.PORT);
        }
        // Re-added every test because some tests remove the game or replace its key. demosite and
        // demokey are what the signature checks expect.
        server.addGame("C100", "demosite", "demokey");
        String base = "http://127.0.0.1:" + StandInServer.PORT;
        // Two centre items in fixed order: index 0 is a gift page, and index 1 is of type "hidden"
        // with an empty link. FloatToolsTest clicks them by index.
        server.setNotice("demosite", "欢迎来到游戏,新服今日开放", base + "/notice", "1", List.of(
                Map.of("pic", base + "/icon/gift.png", "link", base + "/page/gift", "type", "none"),
                Map.of("pic", base + "/icon/hidden", "link", "", "type", "hidden")));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device id below can only be read with this permission granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // each test is a device of its own, so the server's accounts for other devices stay apart
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId(imei = "8600" + System.nanoTime());
        // The adapter is created and given onCreate, as the host does before any call.
        adapter = new IAdapterImpl();
        adapter.onCreate(activity);
    }

    /** Lets the SDK's requests still in flight answer inside the test that sent them. */
    @After
    public void finishRequests() throws Exception {
        // The HTTP client is read by reflection. It is still null if this test sent no request.
        Field client = PHttpHelper.class.getDeclaredField("mClientInstance");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(null);
        if (http != null) await(() -> http.dispatcher().runningCallsCount() == 0);
        // Responses delivered to the main looper run now instead of leaking into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WX layer's callbacks as a game that uses WXCommPlatform directly hears them. */
    protected final WXCallBackListener wx = new WXCallBackListener() {
        public void OnOnKeyBackListener(int code, String msg) { events.add("wx " + code); }
        public void OnPayProcessListener(int status, String msg, String orderId, String serverId, String extra, String needMsg) {
            events.add("wx " + status + " " + orderId);
        }
        public void OnInitializeListener(int code, String msg) { events.add("wx " + code); }
        public void OnExitListener(int code, String msg) { events.add("wx " + code); }
        public void OnNoExitViewListener() { events.add("wx no exit view"); }
        public void OnLoginListener(int code, String msg, String extra, String youkeuin, String playOpenuid, String playSessionId) {
            events.add("wx " + code + " " + extra);
        }
        public void OnLogoutListener(int code, String msg) { events.add("wx " + code); }
        public void OnSwitchingaccountListener(int code, String msg) { events.add("wx " + code); }
        public void OnSubmitUserInfoListener(int code, String msg) { events.add("wx " + code); }
        public void OnShowDashboardListener(int code, String msg) { events.add("wx " + code); }
    };

    /** WXCommPlatform.initialize as a game calls it, with the settings from the manifest. */
    protected void initPlatform() {
        WXCommPlatform.getInstance().initialize(activity, WXHelper.getInstance(activity).getInitParam(), wx);
        // Code 1 is what a successful init gives; a refused init gives 2.
        await(() -> events.contains("wx 1"));
    }

    /** IAdapterImpl.init as the host calls it, until the game hears success. */
    protected void initGame() {
        adapter.init(activity, "775", null, new HashMap<>(), msg -> events.add("init " + msg));
        await(() -> events.contains("init success"));
    }

    /** IAdapterImpl.login as the host calls it; the game's listener records the user. */
    protected void login() {
        // Does not wait. The phone login screen that follows is driven by phoneLogin.
        adapter.login(activity, user -> loggedIn = user);
    }

    /** Logs in on the phone screen with the SMS code the stand-in sent, until the welcome shows. */
    protected void phoneLogin(String mobile) {
        Dialog phone = screen("p_register_mobile_et");
        type(phone, "p_register_mobile_et", mobile);
        // The code is requested, and read back from the server, before it is typed.
        type(phone, "p_register_mobile_code_et", requestCode(phone, "p_register_mobile_again", mobile));
        tap(phone, "p_register_mobile_button");
        // Waits for the welcome screen, which confirms the login went through.
        screen("p_welcome_greet");
    }

    /** Taps a send-code button and returns the SMS code once the SDK has heard it was sent, as a player reads it. */
    protected String requestCode(Dialog dialog, String buttonIdName, String mobile) {
        // The toast count is taken first, so only a toast shown after the tap counts.
        int toasts = ShadowToast.shownToastCount();
        tap(dialog, buttonIdName);
        await(() -> server.codeSentTo(mobile) != null && ShadowToast.shownToastCount() > toasts);
        return server.codeSentTo(mobile);
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds. */
    protected void await(BooleanSupplier condition) {
        // There is a 15 s wall-clock limit. On failure the message lists the events heard so far.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; events: " + events);
            // Each round moves the looper clock 20 ms and sleeps 20 ms for real. Delayed posts and
            // network threads both advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the SDK dialog that holds the view with this id name, and returns it. */
    protected Dialog screen(String idName) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // If several dialogs match, the one later in the shown list wins.
                if (d.isShowing() && d.findViewById(id(idName)) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The views the SDK has added straight to the window manager (splash, float button, notice). */
    protected List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The SDK requests this device has sent to a path of the stand-in server. */
    protected List<Map<String, String>> sent(String path) {
        // Only this test's requests count, matched by its own device id.
        return server.received(path).stream().filter(form -> imei.equals(form.get("udid"))).collect(Collectors.toList());
    }

    protected int id(String name) {
        // Returns 0 when no id has that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(Dialog dialog, String idName) {
        // Unchecked: a wrong view type only fails at the caller's assignment.
        return (T) dialog.findViewById(id(idName));
    }

    protected void type(Dialog dialog, String idName, String text) {
        ((TextView) view(dialog, idName)).setText(text);
    }

    protected void tap(Dialog dialog, String idName) {
        view(dialog, idName).performClick();
    }
}
