/*
 * Shows a payment page in a WebView inside a panel sized from the screen, taking the URL and both
 * order ids from intent extras. Wallet-app schemes are handed to the external app; a page under
 * the helper's pay URL plus "/pay/success" reports success and closes the screen. The layout's
 * back button closes the screen and asks the server for the order status, then reports success or
 * failure through the listener. The hardware back key is swallowed, so that button is the way out.
 */
package com.jalralio.sdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.PayResult;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PTools;

public class PayViewActivity extends Activity {

    private WebView mWebView;
    private ProgressBar p_pay_pb;
    /**
     * Server-side order id, used only for the status query on back.
     */
    private String order_id;
    /**
     * Caller's order id, echoed back in every PayListener call.
     */
    private String cp_order_id;
    private LinearLayout p_pay_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is resolved by name against PSDKHelper.getActivity() rather than this
        // activity.
        setContentView(PTools.getResId(PSDKHelper.getActivity(), "layout", "p_pay_webview"));
        initview();
        initEvent();
    }

    protected void initview() {
        mWebView = (WebView) findViewById(PTools.getResId(this, "id", "p_pay_wv"));
        p_pay_pb = (ProgressBar) findViewById(PTools.getResId(this, "id", "p_pay_pb"));
        p_pay_ll = (LinearLayout) findViewById(PTools.getResId(this, "id", "p_pay_ll"));
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        // Panel is 95% of display width and 80% of height, truncated by the cast; a 1080x1920
        // display gives 1080*0.95=1026 by 1920*0.8=1536.
        int width = (int) (d.getWidth() * 0.95);
        int height = (int) (d.getHeight() * 0.8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;

        p_pay_ll.setLayoutParams(params);

        String pay_url = getIntent().getStringExtra("pay_url");
        order_id = getIntent().getStringExtra("order_id");
        cp_order_id = getIntent().getStringExtra("cp_order_id");
        // Without a pay_url extra nothing is loaded and the WebView stays blank.
        if (pay_url != null) {
            mWebView.loadUrl(pay_url);
        }

    }

    protected void initEvent() {
        setWebView();
    }

    private void setWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = true;
                // WebView cannot open weixin: or alipays: links, so they go out as ACTION_VIEW
                // intents and flag stays true so the WebView does not try to load them.
                if (url.startsWith("weixin:") || url.startsWith("alipays:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Request code 1; this activity's onActivityResult only forwards to super,
                        // so the wallet's result is not read here.
                        startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PayViewActivity.this, "请检测是否安装客户端", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Success is detected by URL prefix alone; the listener fires and the activity
                    // finishes, but the URL still falls through to super below.
                    if (url.startsWith(PSDKHelper.getPAYUrl() + "/pay/success")) {
                        PSDKHelper.getListener().PayListener(PListener.PEnum.WX_PAY_SUCCESS, "支付成功", cp_order_id);
                        LogUtils.d("Point", "UrlLoading_Payment success");
                        finish();
                    }
                    // WebViewClient's default returns false, letting the WebView load the URL
                    // itself.
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses any page with a certificate error instead of loading it.
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress update and hidden once progress reaches 100.
                p_pay_pb.setVisibility(View.VISIBLE);
                p_pay_pb.setProgress(newProgress);
                if (newProgress >= 100) {
                    p_pay_pb.setVisibility(View.GONE);
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.requestFocusFromTouch();
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed-content mode exists only from API 21, so older devices keep their default.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        findViewById(PTools.getResId(this, "id", "p_pay_back")).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The activity finishes before the query returns; the callback still reads
                        // uid, order_id and cp_order_id captured from this instance.
                        finish();
                        PRequest.checkOrderResult(PSDKHelper.getNowLoginUser().getUid(), order_id, new PCallBack<PayResult>() {

                            @Override
                            public void onSuccess(PayResult result) {
                                // Status 0 or 2 counts as failure and any other value as success;
                                // e.g. 1 reports "支付成功", while 2 reports "支付失败" plus the status
                                // name.
                                if (result.getPay_status() != 0 && 2 != result.getPay_status()) {
                                    LogUtils.d("Point", "PayResult_支付成功");
                                    PSDKHelper.getListener().PayListener(PListener.PEnum.WX_PAY_SUCCESS, "支付成功", cp_order_id);
                                } else {
                                    LogUtils.d("Point", "PayResult_" + result.getStatus_name());
                                    PSDKHelper.getListener().PayListener(PListener.PEnum.WX_PAY_FAILURE, "支付失败" + result.getStatus_name(), cp_order_id);
                                }
                            }
                        });

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it neither closes the page nor skips the order
        // check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and destroying the WebView frees its resources; nulling the field keeps this
        // block from running twice.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
