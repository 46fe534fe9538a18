/*
 * Base activity hosting a PBaseWebView from the p_pay_webview layout, with a progress bar, a back
 * button that calls finish then returnGame, and a JavaScript bridge named "WXJsCallBack". init
 * wires views and the bridge before iniView runs, so subclasses can load content into mWebView
 * there. onDestroy stops and destroys the WebView.
 */
package com.jalralio.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.utils.PTools;

public abstract class PBaseActivity extends Activity {
    protected PBaseWebView mWebView;
    private ProgressBar p_webview_pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is resolved against PSDKHelper.getActivity(), while view ids below are
        // resolved against this activity.
        setContentView(PTools.getResId(PSDKHelper.getActivity(),"layout","p_pay_webview"));
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        int width = (int)(d.getWidth() * 0.95);
        int height = (int)(d.getHeight() * 0.9);
        init();
        iniView();
    }

    private void init(){
        // The cast requires p_webview_wv to be a PBaseWebView; XML inflation uses its two-argument
        // constructor, which does not apply initSettings.
        mWebView= (PBaseWebView) findViewById(PTools.getResId(this,"id","p_webview_wv"));
        p_webview_pb = (ProgressBar)findViewById(PTools.getResId(this,"id","p_webview_pb"));

        findViewById(PTools.getResId(this,"id","p_webview_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                returnGame();
            }
        }) ;

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                p_webview_pb.setVisibility(View.VISIBLE);
                p_webview_pb.setProgress(newProgress);
                // Progress of 100 or more hides the bar; any lower value keeps it visible.
                if(newProgress>=100)
                    p_webview_pb.setVisibility(View.GONE);
            }
        });
        // Page scripts reach the inner class through window.WXJsCallBack; only its
        // @JavascriptInterface methods are exposed.
        mWebView.addJavascriptInterface(new Play800JSAPI(), "WXJsCallBack");
    }

    public abstract void iniView();
    public abstract void returnGame();

    public class Play800JSAPI{
        /**
         * loginreturn and Toast have empty bodies, so calls to them from the page do nothing.
         */
        @JavascriptInterface
        public void loginreturn(String data){}

        @JavascriptInterface
        public void closewebview(){
            // Lets the page close this activity itself, without going through returnGame.
            finish();
        }

        @JavascriptInterface
        public void Toast(String msg){}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
