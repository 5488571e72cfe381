/*
 * Full-screen in-app browser that loads the URL and title passed in its start intent. The title
 * bar follows each page's reported title. Link taps are routed by scheme: a fixed exit link closes
 * the activity, some app schemes open the external app, others are dropped, and valid web URLs
 * load in the same WebView. Back navigates the WebView history before leaving. Subclasses may
 * supply their own WebViewClient through createWebViewClient.
 */
package com.synolix.scaffold;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.WebViewConfig;

public class WebViewActivity extends OXBaseActivity {

    // App schemes that are handed to the matching external app
    private static final String[] primaryAppSchemes = new String[] {
            "weixin://",
            "alipays://",
            "snssdk1128://",
            "lico://",
            "orpheus://",
            "douban://",
            "kwai://"
    };

    // App schemes that are swallowed without loading anything
    private static final String[] secondaryAppSchemes = new String[] {
            "bilibili://",
            "sinaweibohd://",
            "sinaweibo://",
            "sinaweibosso://",
            "weibosdk://",
            "weibosdk2.5://",
            "hwfastapp://",
            "youku://",
            "zhihu://",
            "snssdk35://"
    };


    protected WebView webView;
    protected ProgressBar progressBar;
    protected String url;
    protected String title = "";
    protected TextView titleView;

    /**
     * Expects url and title to be set already. The progress bar is shown before loading and is
     * hidden by the default client's onPageFinished.
     */
    private void initWebView() {
        titleView = findViewById(R.id.title_tv);
        titleView.setText(title);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        WebViewConfig.configure(this, webView);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        WebViewClient client = createWebViewClient(webView);
        // A subclass that returns null from the hook keeps the default routing client.
        if (client == null) client = createDefaultWebViewClient(webView);


        webView.setWebViewClient(client);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The field is kept in step too, so later reads of title match what the title bar
                // shows.
                WebViewActivity.this.title = title;
                titleView.setText(title);
            }

        });
        webView.setOnKeyListener(null);
    }

    @Override
    public void onBackPressed() {
        // webView is null after onDestroy, so this check keeps back presses from touching a
        // destroyed view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private WebViewClient createDefaultWebViewClient(WebView webView) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if (webView == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String url = uri.toString();
                if (uri == null || webView == null) {
                    return false;
                }
                // This exact URL works as a close signal from the page. The activity finishes and
                // nothing is loaded.
                if (url.equals("lico://lico.dallevex.com?goback=1")) {
                    finish();
                    return true;
                }

                try {
                    for (String appSchemes : primaryAppSchemes) {
                        if (url.startsWith(appSchemes)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        }
                    }
                    for (String appSchemes : secondaryAppSchemes) {
                        if (url.startsWith(appSchemes)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return true;
                }

                // Because the method returns true on every path after the checks, WebView never
                // loads a link by itself. Valid URLs are loaded here, and invalid ones are
                // silently dropped.
                if (Kits.Url.isValid(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || webView == null) {
                    return false;
                }
                if (url.equals("lico://lico.dallevex.com?goback=1")) {
                    finish();
                    return true;
                }

                try {
                    for (String appSchemes : primaryAppSchemes) {
                        if (url.startsWith(appSchemes)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }
                    for (String appSchemes : secondaryAppSchemes) {
                        if (url.startsWith(appSchemes)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return true;
                }

                if (Kits.Url.isValid(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent and its children are cleared before destroy(). It
        // is then set to null so onBackPressed skips it.
        super.onDestroy();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The extra keys must match the ones handleIntent reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_web_title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Either extra may be absent, which leaves url or title null.
        super.handleIntent(intent);
        url = getIntent().getStringExtra("extra_web_url");
        title = getIntent().getStringExtra("extra_web_title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(View root) {
        initWebView();
    }

    /**
     * Override hook. Null means "use the default client".
     */
    protected WebViewClient createWebViewClient(WebView webView) {
        return null;
    }

    @Override
    public boolean shouldApplyImmersive() {
        return false;
    }
}
