package com.synolix.ox.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Common WebView settings for the app's web screens.
 */
public class WebViewConfig {

    /**
     * Turns on JavaScript and DOM storage, fits the page to the width and keeps link navigation
     * inside the WebView. Callers may set their own client afterwards.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configure(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient());
    }
}
