/*
 * Robolectric tests of the payment path, from the host adapter's pay call through the pay-type
 * list, the order posted to the app server and the pay page. pay builds a fixed bill and role, and
 * its listener writes outcomes into the shared events list as strings that tests await. Other
 * outcomes appear as "wx" entries in the same list. Orders are looked up on the local test server
 * by bill number, and requests to the SDK server are read through sent.
 */
package com.jalralio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.jalralio.sdk.activity.PayViewActivity;
import com.wx.platform.common.WXConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

public class PayTest extends GameHostTestCase {

    /**
     * Each pay call differs only in bill number and amount; the rest of the product and role data
     * is fixed.
     */
    private void pay(String billNo, String amount) {
        SjyxPaymentInfo bill = new SjyxPaymentInfo();
        bill.setBillNo(billNo);
        bill.setAmount(amount);
        bill.setProductname("60 钻石");
        bill.setProductId("diamond60");
        bill.setExtraInfo("extra-" + billNo);
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("勇者");
        role.setRoleLevel("10");
        role.setZoneId("1");
        role.setZoneName("一区");
        adapter.pay(activity, null, bill, role, new RHPayLisenter() {
            // Outcomes become strings such as "host paid B1", which the tests wait for in events.
            public void paySuccess(String orderId) { events.add("host paid " + orderId); }
            public void payFailed(String msg) { events.add("host failed " + msg); }
        });
    }

    private Map<String, String> appOrder(String billNo) {
        // Finds the order the app server received with this bill number as orderId, or null when
        // none arrived.
        return server.received("/sdk/createorder").stream().filter(f -> billNo.equals(f.get("orderId"))).findFirst().orElse(null);
    }

    /** The host inits, logs in, pays, picks the first pay type; returns the pay page the SDK opened. */
    private PayViewActivity payPage(String billNo, String amount, String mobile) {
        initGame();
        login();
        phoneLogin(mobile);
        pay(billNo, amount);
        Dialog payTypes = screen("p_pay_list");
        ListView list = view(payTypes, "p_pay_list");
        // Picking row 0 makes the SDK start PayViewActivity. Robolectric only records started
        // activities, so its intent is taken from the shadow and the activity is built by hand.
        list.performItemClick(null, 0, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(PayViewActivity.class, intent).setup().get();
    }

    @Test
    public void paidOrderReachesTheHostAndIsReported() {
        PayViewActivity page = payPage("B1", "19.99", "13900001111");
        // The app server gets the amount in hundredths, so 19.99 becomes 1999, while
        // /api/getPayOrder keeps the decimal string.
        assertEquals("1999", appOrder("B1").get("amount"));
        assertEquals("19.99", sent("/api/getPayOrder").get(0).get("money"));
        WebView web = page.findViewById(id("p_pay_wv"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18765/pay/page?order_id="));

        // Marking the order paid before tapping back makes the SDK report success to the host and
        // also to /sdk/clientpaysuccess.
        server.markPaid("B1");
        page.findViewById(id("p_pay_back")).performClick();
        await(() -> events.contains("host paid B1"));
        await(() -> server.received("/sdk/clientpaysuccess").stream().anyMatch(f -> "B1".equals(f.get("orderid"))));
    }

    @Test
    public void unpaidOrderFails() {
        PayViewActivity page = payPage("B2", "6", "13900002222");
        // Going back from an order never marked paid fails it, and no client success report is
        // sent.
        page.findViewById(id("p_pay_back")).performClick();
        await(() -> events.contains("host failed 支付失败"));
        assertTrue(server.received("/sdk/clientpaysuccess").stream().noneMatch(f -> "B2".equals(f.get("orderid"))));
    }

    @Test
    public void backOnPayTypesFails() {
        initPlatform();
        login();
        phoneLogin("13900005555");
        pay("B5", "6");
        Dialog payTypes = screen("p_pay_list");
        // a row view recycled from the Alipay row shows the WeChat row's label
        ListView list = view(payTypes, "p_pay_list");
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("微信支付", ((TextView) recycled.findViewById(id("p_pay_list_desc"))).getText().toString());
        // Backing out of the pay-type list ends the payment without an order page.
        tap(payTypes, "p_title_back");
        await(() -> events.contains("wx 13 B5"));
    }

    @Test
    public void amountIsConvertedUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // German formatting uses a comma as decimal separator; 12.5 must still become 1250, and
        // finally restores the locale so other tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            initPlatform();
            login();
            phoneLogin("13900007777");
            pay("B6", "12.5");
            await(() -> appOrder("B6") != null);
            assertEquals("1250", appOrder("B6").get("amount"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void appServerAnsweringAPageFailsTheOrder() {
        initPlatform();
        login();
        phoneLogin("13900008888");
        // Pointing the app host at /page makes order creation get a page instead of an order
        // answer. The payment fails and no progress dialog is left showing.
        WXConfig.HOST = "http://127.0.0.1:" + StandInServer.PORT + "/page";
        pay("B7", "6");
        await(() -> events.contains("wx 13 B7"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void payBeforeLoginIsRefusedWithoutOrder() throws Exception {
        initPlatform();
        pay("B3", "6");
        await(() -> events.contains("wx 14 B3"));
        // The pause gives a wrongly sent order time to arrive, so the null check below can catch
        // it.
        Thread.sleep(200);
        assertEquals(null, appOrder("B3"));
    }

    @Test
    public void appServerRefusingOrderFails() {
        initPlatform();
        login();
        phoneLogin("13900006666");
        // An empty amount is sent as "0" and the server refuses it; the failure is shown in an
        // alert, and no pay order is requested.
        pay("B4", "");
        await(() -> events.contains("wx 13 B4"));
        assertEquals("0", appOrder("B4").get("amount"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("创建订单失败", shadowOf(dialog).getMessage().toString());
        assertTrue(sent("/api/getPayOrder").isEmpty());
    }
}
