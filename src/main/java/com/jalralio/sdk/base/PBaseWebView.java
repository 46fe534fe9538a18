/*
 * WebView whose Context-only constructor enables JavaScript, DOM storage, wide viewport with
 * overview mode, narrow-column layout and script-opened windows, and on API 21+ blocks mixed
 * content. The two constructors used for XML inflation skip these settings and keep WebView
 * defaults.
 */
package com.jalralio.sdk.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class PBaseWebView extends WebView {
    public PBaseWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public PBaseWebView(Context context, AttributeSet attrs) {
        // Unlike the one-argument constructor, this one does not call initSettings.
        super(context, attrs);
    }

    public PBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initSettings(Context mContext) {
        WebSettings mWebSettings = getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        requestFocusFromTouch();
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed-content mode is available only from API 21; older versions keep their platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
