/*
 * Screen that loads one URL into a configured WebView, takes its toolbar title from the starting
 * intent, and lets Back step through page history first.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.WebViewConfig;
import com.ox.R;

/**
 * Shows one web page under the toolbar, whose middle title is the given title. Back walks the
 * page history before leaving.
 */
public class OXWebActivity extends OXBaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, OXWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ox_activity_web;
    }

    @Override
    protected String getMiddleTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    public void initView(View view) {
        webView = findViewById(R.id.webview);
        // The settings are applied before loadUrl, so the first page already loads with them.
        WebViewConfig.configure(this, webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has history, and closes the screen only
        // from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
