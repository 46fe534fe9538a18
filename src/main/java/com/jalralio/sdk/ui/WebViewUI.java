/*
 * Builds a dialog from the p_webview layout, finds its web view in initView, and in the
 * constructor turns JavaScript on and loads the given URL; it has no presenter, view callbacks,
 * events or back handling.
 */
package com.jalralio.sdk.ui;

import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.base.PBaseWebView;

/**
 * Shows a web page, such as a float-button centre link or the notice's link, in an SDK dialog.
 */
public class WebViewUI extends PBase<PBaseView, PBasePresenter<PBaseView>> {
    private PBaseWebView p_webview_wv;

    public WebViewUI(String url) {
        p_webview_wv.getSettings().setJavaScriptEnabled(true);
        p_webview_wv.loadUrl(url);
    }

    @Override
    protected String getContentLayout() {
        return "p_webview";
    }

    @Override
    protected PBasePresenter<PBaseView> createPresenter() {
        // Null, since the screen sends no requests and reports to no view.
        return null;
    }

    @Override
    protected PBaseView createView() {
        return null;
    }

    @Override
    protected void initView() {
        p_webview_wv = thisDialog.PFindViewById("p_webview_wv");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void goBack() {
    }
}
